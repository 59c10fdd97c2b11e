/*
 * Shows short or long toast messages through a singleton that takes the global context when it is
 * first created. Showing a new message first cancels the previous one.
 */
package com.elveto.cmsdkCore.managers;

import android.widget.Toast;

import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.util.Logger;

public class ToastManager extends BaseManager {
   private static final String TAG = "ToastManager";
   private static volatile ToastManager mInstance;
   private Toast mToast;

   public static ToastManager getInstance() {
      if (mInstance == null) {
         synchronized (ToastManager.class) {
            if (mInstance == null) {
               // The instance is initialized before being published, so no other thread can see it
               // without its context.
               ToastManager instance = new ToastManager();
               instance.initialize();
               mInstance = instance;
            }
         }
      }

      return mInstance;
   }

   private void initialize() {
      mContext = Configuration.GLOBALCONTEXT;
      Logger.log(TAG, "initialize");
   }

   public void displayToastMessage(String text) {
      // Cancelling the previous toast makes the new message replace it rather than wait behind it
      // in the queue.
      if (mToast != null)
         mToast.cancel();

      mToast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
      mToast.show();
   }

   public void displayShortToastMessage(int id) {
      if (mToast != null)
         mToast.cancel();

      // Takes a string resource ID and resolves it through the stored context.
      mToast = Toast.makeText(mContext, mContext.getString(id), Toast.LENGTH_SHORT);
      mToast.show();
   }
}
