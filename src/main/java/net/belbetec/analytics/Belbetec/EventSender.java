/*
 * Queues analytics events in a local database and sends them to a configured HTTP endpoint, either
 * one at a time or in batches. addEvent stores an event on a thread pool and posts a count
 * message. A repeating delayed timer message keeps sending pending events. Both messages go
 * through one Handler callback, which checks the shared flags canSend and configExist and the
 * stored count before calling sendArray or sendEvent. Each send clears canSend until its response
 * arrives. The send then re-arms the timer or schedules a retry, which gives a single request in
 * flight.
 */
package net.belbetec.analytics.Belbetec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.belbetec.analytics.Belbetec.response.InfoResponse;
import net.belbetec.logger.Logger;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class EventSender {
    private static final String TAG = "EventSender";
    private static final String QA_TAG = "Test:";

    /**
     * Timer tick code; on this message the callback sends as soon as at least one event is stored.
     */
    private static final int KEY_MIN_TIME = 1;
    /**
     * Code posted by addEvent; it sends only when the stored count reaches getFrequency(). The
     * value 2 is also the executor's core pool size below.
     */
    private static final int KEY_MIN_NUMBER = 2;
    private static final String CONTENT_TYPE = "application/json";

    /**
     * GsonHelper never infers DOUBLE for a value equal to this string.
     */
    public static String BUH_SDK_VERSION = "1.0.0";

    /**
     * Runs the database inserts from addEvent: 2 core threads, up to 6, extra idle threads end
     * after 2 minutes. Per ThreadPoolExecutor rules, threads beyond the core are only started once
     * the 100-slot queue is full.
     */
    private ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(KEY_MIN_NUMBER, 6, 2, TimeUnit.MINUTES, new LinkedBlockingQueue<>(100));

    /**
     * Seconds between the local clock and the server's head time, set by initDelta; 0 means not
     * yet measured.
     */
    public static Long timeDelta = 0L;

    private static EventSender eventSender;

    private static DBHelper dbHelper;

    /**
     * Approximate pending count: incremented at once by addEvent, decremented after deletes, and
     * reloaded from dbHelper.getCount() on every handler message.
     */
    private static volatile int eventsInDb;

    /**
     * True while a usable configuration with an endpoint is set; cleared on removal or when the
     * endpoint fails to build a Retrofit base URL.
     */
    private static volatile boolean configExist;

    private static Handler handler;

    /**
     * Requires dbHelper to be assigned first, which getInstance does. Handler(callback) binds to
     * the Looper of the calling thread, so the first getInstance call must come from a thread that
     * has one.
     */
    private EventSender() {
        canSend = false;
        Handler.Callback callback = msg -> {
            eventsInDb = dbHelper.getCount();
            Logger.debug(TAG, "Events in waiting: " + eventsInDb);
            // All three conditions must hold. canSend is false while a request is in flight, so a
            // message arriving then is dropped rather than starting a second send.
            if (canSend && configExist && eventsInDb > 0) {
                if (msg.what == KEY_MIN_TIME) {
                    canSend = false;
                    if (configuration.getPack()) {
                        sendArray();
                    } else {
                        sendEvent();
                    }
                }
                // Example: with frequency 10 and 9 stored events the add message does nothing; the
                // tenth add triggers a send. The same frequency value also serves as the timer
                // period in seconds.
                if (msg.what == KEY_MIN_NUMBER && eventsInDb >= configuration.getFrequency()) {
                    canSend = false;
                    if (configuration.getPack()) {
                        sendArray();
                    } else {
                        sendEvent();
                    }
                }
            }
            return false;
        };

        eventsInDb = dbHelper.getCount();

        handler = new Handler(callback);
    }

    /**
     * Creates the singleton on the first call only. Every call after a configuration exists posts
     * another KEY_MIN_TIME without removing earlier ones, so repeated calls can queue several
     * ticks.
     */
    public static EventSender getInstance(Context context) {
        if (eventSender == null) {
            dbHelper = DBHelper.getInstance(context);
            eventSender = new EventSender();
        }
        if (configuration != null) {
            handler.sendEmptyMessageDelayed(KEY_MIN_TIME, configuration.getFrequency() * 1000);
        }
        return eventSender;
    }

    /**
     * Read by the handler thread, the network callbacks and the callers, hence volatile.
     */
    private static volatile Configuration configuration;

    /**
     * Gate for starting a send; false from the moment a send begins until its response or failure
     * callback runs.
     */
    private static volatile boolean canSend;

    /**
     * With a non-null configuration and endpoint, the first call installs it and a later call
     * replaces it; both paths restart the timer at getFrequency() seconds. Anything else disables
     * sending but keeps the last configuration object.
     */
    public synchronized void setConfiguration(Configuration configuration) {
        if (configuration != null && configuration.getEndPoint() != null) {
            if (EventSender.configuration == null) {
                EventSender.configuration = configuration;
                Logger.debug(TAG, "Configuration added: endpoint: " + configuration.getEndPoint() + ", maxNumber: "
                        + configuration.getMaxNumber() + ", time: " + configuration.getFrequency() + ", minNumber: "
                        + configuration.getFrequency());
                configExist = true;
                // Measures the clock offset only in batch mode and only while no offset has been
                // stored yet.
                if(configuration.getPack() && timeDelta == 0){
                    initDelta();
                }
                // Clears any ticks queued by earlier getInstance calls before the fresh timer is
                // posted.
                pause();
                canSend = true;
                handler.sendEmptyMessageDelayed(KEY_MIN_TIME, configuration.getFrequency() * 1000);
            } else {
                // Drops the old timer and pending messages so that only the tick for the new
                // frequency remains.
                handler.removeCallbacksAndMessages(null);
                canSend = false;
                EventSender.configuration = configuration;
                Logger.debug(TAG, "Configuration updated: endpoint: " + configuration.getEndPoint() + ", maxNumber: "
                        + configuration.getMaxNumber() + ", time: " + configuration.getFrequency() + ", minNumber: "
                        + configuration.getFrequency());
                configExist = true;
                canSend = true;
                handler.sendEmptyMessageDelayed(KEY_MIN_TIME, EventSender.configuration.getFrequency() * 1000);
            }
        }else {
            Logger.debug(TAG, "Configuration deleted");
            configExist = false;
            canSend = false;
            pause();
        }
    }

    /**
     * Inserts the event asynchronously on the pool and then asks the handler to check the count. A
     * repeated add replaces a pending KEY_MIN_NUMBER, so a burst of adds yields one check.
     */
    public synchronized void addEvent(Event event) {
        eventsInDb++;
        Observable.create(emitter -> {
            dbHelper.addElem(event);
            Logger.debug(TAG, "Event Added " + event.getConfigs().get("evn"));
        }).subscribeOn(Schedulers.from(threadPoolExecutor))
                .observeOn(Schedulers.from(threadPoolExecutor)).subscribe();
        showEvent(event);
        // When no configuration exists, canSend is forced true here. The callback still refuses to
        // send until configExist becomes true, and the first tick after configuration can then
        // send.
        if (canSend || !configExist) {
            handler.removeMessages(KEY_MIN_NUMBER);
            canSend = true;
            handler.sendEmptyMessage(KEY_MIN_NUMBER);
        }
    }

    public void pause() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Closes the database; resume later fetches the helper again through DBHelper.getInstance().
     */
    public void stop() {
        canSend = false;
        handler.removeCallbacksAndMessages(null);
        dbHelper.close();
    }

    public void resume(){
        dbHelper = DBHelper.getInstance();
        if(configExist){
            handler.sendEmptyMessageDelayed(KEY_MIN_TIME, configuration.getFrequency() * 1000);
        }
    }

    /**
     * Builds a Retrofit client per call and posts up to getMaxNumber() stored events as one JSON
     * array. On success it deletes exactly the events it sent.
     */
    private void sendArray() {

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor);

        Retrofit retrofit;

        try {
            retrofit = new Retrofit.Builder()
                    .baseUrl(configuration.getEndPoint())
                    .client(okHttpClient.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        } catch (IllegalArgumentException e) {
            handler.removeCallbacksAndMessages(null);
            canSend = false;
            configuration = null;
            configExist = false;
            e.printStackTrace();
            return;
        }

        ServerApi api = retrofit.create(ServerApi.class);

        ArrayList<Map<String, String>> list = new ArrayList<>(50);

        // Results from dbHelper.getList are posted back to this looper, or to the main looper if
        // the current thread has none.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();

        dbHelper.getList(events -> {
            new Handler(looper).post(() -> {
                // The later putAll wins on key clashes: common params override event fields, and
                // etype-specific params override both. Example: with getMaxNumber() 20 and 35
                // stored events, the first 20 are sent.
                for (int i = 0; i < configuration.getMaxNumber() && i < events.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.putAll(events.get(i).configs);
                    map.putAll(configuration.getCommonParams());
                    map.putAll(getSpecialConfigs(events.get(i)));
                    list.add(map);
                }

                String requestText = GsonHelper.toArrayGson(list);

                Logger.debug(TAG, "RequestText: " + requestText);

                Call<String> call = api.sendArray(requestText, CONTENT_TYPE);

                Logger.debug(TAG, list.size() + "");

                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            Logger.debug(TAG, "Response: " + response.body());
                            // Deletes the same leading list.size() events that were serialized,
                            // keeping the database and request in step.
                            for (Event event : events.subList(0, list.size())) {
                                synchronized (events) {
                                    eventsInDb--;
                                    dbHelper.deleteElem(event);
                                }
                            }
                            if (configExist) {
                                canSend = true;
                            }
                        } else {
                            pause();

                            if (configExist) {
                                canSend = true;
                            }

                            if (response.code() == 400) {
                                Logger.debug(TAG, "400 came again");
                            }

                            // Because the block below clears all messages whenever configExist is
                            // true, this delayed retry only remains queued when no configuration
                            // exists.
                            handler.sendEmptyMessageDelayed(KEY_MIN_NUMBER, configuration.getErrorTime());

                            Logger.debug(TAG, "Error code: " + response.code());
                        }

                        // Re-arms the regular timer after either outcome, replacing any other
                        // queued message.
                        if (configExist) {
                            handler.removeCallbacksAndMessages(null);
                            handler.sendEmptyMessageDelayed(KEY_MIN_TIME, configuration.getFrequency() * 1000);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network failure: sending is re-enabled and a tick is retried after
                        // getErrorTime(), used directly as milliseconds.
                        pause();

                        canSend = true;

                        Logger.debug(TAG, "Error connection: " + t.toString());

                        handler.sendEmptyMessageDelayed(KEY_MIN_TIME, configuration.getErrorTime());
                    }
                });
            });
        });
    }

    /**
     * Sends only the first stored event as a single JSON object, after the same Retrofit setup and
     * failure handling as sendArray.
     */
    private void sendEvent() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor);

        Retrofit retrofit;
        try {
            retrofit = new Retrofit.Builder()
                    .baseUrl(configuration.getEndPoint())
                    .client(okHttpClient.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        } catch (IllegalArgumentException e) {
            handler.removeCallbacksAndMessages(null);
            canSend = false;
            configuration = null;
            configExist = false;
            e.printStackTrace();
            return;
        }

        // Nothing is queued, so it just re-arms the timer without touching the database.
        if (eventsInDb == 0 && configExist) {
            canSend = true;
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(KEY_MIN_TIME, configuration.getFrequency() * 1000);
            return;
        }

        ServerApi api = retrofit.create(ServerApi.class);

        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();

        dbHelper.getList(list -> {
            new Handler(looper).post(() -> {
                // With an empty list nothing is sent and no message is rescheduled from this path.
                if (list.size() > 0) {
                    Event event = list.get(0);

                    Map<String, String> map = new HashMap<>();
                    map.putAll(event.configs);
                    map.putAll(configuration.getCommonParams());
                    map.putAll(getSpecialConfigs(event));

                    String requestText = GsonHelper.toSingleEventGson(map);

                    Logger.debug(TAG, "RequestText: " + requestText);

                    api.sendSingle(requestText, CONTENT_TYPE).enqueue(new Callback<String>() {

                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // A 400 response also deletes the event, so an event the server
                            // rejects is not sent again.
                            if (response.isSuccessful() || response.raw().code() == 400) {
                                Logger.debug(TAG, "Response: " + response.body());
                                dbHelper.deleteElem(event);
                                eventsInDb--;
                                if (configExist) {
                                    canSend = true;
                                }
                            } else {
                                pause();
                                if (configExist) {
                                    canSend = true;
                                }

                                if (response.code() == 400) {
                                    Logger.debug(TAG, "400 came again");
                                }

                                if(configuration != null){
                                    handler.sendEmptyMessageDelayed(KEY_MIN_NUMBER, configuration.getErrorTime());
                                }

                                Logger.debug(TAG, "Error code: " + response.code());
                            }

                            if (configExist) {
                                handler.removeCallbacksAndMessages(null);
                                handler.sendEmptyMessageDelayed(KEY_MIN_TIME, configuration.getFrequency() * 1000);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            pause();

                            canSend = true;

                            Logger.debug(TAG, "Error connection: " + t.toString());

                            handler.sendEmptyMessageDelayed(KEY_MIN_TIME, configuration.getErrorTime());
                        }
                    });
                }
            });
        });
    }

    /**
     * Asks the server's /info endpoint for its time, parsed with Gson into InfoResponse, to
     * compute timeDelta. A failed request leaves timeDelta at 0, so the next batch-mode
     * configuration will try again.
     */
    private void initDelta() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor);

        Retrofit retrofit;
        try {
            retrofit = new Retrofit.Builder()
                    .baseUrl(configuration.getEndPoint())
                    .client(okHttpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        } catch (IllegalArgumentException e) {
            handler.removeCallbacksAndMessages(null);
            canSend = false;
            configuration = null;
            configExist = false;
            return;
        }

        try {
            ServerApi api = retrofit.create(ServerApi.class);
            Call<InfoResponse> call = api.getInfo();
            Logger.debug(TAG, "Info Request ");
            call.enqueue(new Callback<InfoResponse>() {
                @Override
                public void onResponse(Call<InfoResponse> call, Response<InfoResponse> response) {
                    if (response.isSuccessful()) {
                        // Example: local clock 1000 s and server time 990.4 round to 990, giving
                        // timeDelta 10.
                        timeDelta = System.currentTimeMillis() / 1000 - Math.round(response.body().getHead().getTime());
                        Logger.debug(TAG, "Info response: " + timeDelta);
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse> call, Throwable t) {
                    Logger.debug(TAG, "Info response error: " + t.toString());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks extra parameters from the event's etype field: app or media parameter maps from the
     * configuration, otherwise an empty map.
     */
    private Map<String, String> getSpecialConfigs(Event event) {
        String value = event.getConfigs().get("etype");
        if (value == null) {
            return new HashMap<>();
        }
        switch (value) {
            case "app":
                return configuration.getAppParams();
            case "media":
                return configuration.getMediaParams();
            default:
                return new HashMap<>();
        }
    }

    /**
     * Builds a readable dump of the event and common params and logs it under QA_TAG, but only
     * when a configuration is set. evn appears first and again inside the key loop.
     */
    private void showEvent(Event event) {
        HashMap<String, String> map = event.getConfigs();
        Set<String> set = map.keySet();
        String text = "\n\n\n evn = " + map.get("evn") + "\n";

        for (String key : set) {
            text += key + " : " + map.get(key) + "\n";
        }
        if (configuration != null) {
            set = configuration.getCommonParams().keySet();
            for (String key : set) {
                text += key + " : " + configuration.getCommonParams().get(key) + "\n";
            }

            Log.i(QA_TAG, text);
        }
    }
}
