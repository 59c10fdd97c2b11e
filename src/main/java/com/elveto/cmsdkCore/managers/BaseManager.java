/*
 * Keeps a keyed table of Handlers and sends each event to all of them, usually together with a
 * broadcast Intent built from the same Pair. The Pair's first element is the Message what code and
 * its second is the broadcast action, so one event reaches both in-process handlers and broadcast
 * receivers. Binding to a Service goes through one shared ServiceConnection, whose connect
 * callback is passed on to onServiceBound. mContext must be non-null before binding, unbinding or
 * any broadcasting call.
 */
package com.elveto.cmsdkCore.managers;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.util.Pair;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;

public class BaseManager
{


  /**
   * Extra key used by sendMsg(Pair, Object) for Serializable payloads and for Parcelables that are
   * not Bundles.
   */
  public static final String MSG_KEY   = "msg.key";
  /**
   * Extra key for the int param in sendMsg(Pair, Integer, Object).
   */
  public static final String PARAM_KEY = "param";
  public static final String STRING_KEY = "string_param";

  /**
   * Used only for Parcelables that are not Bundles in sendMsg(Pair, Integer, Object).
   */
  public static final String PARCELABLE_KEY = "parcelable";

  protected Context mContext;

  /**
   * Keys are names the caller chooses, and each key holds at most one Handler. Every handler in
   * the table receives every message that is sent.
   */
  protected Hashtable<String, Handler> mHandlerAccessMap = new Hashtable<String, Handler>();
  /**
   * This class only ever sets it to null, on disconnect. unbindFromService acts only while it is
   * non-null.
   */
  protected Service mService;
  protected ServiceConnection mConnection = new ServiceConnection()
  {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
      onServiceBound(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
      mService = null;
    }
  };

  /**
   * Message.obtain takes an instance from the shared pool. Only the Pair's first element, the what
   * code, is used; the string half is ignored.
   */
  protected Message msgCreator(Object object, Pair<Integer, String> msg) {
    Message message = Message.obtain();
    message.obj = object;
    message.what = msg.first;
    return message;
  }

  /**
   * Same as the two-argument form, with param carried in arg1.
   */
  protected Message msgCreator(int param, Object object, Pair<Integer, String> msg) {
    Message message = Message.obtain();
    message.obj = object;
    message.what = msg.first;
    message.arg1 = param;
    return message;
  }
  protected Message msgCreator(Pair<Integer, String> msg) {
    Message message = Message.obtain();
    message.what = msg.first;
    return message;
  }

  /**
   * Returns false for a null key or handler, or when the key is already taken. In that case the
   * existing handler stays; addOrUpdateHandler replaces it instead.
   */
  public boolean addHandler(String key, Handler handler) {
    if(key == null || handler == null) return false;
    if(mHandlerAccessMap.containsKey(key)) return false;
    mHandlerAccessMap.put(key, handler);
    return true;
  }

  public boolean addOrUpdateHandler(String key, Handler handler) {
    if(key == null || handler == null) return false;
    mHandlerAccessMap.put(key, handler);
    return true;
  }

  /**
   * True only if the key was present and its handler was removed.
   */
  public boolean removeHandler(String key) {
    return key != null && (mHandlerAccessMap.remove(key) != null);
  }
  protected Handler getHandle(String key) {
    if(key == null) return null;
    return mHandlerAccessMap.get(key);
  }

  /**
   * Returns false if any handler's queue refused its copy, yet the remaining handlers still get
   * theirs. With no handlers registered it returns true. The passed message itself is never
   * enqueued.
   */
  protected boolean sendMsg(Message message) {
    if (message == null) return false;
    boolean success = true;
    Handler handler;
    Iterator<Handler> it = mHandlerAccessMap.values().iterator();
    while(it.hasNext()) {
      handler = it.next();
      // each handler needs its own Message instance; one instance cannot be enqueued twice
      if(!(handler.sendMessage(Message.obtain(message)))) success = false;
    }
    return success;
  }

  /**
   * Same all-handlers rule as sendMsg, but only the what code is sent, so no Message has to be
   * copied.
   */
  protected boolean sendEmptyMsg(int msgTag) {
    boolean success = true;
    Iterator<Handler> it = mHandlerAccessMap.values().iterator();
    while(it.hasNext()) {
      Handler handler = it.next();
      if (!(handler.sendEmptyMessage(msgTag))) success = false;
    }
    return success;
  }

  /**
   * Binds through the shared mConnection. Returns false for a null class or when bindService does
   * not start a binding.
   */
  protected boolean bindToService(Class<?> serviceTargetClass, int flags) {
    return serviceTargetClass != null && mContext.bindService(
        new Intent(mContext, serviceTargetClass),
        mConnection,
        flags);
  }

  protected boolean unbindFromService() {
    if(mService != null) {
      mContext.unbindService(mConnection);
      return true;
    }
    return false;
  }

  /**
   * Broadcasts an Intent with no extras whose action is the Pair's second element. It then sends
   * the first element as an empty message to every handler. The casts throw ClassCastException
   * unless the Pair holds an Integer and a String.
   */
  protected boolean sendMsg(Pair<?, ?> msg) {
    Intent intent = new Intent((String) msg.second);
    sendBroadcast(intent);
    return sendEmptyMsg((Integer) msg.first);
  }

  /**
   * Builds a Message and a broadcast Intent that carry the same payload. A Bundle is merged into
   * the extras, any other Parcelable goes under PARCELABLE_KEY, and a String goes under
   * STRING_KEY; data of any other type is left out of both. Example: param 3 and data "abc" give
   * arg1 3, obj "abc" and extras param=3, string_param=abc.
   */
  protected boolean sendMsg(Pair<?, ?> broadcast, Integer param, Object data) {
    Intent intent = new Intent((String) broadcast.second);
    Message msg = Message.obtain();
    msg.what = (Integer) broadcast.first;
    if(param != null) {
      msg.arg1 = param;
      intent.putExtra(PARAM_KEY, param);
    }
    if(data instanceof Parcelable) {
      msg.obj = data;
      if(data instanceof Bundle) {
        intent.putExtras((Bundle) data);
      } else {
        intent.putExtra(PARCELABLE_KEY, (Parcelable) data);
      }
    } else if(data instanceof String) {
      msg.obj = data;
      intent.putExtra(STRING_KEY, (String) data);
    }
    sendBroadcast(intent);
    return sendMsg(msg);
  }

  /**
   * Serializable is checked first, so a String lands in the extras under MSG_KEY. Bundles are
   * merged into the extras, and other Parcelables go under MSG_KEY. obj is set for every payload
   * just before sending, so data of other types reaches the handlers only.
   */
  protected boolean sendMsg(Pair<?, ?> broadcast, Object data) {
    Intent intent = new Intent((String) broadcast.second);
    Message msg = Message.obtain();
    msg.what = (Integer) broadcast.first;
    if(data instanceof Serializable) {
      Bundle b = new Bundle();
      b.putSerializable(MSG_KEY, (Serializable)data);
      intent.putExtras(b);

    } else if(data instanceof Parcelable) {
      msg.obj = data;
      if(data instanceof Bundle) {
        intent.putExtras((Bundle)data);
      } else {
        intent.putExtra(MSG_KEY, (Parcelable)data);
      }
    }
    msg.obj = data;
    sendBroadcast(intent);
    return sendMsg( msg);
  }

  /**
   * Every Pair-based sendMsg overload broadcasts through this method, so overriding it changes all
   * of them.
   */
  protected void sendBroadcast(Intent intent) {
    mContext.sendBroadcast(intent);
  }

  /**
   * Called from mConnection's onServiceConnected with the service's binder. The default does
   * nothing.
   */
  protected void onServiceBound(IBinder binder) {
    // hook for subclasses
  }
}
