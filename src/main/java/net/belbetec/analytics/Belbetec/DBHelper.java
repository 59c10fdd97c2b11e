/*
 * Buffers analytics events in memory and persists them to a SQLite table, one row per key-value
 * pair, grouped by the event's timestamp string. Adding an event queues it and restarts a
 * two-second timer, after which the queue is drained into the table in one transaction. Loading
 * rebuilds up to 100 events from their row groups on a single background executor. Deleting
 * removes an event from the queue if it is still there, or otherwise deletes its rows. Loads,
 * flushes, deletes and counts all lock the singleton, because each closes the shared database
 * afterwards.
 */
package net.belbetec.analytics.Belbetec;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.belbetec.logger.Logger;

public class DBHelper extends SQLiteOpenHelper {
    private static final String TAG = "EventSenderDB";
    /**
     * Single instance shared by the static getters; the context is remembered so the no-argument
     * getter can build it later.
     */
    private static DBHelper dbHelper;
    private static Context context;
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Filled from any thread by addElemToCache and drained only by readFromCacheRunnable.
     */
    private Queue<Event> cache = new ConcurrentLinkedQueue<>();
    /**
     * Runs both the delayed flush and database deletes on its own looper thread, so they never run
     * at the same time.
     */
    private Handler cacheHandler;


    private DBHelper(Context context) {
        super(context, "DB_Analytics", null, 1);
        HandlerThread handlerThread = new HandlerThread("Cache-Handler-Thread");
        handlerThread.start();
        cacheHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Only the first call creates the helper and stores its context; later calls return the same
     * instance and ignore the argument.
     */
    static DBHelper getInstance(Context context) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(context);
            DBHelper.context = context;
        }
        return dbHelper;
    }

    static DBHelper getInstance() {
        if (dbHelper == null) {
            dbHelper = new DBHelper(context);
        }
        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each event becomes several rows sharing one time_stamp, with keys holding the parameter
        // name and value holding its value.
        db.execSQL("create table eventsTable ( id integer primary key  autoincrement, time_stamp text, keys text, value text);");
        Logger.debug(TAG, "db Created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Results reach the caller only through the callback, on the executor thread. On any
     * unexpected exception the callback receives a one-element list holding an app_error event
     * instead.
     */
    void getList(GetListCallback callback) {
        executorService.execute(() -> { synchronized (dbHelper) {
            try {

                ArrayList<Event> list = new ArrayList<>();
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                try {

                    // Every stored event has exactly one row whose key is evn, so each row here
                    // stands for one event.
                    Cursor tsCursor = db.rawQuery("select * from eventsTable where keys = ? order by time_stamp", new String[]{"evn"});
                    try {
                    int time_stamp = tsCursor.getColumnIndex("time_stamp");

                    Logger.debug(TAG, Arrays.toString(tsCursor.getColumnNames()));
                    if (tsCursor.moveToFirst()) {
                        do {
                            String tsFilter = tsCursor.getString(time_stamp);
                            // Pulls every row with that timestamp. For example, {evn=play,
                            // etype=media, ts=T} was saved as three rows with time_stamp T, and
                            // these rebuild the same map.
                            Cursor c1 = db.rawQuery("select * from eventsTable WHERE time_stamp = ?", new String[]{tsFilter});

                            if (c1.moveToFirst()) {
                                int k = c1.getColumnIndex("keys");
                                int v = c1.getColumnIndex("value");
                                Event temp = new Event();
                                do {

                                    temp.addConfigParam(c1.getString(k),
                                            c1.getString(v));
                                } while (c1.moveToNext());
                                c1.close();
                                // Forces ts to the grouping timestamp, so the rebuilt event always
                                // reports the value its rows were stored under.
                                temp.updateConfigParam("ts", tsFilter);
                                list.add(temp);
                            }
                            // Stops after 100 events; the remainder stay in the table for a later
                            // load.
                            if (list.size() >= MAX_EVENTS_TO_LOAD_FROM_DB_BY_ONCE || !tsCursor.moveToNext())
                                break;

                        } while (true);
                    }
                    } finally {
                        tsCursor.close();
                    }


                } catch (SQLiteException e) {
                    e.printStackTrace();
                }

                Logger.debug(TAG, "Loaded :" + list.size() + " events from DataBase");
                // Closed here, on the same locked path, so a flush waiting on the lock reopens the
                // database itself.
                db.close();
                if (callback != null) {
                    callback.onListReady(list);
                }
            }catch (Exception e){

                Event  event = new Event();
                event.addConfigParam("evn", "app_error");
                event.addConfigParam("device_id", "123456789vbv");
                event.addConfigParam("app_info", "ais-ais");
                event.addConfigParam("evn", "app_error");
                event.addConfigParam("error_code", "123456789");
                event.addConfigParam("error_message", e.getMessage());
                event.addConfigParam("error_description", e.getLocalizedMessage());

                ArrayList<Event> singleList = new ArrayList<>();
                singleList.add(event);

                if (callback != null) {
                    callback.onListReady(singleList);
                }

            }

        }});
    }

    void addElem(Event temp) {
        addElemToCache(temp);
    }

    /**
     * Does not touch the database directly; the write happens when the timer fires.
     */
    void addElemToCache(Event temp) {
        cache.add(temp);
        Logger.debug(TAG, "addElemToCache: " + temp.getTimeStamp());
        startSavingTimer();
    }

    /**
     * Acts as a debounce: each add cancels the pending flush and schedules a new one, so the flush
     * runs two seconds after the last add. Steady adds less than two seconds apart keep postponing
     * it.
     */
    void startSavingTimer() {
        cacheHandler.removeCallbacks(readFromCacheRunnable);
        cacheHandler.postDelayed(readFromCacheRunnable, PROCESS_CACHE_TIME);
    }

    /**
     * Events are matched by timestamp string only. If a match is still queued, it is dropped from
     * memory and nothing is written; otherwise its rows are deleted on the handler thread.
     */
    void deleteElem(Event elem) {
        Iterator<Event> cachEventsIterator = cache.iterator();
        while (cachEventsIterator.hasNext()) {
            Event currentEvent = cachEventsIterator.next();
            if (currentEvent.getTimeStamp().equals(elem.getTimeStamp())) {
                Logger.debug(TAG, "event " + currentEvent.getTimeStamp() + " removed from cache");
                cache.remove(currentEvent);
                return;
            }


        }
        cacheHandler.post(() -> {
            Log.d(TAG, "deleteElem: post to handler");
            synchronized (dbHelper) {
                String whereClause = "time_stamp = ?";
                // Deletes every row of the event, because all of its key-value rows share this
                // timestamp.
                String[] whereArgs = new String[]{String.valueOf(elem.getTimeStamp())};

                SQLiteDatabase db = dbHelper.getWritableDatabase();
                if (db != null && db.isOpen())
                    db.delete("eventsTable",
                            whereClause, whereArgs);

                db.close();
            }
        });

    }

    /**
     * Runs on the caller's thread. It counts stored events (their "evn" rows), not rows, and not
     * events still queued. Like loads, flushes and deletes it holds the singleton's lock, since
     * each of them closes the shared database when done.
     */
    synchronized int getCount() {
        long count = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.acquireReference();
        try {
            count = DatabaseUtils.longForQuery(db, "select COUNT(*) FROM eventsTable where keys = ?", new String[]{"evn"});
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.releaseReference();
        }
        return (int) count;
    }

    public interface GetListCallback {
        void onListReady(List<Event> eventList);

    }

    private static final int MAX_EVENTS_TO_LOAD_FROM_DB_BY_ONCE = 100;
    private static final long PROCESS_CACHE_TIME = 2000;
    /**
     * Takes the lock before draining, so a load or delete never sees a half-written batch.
     */
    private Runnable readFromCacheRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (dbHelper) {
                Logger.debug(TAG, "readFromCacheRunnable run: ");
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                Event cacheElem;
                // poll removes each event as it is taken, so events added during the flush are
                // picked up in the same loop.
                while ((cacheElem = cache.poll()) != null) {
                    try {
                        ContentValues cv = new ContentValues();
                        HashMap<String, String> hmap = cacheElem.getConfigs();
                        Object[] keys = hmap.keySet().toArray();
                        String ts = cacheElem.getTimeStamp();
                        if (keys != null) {
                            for (Object key : keys) {

                                // One ContentValues is reused; all three columns are overwritten
                                // before each insert, so no field leaks from the previous row.
                                cv.put("time_stamp", ts);
                                cv.put("keys", String.valueOf(key));
                                cv.put("value", hmap.get(key));
                                db.insert("eventsTable", null, cv);
                            }
                        }
                    } catch (Exception er) {
                        er.printStackTrace();
                    }
                }

                // The batch is committed even if some events threw, since those errors were caught
                // per event and the rows written before them remain.
                try {
                    db.setTransactionSuccessful();
                    db.endTransaction();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    db.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    };

}
