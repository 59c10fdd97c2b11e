/*
 * Holds tags that could not be sent yet, saves them to storage, and retries sending them on a
 * timer. Creating the singleton loads the saved map of tag lists, which is keyed by tag class. It
 * then schedules flushTags to run at once and again every event interval period. reportTag tries
 * to send one tag on a background thread. If the device is offline, the session is invalid, or the
 * server fails and retries remain, the tag is added to the map and the map is saved. flushTags
 * resends every held tag and keeps only the ones that still need a retry. Reads and writes of the
 * map inside flush, insert and store are guarded by the shared objSync lock.
 */
package com.elveto.cmsdkCore.managers;

import android.os.AsyncTask;

import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.logic.reporting.ReportingBroadcastReceiver;
import com.elveto.cmsdkCore.tags.BaseTag;
import com.elveto.cmsdkCore.util.Logger;
import com.elveto.cmsdkCore.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TagManager extends BaseManager {

   private static final String TAG = "TagManager";

   /**
    * Volatile so that the double-checked locking in getInstance never hands out a reference to a
    * half-built manager.
    */
   private static volatile TagManager mInstance;
   /**
    * Maps a tag class key to the tags of that class waiting to be sent. flushTags replaces each
    * list with a new one holding only the tags that are still pending.
    */
   private Map<String, List<BaseTag>> mTags;
   private Timer mtInterval;
   private TimerTask mFlushTask;
   /**
    * A zero delay makes the first flush run as soon as the manager is constructed.
    */
   private static final long DELAY = 0;
   /**
    * The last FlushTagsAsyncTask started by flushTagsAsync. cancel and isRunning look only at this
    * task, not at report tasks.
    */
   private AsyncTask<Void, ?, ?> runningTask;
   /**
    * One static lock shared by the timer thread, flush tasks and report tasks, so that only one of
    * them changes or saves mTags at a time.
    */
   private static final Object objSync = new Object();

   public static TagManager getInstance() {
      if (mInstance == null) {
         synchronized (TagManager.class) {
            if (mInstance == null) {
               mInstance = new TagManager();
            }
         }
      }

      return mInstance;
   }

   private TagManager() {
      // Saved tags are loaded before the timer is scheduled, so the first flush at zero delay
      // already sees them.
      loadTags();
      final long period = Configuration.getEventIntervalPeriod(); //TODO: own independent TAG settings

      mtInterval = new Timer();
      mFlushTask = new TimerTask() {
         public void run() {
            // Until the global context is set, each tick does nothing. The timer keeps firing at
            // the same period.
            if (Configuration.GLOBALCONTEXT == null) {
               return;
            }

            Logger.log(TAG, "Interval - " + period);
            flushTags();
         }
      };

      // The timer runs flushTags on its own thread, not through an AsyncTask.
      mtInterval.schedule(mFlushTask, DELAY, period);
   }

   //to load the stored values
   private void loadTags() {
      synchronized (objSync) {
         // deserializeTags may return null, for example when nothing has been saved yet. The check
         // below then starts with an empty map.
         mTags = PersistentConfiguration.getInstance().deserializeTags();
      }
      if (mTags == null) {
         mTags = new HashMap<>();
      }
   }

   //to persist the values held in mTags
   private void storeTags() {
      // Callers hold objSync while calling this, so the map cannot change while it is being
      // written.
      PersistentConfiguration.getInstance().serializeTags((HashMap) mTags);
   }

   //to insert new values into mTags
   private void insertTag(BaseTag tag) {
      if (tag == null) {
         return;
      }

      synchronized (objSync) {
         // Tags are grouped by class key, and the first tag of a class creates its list. Reporting
         // the same tag twice stores it twice.
         List<BaseTag> mCurrentListOfTags = mTags.get(tag.getTagClassKey());

         if (mCurrentListOfTags == null) {
            mCurrentListOfTags = new ArrayList<BaseTag>();
            mTags.put(tag.getTagClassKey(), mCurrentListOfTags);
         }

         mCurrentListOfTags.add(tag);
      }
   }
   //to report set values into mTags and to store them if it fails
   void reportTag(BaseTag tag) {
      if (tag == null) {
         return;
      }
      // Each report gets its own task on the thread pool, so several reports can run at once. They
      // wait for each other only at objSync.
      new ReportTagAndFlushTagsAsyncTask(tag, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
   }

   void cancel() {
      // Only a running task is cancelled. A task that is pending or finished is just forgotten
      // when the reference is cleared.
      if (runningTask != null && runningTask.getStatus() == AsyncTask.Status.RUNNING) {
         runningTask.cancel(true);
      }
      runningTask = null;
   }

   boolean isRunning() {
      // A task that has been created but has not started counts as running here.
      return (runningTask != null && (runningTask.getStatus() == AsyncTask.Status.RUNNING || runningTask.getStatus() == AsyncTask.Status.PENDING));
   }

   //to flush the stored tags on a background thread
   void flushTagsAsync() {
      // A new task is built only when none exists or the last one has ended. The existing one is
      // started only if it is not already running, so overlapping calls start no second flush.
      if (runningTask == null || runningTask.getStatus() == AsyncTask.Status.FINISHED || runningTask.isCancelled()) {
         runningTask = new FlushTagsAsyncTask(this);
      }
      if (runningTask.getStatus() != AsyncTask.Status.RUNNING) {
         runningTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      }
   }

   private void flushTags() {
      synchronized (objSync) {
         // Three checks run in order: online, valid session ID, active session. If any one fails,
         // the method returns and the map is neither changed nor saved.
         if (!Utils.isDeviceOnline()) {
            Logger.log(TAG, "Can't Flush stored tags - offline");
            return;
         }
         if(!PersistentConfiguration.getInstance().isValidSessionID()){
            Logger.log(TAG, "Can't Flush stored tags - Invalid Session");
            return;
         }

         if (!SignupManager.getInstance().hasActiveSessionForEventsAndTags()) {
            Logger.log(TAG, "Can't flush stored tags - no active session");
            return;
         }

         // if tags contain nothing to flush - func returns
         if (mTags == null || mTags.size() <= 0) {
            return;
         }

         Logger.log(TAG, "Flushing stored tags..");

         // retrieve tag class keys from mTags
         for (String tagClassKey : mTags.keySet()) {
            // skip null keys and empty lists
            if (tagClassKey == null || mTags.get(tagClassKey).size() == 0) {
               continue;
            }

            // retrieve tags from mTags based on tagClassKey
            List<BaseTag> mCurrentListOfTags = mTags.get(tagClassKey);

            // The list is rebuilt. Tags that return Success or ResultError are dropped, tags that
            // return ServerError stay until their attempt limit is reached, and any other result
            // keeps the tag. For example, with a limit of 3, a ServerError tag stays while
            // incDeliveryAttempts returns 1 or 2 and is dropped when it returns 3.
            ArrayList<BaseTag> pendingTagsList = new ArrayList<BaseTag>();

            for (BaseTag tag : mCurrentListOfTags) {
               BaseTag.BaseTagFlushResult flushResult = tag.flush();

               if (flushResult == BaseTag.BaseTagFlushResult.Success || flushResult == BaseTag.BaseTagFlushResult.ResultError) {
                  continue;
               } else if (flushResult == BaseTag.BaseTagFlushResult.ServerError) {
                  int maxAttempts = Configuration.getEventMaxDeliveryAttemptsOn500();
                  if (tag.incDeliveryAttempts() >= maxAttempts) {
                     // drop the tag once the maximum number of attempts is reached
                     Logger.log(TAG,
                           "Max=" + maxAttempts + " delivery attempts reached for tag: " + tag.getTagKey() + "/"
                                 + tag.getTagValue());
                     continue;
                  }
               }

               pendingTagsList.add(tag);
            }
            // Only the value of a key that already exists is replaced, which does not change the
            // HashMap's structure, so iterating keySet can continue.
            mTags.put(tagClassKey, pendingTagsList);
         }

         // The whole map is saved after every flush that passes the checks, including lists that
         // are now empty.
         storeTags();

         Logger.log(TAG, "Flushing stored tags.. finished");
      }

   }

   /**
    * Static, and holds the manager through a WeakReference, so a queued task does not keep the
    * manager alive.
    */
   private static class FlushTagsAsyncTask extends AsyncTask<Void, Void, Void> {
      private WeakReference<TagManager> reference;

      private FlushTagsAsyncTask(TagManager tagManager) {
         this.reference = new WeakReference<TagManager>(tagManager);
      }

      @Override
      protected Void doInBackground(Void... params) {
         TagManager tagManager = reference.get();
         if (tagManager == null) {
            Logger.log(TAG, "FlushTagsAsyncTask: no tagManager!");
            return null;
         }

         tagManager.flushTags();

         return null;
      }

   }

   // to report the tag directly and to save it if it fails
   private static class ReportTagAndFlushTagsAsyncTask extends AsyncTask<Void, Void, Void> {
      private WeakReference<TagManager> reference;
      private BaseTag tag;

      private ReportTagAndFlushTagsAsyncTask(BaseTag tag, TagManager tagManager) {
         this.tag = tag;
         this.reference = new WeakReference<TagManager>(tagManager);
      }

      /**
       * Sends the tag right away when possible. A tag that cannot be sent now is added to mTags
       * and saved for the timer flush. Unlike flushTags, this does not check SignupManager for an
       * active session.
       */
      @Override
      protected Void doInBackground(Void... params) {
         TagManager manager = reference.get();
         if (manager == null) {
            Logger.log(TAG, "ReportTagAndFlushTagsAsyncTask: no tagManager!");
            return null;
         }

         // try to report new tag. If result == success, we don't need to
         // persist the tag
         if (Utils.isDeviceOnline() && PersistentConfiguration.getInstance().isValidSessionID()) {
            // The tag is sent only when the device is online and the session ID is valid.
            // Otherwise the code skips to the insert-and-store path below.
            BaseTag.BaseTagFlushResult flushedResult = tag.flush();

            // broadcasts are sent as (category, status) pairs
            switch (flushedResult) {

            case Success:

               // On success, the status sent in the broadcast depends on whether the tag is marked
               // for deletion.
               boolean delTags1 = tag.isTagToDelete();

               ReportingBroadcastReceiver
                     .sendBroadcast(1, delTags1 ? 4 : 0);

               return null;
            case ResultError:
               ReportingBroadcastReceiver.sendBroadcast(1, 1);
               return null;
            case ServerError:
               ReportingBroadcastReceiver.sendBroadcast(1, 6);

               int maxAttempts = Configuration.getEventMaxDeliveryAttemptsOn500();
               // The attempt counter on the tag increases with each ServerError, whether it comes
               // from here or from flushTags. Once the counter reaches the limit, the tag is
               // logged and dropped instead of being saved.
               if (tag.incDeliveryAttempts() >= maxAttempts) {

                  // drop the tag once the maximum number of attempts is reached
                  Logger.log(TAG,
                        "Max=" + maxAttempts + " delivery attempts reached for sending this tag: "
                              + tag.getTagKey() + "/" + tag.getTagValue());

                  return null;
               }

               // After a ServerError with retries left, control reaches the save path below.
               break;
            }
         }

         // if sending failed, or not connected, or session not valid,
         // persist the tag so it can be sent later

         manager.insertTag(tag);

         // insertTag takes objSync itself, but storeTags does not, so the lock is taken here.
         synchronized (objSync) {
            manager.storeTags();
         }

         // This broadcast is sent only after the tag has been saved.
         ReportingBroadcastReceiver.sendBroadcast(1, 5);

         return null;
      }

   }
}
