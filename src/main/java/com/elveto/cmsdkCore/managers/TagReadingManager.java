/*
 * Fetches tag data from a web service and delivers it to the caller's TagReadCallback. Each public
 * read method creates one of four AsyncTask subclasses. The task calls a comm manager's
 * webServiceCallExecution with a script name, a method name and "jsonrpc". It then requires a
 * "code" of "200" and a "data" map, and turns "result_items" into a holder object. Any failed
 * check makes doInBackground return null. onPostExecute, which runs on the main thread, then calls
 * onTagsReadFailure, and otherwise calls onTagsReadSuccess with the holder. All read methods share
 * the one runningTask field.
 */
package com.elveto.cmsdkCore.managers;

import android.os.AsyncTask;

import com.elveto.cmsdkCore.managers.comm.ConsumerTagReadAllCommManager;
import com.elveto.cmsdkCore.managers.comm.MediaTagReadAllCommManager;
import com.elveto.cmsdkCore.managers.comm.MediaTagReadCommManager;
import com.elveto.cmsdkCore.managers.comm.MediaTagReadRegisteredTagsCommManager;
import com.elveto.cmsdkCore.tags.ConsumerTagReadAllHolder;
import com.elveto.cmsdkCore.tags.MediaItemHolder;
import com.elveto.cmsdkCore.tags.MediaTagMultiHolder;
import com.elveto.cmsdkCore.tags.MediaTagReadHolder;
import com.elveto.cmsdkCore.tags.MediaTagReadRegisteredTagsHolder;
import com.elveto.cmsdkCore.tags.TagReadCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TagReadingManager extends BaseManager {

   private static final String TAG = "TagReadingManager";

   private static volatile TagReadingManager mInstance;

   /**
    * One slot for all four kinds of read. While any read is RUNNING, a new read request of any
    * kind starts no task, and its callback is not called.
    */
   private AsyncTask<Void, ?, ?> runningTask;

   public static TagReadingManager getInstance() {
      if (mInstance == null) {
         synchronized (TagReadingManager.class) {
            if (mInstance == null) {
               mInstance = new TagReadingManager();
            }
         }
      }
      return mInstance;
   }

   private TagReadingManager() {
      super();
   }

   /**
    * Only a running task is cancelled. AsyncTask then calls onCancelled instead of onPostExecute,
    * so the callback gets neither success nor failure.
    */
   public void cancel() {
      if (runningTask != null && runningTask.getStatus() == AsyncTask.Status.RUNNING) {
         runningTask.cancel(true);
      }
      runningTask = null;
   }

   public void readRegisteredMediaTags(TagReadCallback tagReadCallback) {
      if (runningTask == null || runningTask.getStatus() == AsyncTask.Status.FINISHED || runningTask.isCancelled()) {
         runningTask = new MediaTagReadRegisteredTagsAsyncTask(tagReadCallback);
      }
      if (runningTask.getStatus() != AsyncTask.Status.RUNNING) {
         // execute() uses AsyncTask's default serial executor, unlike TagManager, which uses the
         // thread pool.
         runningTask.execute();
      }
   }

   public void readAllConsumerTags(List<String> tagsFilter, TagReadCallback tagReadCallback) {
      if (runningTask == null || runningTask.getStatus() == AsyncTask.Status.FINISHED || runningTask.isCancelled()) {
         runningTask = new ConsumerTagReadAllAsyncTask(tagsFilter, tagReadCallback);
      }
      if (runningTask.getStatus() != AsyncTask.Status.RUNNING) {
         runningTask.execute();
      }
   }

   public void readMediaTags(String tag, TagReadCallback tagReadCallback) {
      // Passes -1 for both offset and limit and sorts descending. These values go unchanged to
      // MediaTagReadCommManager.
      readMediaTags(tag, -1, -1, true, tagReadCallback);
   }

   public void readMediaTags(String tag, int offset, int limit, boolean sortDescending, TagReadCallback tagReadCallback) {
      if (runningTask == null || runningTask.getStatus() == AsyncTask.Status.FINISHED || runningTask.isCancelled()) {
         runningTask = new MediaTagReadAsyncTask(tag, offset, limit, sortDescending, tagReadCallback);
      }
      if (runningTask.getStatus() != AsyncTask.Status.RUNNING) {
         runningTask.execute();
      }
   }

   /**
    * If both dates are null, doInBackground uses the offset-and-limit request with the -1 values
    * set by the date constructor.
    */
   public void readMediaTags(String tag, Date dateStart, Date dateEnd, boolean sortDescending, TagReadCallback tagReadCallback) {
      if (runningTask == null || runningTask.getStatus() == AsyncTask.Status.FINISHED || runningTask.isCancelled()) {
         runningTask = new MediaTagReadAsyncTask(tag, dateStart, dateEnd, sortDescending, tagReadCallback);
      }
      if (runningTask.getStatus() != AsyncTask.Status.RUNNING) {
         runningTask.execute();
      }
   }

   public void readAllMediaTags(List<MediaItemHolder> mediaItemHolders, List<String> tagsFilter, TagReadCallback tagReadCallback) {
      if (runningTask == null || runningTask.getStatus() == AsyncTask.Status.FINISHED || runningTask.isCancelled()) {
         runningTask = new MediaTagReadAllAsyncTask(mediaItemHolders, tagsFilter, tagReadCallback);
      }
      if (runningTask.getStatus() != AsyncTask.Status.RUNNING) {
         runningTask.execute();
      }
   }

   /**
    * An inner, non-static class, so it holds a reference to the manager until it finishes.
    */
   private class MediaTagReadAllAsyncTask extends AsyncTask<Void, Void, MediaTagMultiHolder> {
      private List<MediaItemHolder> mediaItemHolders;
      private List<String> tagsFilter;
      private TagReadCallback tagReadCallback;

      public MediaTagReadAllAsyncTask(List<MediaItemHolder> mediaItemHolders, List<String> tagsFilter, TagReadCallback tagReadCallback) {
         super();

         this.mediaItemHolders = mediaItemHolders;
         this.tagsFilter = tagsFilter;
         this.tagReadCallback = tagReadCallback;
      }

      @Override
      protected MediaTagMultiHolder doInBackground(Void... params) {
         MediaTagReadAllCommManager tcm = new MediaTagReadAllCommManager(mediaItemHolders, tagsFilter);

         Map<Object, Object> objB = tcm.webServiceCallExecution("MediaTag.py", "ReadAll", "jsonrpc");
         if (objB == null) {
            return null;
         }

         // The code is compared through toString, so the Integer 200 and the string "200" both
         // pass, but a value printed as "200.0" fails.
         String codeResult = objB.get("code").toString();
         if (!codeResult.equals("200")) {
            return null;
         }

         Map dataResult = (Map) objB.get("data");
         if (dataResult == null) {
            return null;
         }

         // result_items is expected to be a list of maps, one per media item.
         ArrayList listM = (ArrayList) dataResult.get("result_items");
         ArrayList<MediaTagMultiHolder.MediaTagMultiEntry> listTag = new ArrayList<MediaTagMultiHolder.MediaTagMultiEntry>();

         Iterator<Map> it = listM.iterator();
         while (it.hasNext()) {
            Map tagPairs = it.next();

            // media_id and media_kind are read from every item. third_party_id is optional and
            // stays null when it is missing.
            String media_id = tagPairs.get("media_id").toString();
            String media_kind = tagPairs.get("media_kind").toString();
            String third_party_id = null;
            if (tagPairs.get("third_party_id") != null) {
               third_party_id = tagPairs.get("third_party_id").toString();
            }

            // Maps each tag name to this user's count. Values are parsed from their text, so 3 and
            // "3" both give 3.
            HashMap<String, Integer> userGroup = new HashMap<String, Integer>();
            Map<Object, Object> user = (Map) tagPairs.get("user");
            if (user != null) {
               Iterator<Object> itUser = user.keySet().iterator();
               while (itUser.hasNext()) {
                  Object key = itUser.next();
                  Integer value = Integer.parseInt(user.get(key).toString());
                  userGroup.put(key.toString(), value);
               }
            }

            HashMap<String, MediaTagMultiHolder.MediaTagMultiCounts> totalsGroup = new HashMap<String, MediaTagMultiHolder.MediaTagMultiCounts>();
            // Each totals key is a tag name whose value is a list of value/count pairs, and the
            // user count is matched by tag name. For example, user {like:1} with totals
            // {like:[{value:1,count:5}], star:"x"} gives like = (1, [(1,5)]) and star = (0, []).
            Map<Object, Object> totals = (Map) tagPairs.get("totals");
            if (totals != null) {
               Iterator<Object> itTotals = totals.keySet().iterator();
               while (itTotals.hasNext()) {
                  Object tagKey = itTotals.next();
                  Object mediaTag = totals.get(tagKey);
                  String tagS = tagKey.toString();
                  Integer userValue = userGroup.get(tagS);
                  int user_count = 0;
                  if (userValue != null) {
                     user_count = userValue.intValue();
                  }
                  if (mediaTag instanceof ArrayList<?>) {
                     ArrayList<Map<Object, Object>> list = (ArrayList<Map<Object, Object>>) mediaTag;
                     Iterator<Map<Object, Object>> itTotal = list.iterator();
                     ArrayList<MediaTagMultiHolder.MediaTagMultiTotalItem> ltotal = new ArrayList<MediaTagMultiHolder.MediaTagMultiTotalItem>();
                     while (itTotal.hasNext()) {
                        Map<Object, Object> tagPairsTotal = itTotal.next();
                        // Pairs missing either value or count are skipped without failing the
                        // read.
                        if (tagPairsTotal.get("value") != null && tagPairsTotal.get("count") != null) {
                           int value = Integer.parseInt(tagPairsTotal.get("value").toString());
                           int count = Integer.parseInt(tagPairsTotal.get("count").toString());
                           ltotal.add(new MediaTagMultiHolder.MediaTagMultiTotalItem(value, count));
                        }
                     }
                     totalsGroup.put(tagS, new MediaTagMultiHolder.MediaTagMultiCounts(user_count, ltotal));
                  } else {
                     // A totals value that is not a list still produces an entry, with the user
                     // count and an empty item list.
                     totalsGroup.put(tagS, new MediaTagMultiHolder.MediaTagMultiCounts(user_count, new ArrayList<MediaTagMultiHolder.MediaTagMultiTotalItem>()));
                  }
               }
            }

            MediaTagMultiHolder.MediaTagMultiEntry multiItem = new MediaTagMultiHolder.MediaTagMultiEntry(media_id, media_kind, third_party_id, totalsGroup);
            listTag.add(multiItem);

         }

         return new MediaTagMultiHolder(listTag);
      }

      @Override
      protected void onPostExecute(MediaTagMultiHolder result) {
         // Runs on the main thread. A null result from any failed check becomes a single failure
         // callback.
         if (result == null) {
            tagReadCallback.onTagsReadFailure();
         } else {
            tagReadCallback.onTagsReadSuccess(result);
         }
      }
   }

   /**
    * Reads the items for one tag, either paged by offset and limit or bounded by a date range, as
    * chosen by the constructor used.
    */
   private class MediaTagReadAsyncTask extends AsyncTask<Void, Void, MediaTagReadHolder> {

      private String tagName;
      private int offset;
      private int limit;
      private Date dateStart;
      private Date dateEnd;
      private boolean descendingOrder;
      private TagReadCallback tagReadCallback;

      public MediaTagReadAsyncTask(String tagName, int offset, int limit, boolean descendingOrder, TagReadCallback tagReadCallback) {
         super();

         this.tagName = tagName;
         this.tagReadCallback = tagReadCallback;
         this.offset = offset;
         this.limit = limit;
         this.descendingOrder = descendingOrder;
      }

      public MediaTagReadAsyncTask(String tagName, Date dateStart, Date dateEnd, boolean descendingOrder, TagReadCallback tagReadCallback) {
         super();

         // In date mode, offset and limit are set to -1. In offset mode, both dates stay null, and
         // that is how doInBackground tells the two modes apart.
         this.offset = -1;
         this.limit = -1;

         this.tagName = tagName;
         this.tagReadCallback = tagReadCallback;

         this.dateStart = dateStart;
         this.dateEnd = dateEnd;
         this.descendingOrder = descendingOrder;
      }

      @Override
      protected MediaTagReadHolder doInBackground(Void... params) {
         MediaTagReadCommManager tcm;

         // Only when both dates are null is the offset request used. If only one date is given,
         // the date request is used and the other date is passed as null.
         if (dateStart == null && dateEnd == null) {
            tcm = new MediaTagReadCommManager(tagName, offset, limit, descendingOrder);
         } else {
            tcm = new MediaTagReadCommManager(tagName, dateStart, dateEnd, descendingOrder);
         }

         Map<Object, Object> objB = tcm.webServiceCallExecution("MediaTag.py", "Read", "jsonrpc");
         if (objB == null) {
            return null;
         }

         String codeResult = objB.get("code").toString();
         if (!codeResult.equals("200")) {
            return null;
         }

         Map dataResult = (Map) objB.get("data");
         if (dataResult == null) {
            return null;
         }

         ArrayList listM = (ArrayList) dataResult.get("result_items");

         ArrayList<MediaTagReadHolder.MediaTagReadEntry> listTag = new ArrayList<MediaTagReadHolder.MediaTagReadEntry>();

         // A response with no result_items list succeeds with an empty list rather than failing.
         if (listM != null) {
            Iterator<Map> it = listM.iterator();
            while (it.hasNext()) {
               Map tagPairs = it.next();

               String media_id = tagPairs.get("media_id").toString();
               String media_kind = tagPairs.get("media_kind").toString();
               // Each item needs a value field that parses as an int, for example "4" becomes 4.
               Integer tagValue = Integer.parseInt(tagPairs.get("value").toString());
               String third_party_id = null;
               if (tagPairs.get("third_party_id") != null) {
                  third_party_id = tagPairs.get("third_party_id").toString();
               }
               listTag.add(new MediaTagReadHolder.MediaTagReadEntry(media_id, media_kind, tagValue.intValue(), third_party_id));
            }
         }

         // The holder carries the requested tag name, not one taken from the response.
         return new MediaTagReadHolder(tagName, listTag);
      }

      @Override
      protected void onPostExecute(MediaTagReadHolder result) {
         if (result == null) {
            tagReadCallback.onTagsReadFailure();
         } else {
            tagReadCallback.onTagsReadSuccess(result);
         }
      }
   }

   /**
    * Reads the consumer's tags, optionally filtered by tagsFilter. Only the "tags" map of the
    * first result item is used.
    */
   private class ConsumerTagReadAllAsyncTask extends AsyncTask<Void, Void, ConsumerTagReadAllHolder> {

      private List<String> tagsFilter;
      private TagReadCallback tagReadCallback;

      public ConsumerTagReadAllAsyncTask(List<String> tagsFilter, TagReadCallback tagReadCallback) {
         super();

         this.tagsFilter = tagsFilter;
         this.tagReadCallback = tagReadCallback;
      }

      @Override
      protected ConsumerTagReadAllHolder doInBackground(Void... params) {
         ConsumerTagReadAllCommManager tcm;

         tcm = new ConsumerTagReadAllCommManager(tagsFilter);

         Map<Object, Object> objB = tcm.webServiceCallExecution("ConsumerTag.py", "ReadAll", "jsonrpc");
         if (objB == null) {
            return null;
         }

         String codeResult = objB.get("code").toString();
         if (!codeResult.equals("200")) {
            return null;
         }

         Map dataResult = (Map) objB.get("data");
         if (dataResult == null) {
            return null;
         }

         ArrayList listM = (ArrayList) dataResult.get("result_items");

         // Unlike the media reads, a missing or empty result list counts as a failure.
         Map itemFirst = null;
         if (listM != null && !listM.isEmpty()) {
            itemFirst = (Map) listM.get(0);
         }

         if (itemFirst == null) {
            return null;
         }

         Object tagsObj = itemFirst.get("tags");
         HashMap<String, String> tags;

         // Null keys and null values are dropped, and values are turned into text. For example,
         // {color:"red", size:3, x:null} becomes {color:"red", size:"3"}. A tags value that is not
         // a map gives an empty map, and the read still succeeds.
         if (tagsObj instanceof Map) {
            tags = new HashMap<String, String>();
            Map tagsMap = (Map) tagsObj;
            Iterator<Object> it = tagsMap.keySet().iterator();
            while (it.hasNext()) {
               Object keyName = it.next();

               if (keyName != null) {
                  Object val = tagsMap.get(keyName);
                  if (val != null) {
                     tags.put(keyName.toString(), val.toString());
                  }
               }
            }
         } else {
            tags = new HashMap<String, String>();
         }

         return new ConsumerTagReadAllHolder(tags);
      }

      @Override
      protected void onPostExecute(ConsumerTagReadAllHolder result) {
         if (result == null) {
            tagReadCallback.onTagsReadFailure();
         } else {
            tagReadCallback.onTagsReadSuccess(result);
         }
      }
   }

   /**
    * Fetches the names of the registered media tags and keeps them in the order of result_items.
    */
   private class MediaTagReadRegisteredTagsAsyncTask extends AsyncTask<Void, Void, MediaTagReadRegisteredTagsHolder> {

      private TagReadCallback tagReadCallback;

      public MediaTagReadRegisteredTagsAsyncTask(TagReadCallback tagReadCallback) {
         super();

         this.tagReadCallback = tagReadCallback;
      }

      @Override
      protected MediaTagReadRegisteredTagsHolder doInBackground(Void... params) {
         MediaTagReadRegisteredTagsCommManager tcm = new MediaTagReadRegisteredTagsCommManager();
         Map<Object, Object> objB = tcm.webServiceCallExecution("MediaTag.py", "ReadTags", "jsonrpc");
         if (objB == null) {
            return null;
         }

         String codeResult = objB.get("code").toString();
         if (!codeResult.equals("200")) {
            return null;
         }

         Map dataResult = (Map) objB.get("data");
         if (dataResult == null) {
            return null;
         }

         ArrayList listM = (ArrayList) dataResult.get("result_items");
         ArrayList<String> listTagStr = new ArrayList<String>();

         Iterator<Map> it = listM.iterator();
         while (it.hasNext()) {
            Map tagPairs = it.next();

            // Each item must have a "name" field. Its toString is what the caller receives.
            listTagStr.add(tagPairs.get("name").toString());
         }

         return new MediaTagReadRegisteredTagsHolder(listTagStr);
      }

      @Override
      protected void onPostExecute(MediaTagReadRegisteredTagsHolder result) {
         if (result == null) {
            tagReadCallback.onTagsReadFailure();
         } else {
            tagReadCallback.onTagsReadSuccess(result);
         }
      }
   }
}
