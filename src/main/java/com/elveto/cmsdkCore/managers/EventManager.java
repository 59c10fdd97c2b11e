/*
 * Buffers events per key in memory and on disk, and sends them to the server in batches.
 * reportEvent and reportEvents hand events to a background task, which inserts them into mEvents
 * under objSync, flushes when a key's list reaches the configured batch size, and then persists
 * the map. A Timer runs the same flush at the configured interval, and flushEventsAsync runs it on
 * demand. The active consumption event is persisted about every 750 ms while it is started, and is
 * reported when it is stopped, replaced or sent out by a full asynchronous flush. A remote app
 * config read can change the batch size, the interval and other settings.
 */
package com.elveto.cmsdkCore.managers;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.events.CMSDKInternalEventUtils;
import com.elveto.cmsdkCore.events.ConsumptionEvent;
import com.elveto.cmsdkCore.events.Event;
import com.elveto.cmsdkCore.events.MediaEvent;
import com.elveto.cmsdkCore.logic.reporting.ReportingBroadcastReceiver;
import com.elveto.cmsdkCore.managers.comm.ConsumptionUpdateCommManager;
import com.elveto.cmsdkCore.managers.comm.PartnerAppConfigCommManager;
import com.elveto.cmsdkCore.util.Logger;
import com.elveto.cmsdkCore.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Singleton reached through getInstance(); the private constructor restores persisted events and
 * starts the periodic flush timer, so the first getInstance() call reads from storage.
 */
public class EventManager extends BaseManager {

	private static final String TAG = "EventManager";

	/**
	 * Passed as flushAll by the one-argument reportEvent and reportEvents, so with false those
	 * calls flush only when a batch fills or the timer fires.
	 */
	private static final boolean TEST_ENABLE_IMMEDIATE_FLUSH = false;

	/**
	 * Zero initial delay for both timers, so the first periodic flush and the first serialization
	 * tick run as soon as they are scheduled.
	 */
	private static final long DELAY = 0;

	/**
	 * Static lock guarding mEvents and its lists, shared by the instance and by the static nested
	 * tasks that lock it directly.
	 */
	private static final Object objSync = new Object();

	private Timer mtInterval;
	/**
	 * Current periodic flush task; insertEvent, checkEventsLists and the report task call its
	 * run() on their own thread to flush synchronously, so it must exist before any event is
	 * inserted, which the constructor ensures.
	 */
	private TimerTask mFlushTask;
	/**
	 * volatile so the double-checked locking in getInstance publishes a fully constructed
	 * instance.
	 */
	private static volatile EventManager mInstance;
	/**
	 * Pending events grouped by Event.getKey(); each list is sent through its first event's
	 * flushEvents, so all events under one key are expected to flush the same way.
	 */
	private Map<String, List<Event>> mEvents;

	/**
	 * reference to current consumption position event - event, that is sent only after flushing buffered events
	 */
	private ConsumptionEvent mActiveConsumptionEvent;
	/**
	 * Last FlushEventsAsyncTask started by flushEventsAsync; report tasks are not tracked here.
	 */
	private AsyncTask<Void, ?, ?> runningTask;

	/**
	 * Restores the buffered map and the saved active consumption event; a null map, as on a first
	 * run, is replaced by an empty one so later get and put calls need no null checks.
	 */
	private void loadEvents(){
		synchronized (objSync) {
			mEvents = PersistentConfiguration.getInstance().deserializeEvents();
		}
		if(null == mEvents) {
			mEvents = new HashMap<String, List<Event>>();
		}
		mActiveConsumptionEvent = PersistentConfiguration.getInstance().deserializeConsumptionEvent();
	}

	/**
	 * Writes the whole map out; both callers hold objSync while doing so. The cast requires
	 * mEvents to be a HashMap, which the empty map made in loadEvents is.
	 */
	private void storeEvents() {
		PersistentConfiguration.getInstance().serializeEvents((HashMap<String, List<Event>>) mEvents);
	}

	private EventManager(){
		loadEvents();
		reschedulePeriodicFlush();
	}

	private TimerTask getNewTimerTask() {
		return new TimerTask(){
			@Override
			public void run() {
				Logger.log(TAG, "Interval - " + PersistentConfiguration.getInstance().getEventsBatchTimeInterval());
				flushEvents();
			}
		};
	}
	/**
	 * A cancelled Timer cannot schedule again and a TimerTask can be scheduled only once, so both
	 * are recreated. The interval is read here, so a changed interval applies only after another
	 * call, and with DELAY 0 a flush also runs right away.
	 */
	private void reschedulePeriodicFlush(){
		if(mtInterval != null) {
			mtInterval.cancel();
			mtInterval.purge();
		}
		mtInterval = new Timer();
		mFlushTask = getNewTimerTask();
		Logger.log(TAG, "reschedulePeriodicFlush Interval - " + PersistentConfiguration.getInstance().getEventsBatchTimeInterval());
		mtInterval.schedule(mFlushTask, DELAY, PersistentConfiguration.getInstance().getEventsBatchTimeInterval());
	}

	/**
	 * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
	 * second check stops two threads from both constructing it.
	 */
	public static EventManager getInstance(){
		if (mInstance == null) {
			synchronized (EventManager.class) {
				if (mInstance == null) {
					mInstance = new EventManager();
				}
			}
		}
		return mInstance;
	}

	/**
	 * inserts an event in the list of events to be flushed. It doesn't store them in a file itself.
	 * @param event to be inserted
	 * @return true, if the insertion filled a batch and the flush task was run
	 */
	private boolean insertEvent(Event event){
		// Null events are ignored and report no flush.
		if(event == null){
			return false;
		}
		List<Event> tempStore;
		synchronized (objSync) {
			// The list for a key is created on first use. objSync stays held through the flush
			// below, which re-enters the same monitor on this thread.
			tempStore = mEvents.get(event.getKey());
			if(null == tempStore) {
				tempStore = new ArrayList<Event>();
				mEvents.put(event.getKey(), tempStore);
			}
			tempStore.add(event);
			if(event.requiresSpecialFlush()) {
				// special-flush events never trigger a batch-size flush
			}
			else {
				// Example: with a batch size of 10, the tenth ordinary event under one key flushes
				// the ordinary events of every key; the size is read on each call, so a config
				// change applies at once.
				if(tempStore.size() >= PersistentConfiguration.getInstance().getEventsBatchSize()){
					// return true but we FIRST, run the flush task for all events
					mFlushTask.run();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * checks the list of events vs batch_size and executes flush, if necessary
	 * @return true, if a flush was started (not necessarily successful though), false otherwise
	 */
	private boolean checkEventsLists() {
		// Called after the batch size changes: flushes once if any ordinary list already holds at
		// least the new size, e.g. a list of 7 after the size drops from 10 to 5. Only a list's
		// first event decides whether it is special.
		synchronized (objSync) {
			List<Event> tempStore = null;
			boolean flush = false;
			for(String key : mEvents.keySet()) {
				tempStore = mEvents.get(key);
				if(tempStore != null && tempStore.size() >= PersistentConfiguration.getInstance().getEventsBatchSize()) {
					// we have this many events in this list, except events which need special flush!
					if(!tempStore.get(0).requiresSpecialFlush()) {
						flush = true;
						break;
					}
				}
			}

			if(flush) {
				mFlushTask.run();
				return true;
			}
		}
		return false;
	}

	/**
	 * Only MediaEvent and ConsumptionEvent instances are checked, both by media id; any other
	 * type, and null, passes.
	 */
	private boolean checkValidEvent(Event event){
		if(event instanceof MediaEvent && !MediaEvent.checkValidMediaId(((MediaEvent)event).getMediaId()))
			return false;
		if(event instanceof ConsumptionEvent && !MediaEvent.checkValidMediaId(((ConsumptionEvent)event).getMediaId()))
			return false;
		return true;
	}

	/**
	 * Validates, then delegates; the two-argument overload repeats the check.
	 */
	public boolean reportEvent(Event event){
		if(checkValidEvent(event)) {
			reportEvent(event, TEST_ENABLE_IMMEDIATE_FLUSH);
			return true;
		}
		else
			return false;
	}
	/**
	 * Delegates without per-event media id checks; a null or empty list returns false.
	 */
	public boolean reportEvents(List<Event> events){
		return reportEvents(events, TEST_ENABLE_IMMEDIATE_FLUSH);
	}

	/**
	 * Interrupts the tracked flush task only while it is RUNNING; in every case the reference is
	 * dropped.
	 */
	public void cancel() {
		if(null != runningTask) {
			if(runningTask.getStatus() == AsyncTask.Status.RUNNING) {
				runningTask.cancel(true);
			}
		}
		runningTask = null;
	}

	/**
	 * True for a tracked task that is RUNNING or PENDING.
	 */
	public boolean isRunning() {
		return null != runningTask &&
				(runningTask.getStatus() == AsyncTask.Status.RUNNING
						|| runningTask.getStatus() == AsyncTask.Status.PENDING);
	}

	/**
	 * A new task is made only when none exists or the last one finished or was cancelled, since an
	 * AsyncTask can be executed only once.
	 */
	public void flushEventsAsync(boolean includeBufferedEventsOnly, boolean useSpecialFlush) {
		if(null == runningTask
				|| runningTask.getStatus() == AsyncTask.Status.FINISHED
				|| runningTask.isCancelled())
		{
			runningTask = new FlushEventsAsyncTask(includeBufferedEventsOnly, useSpecialFlush,this);
		}
		// While the tracked task is RUNNING this call does nothing, and its arguments are dropped,
		// not queued.
		if(runningTask.getStatus() != AsyncTask.Status.RUNNING) {
			runningTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Insertion happens on a pool thread, so true means the event was handed to the task, not
	 * stored or sent. With flushAll true the task flushes even when no batch filled.
	 */
	public boolean reportEvent(Event event, boolean flushAll){
		if(event == null){
			return false;
		}
		if (!checkValidEvent(event)) {
			return false;
		}
		ReportEventAndFlushEventsAsyncTask task = new ReportEventAndFlushEventsAsyncTask(event, flushAll, this);
		// this allows executing a lot of AsyncTasks in parallel
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		return true;
	}

	/**
	 * Every event in the list goes to one task; unlike the single-event path, checkValidEvent is
	 * not called here.
	 */
	public boolean reportEvents(List<Event> events, boolean flushAll){
		if(events == null || events.isEmpty()){
			return false;
		}
		ReportEventAndFlushEventsAsyncTask task = new ReportEventAndFlushEventsAsyncTask(events, flushAll, this);
		// this allows executing a lot of AsyncTasks in parallel
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		return true;
	}

	/**
	 * Timer entry point: flushes only ordinary events and leaves special-flush lists for
	 * flushEvents(true).
	 */
	private void flushEvents() {
		flushEvents(false);
	}

	/**
	 * Returns false without touching the buffer when the device is offline or the session is
	 * invalid or inactive, so events stay in memory and on disk; otherwise returns true, even if
	 * some batches failed.
	 */
	public boolean flushEvents(boolean useSpecialFlush) {

		synchronized (objSync) {
			if ( !Utils.isDeviceOnline() ){
				Logger.log(TAG, "Can't flush stored events - device is offline");
				// saved for later submission in storeEvents
				return false;
			}
			if ( !PersistentConfiguration.getInstance().isValidSessionID() ) {
				Logger.log(TAG, "Can't flush stored events - Invalid Session");
				// saved for later submission in storeEvents
				return false;
			}
			if( !SignupManager.getInstance().hasActiveSessionForEventsAndTags() )
			{
				Logger.log(TAG, "Can't flush stored events - no active session");
				return false;
			}
			List<Event> lstToFlush;

			if(mEvents != null && mEvents.size() > 0){
				int eventsBatchSize = PersistentConfiguration.getInstance().getEventsBatchSize();
				for(String key : mEvents.keySet()){
					if(key == null || mEvents.get(key).size() == 0){
						// there still might be other keys in this map
						continue;
					}
					lstToFlush = mEvents.get(key);
					// The first event decides whether the list belongs to this pass and how it is
					// sent.
					Event eventType = lstToFlush.get(0);

					// Each call handles one group only: ordinary lists when useSpecialFlush is
					// false, special-flush lists when it is true.
					if(!useSpecialFlush && eventType.requiresSpecialFlush()) continue;
					if(useSpecialFlush && !eventType.requiresSpecialFlush()) continue;

					int size = lstToFlush.size();

					// Collects events to retry; it replaces the key's list after all batches, so
					// events sent or dropped leave the buffer.
					List<Event> eventsLeftOverFromBatch = new ArrayList<Event>();
					// Example: 23 events with a batch size of 10 give ceil(2.3) = 3 batches,
					// covering indexes 0-9, 10-19 and 20-22.
					int batches = (int) Math.ceil(((double) size) / eventsBatchSize);
					for (int iBatch = 0; iBatch < batches; iBatch++){
						// subList is a view of lstToFlush, which is not changed until the loop
						// ends and the key gets the left-over list.
						List<Event> currentBatch = lstToFlush.subList(iBatch * eventsBatchSize, Math.min((iBatch + 1) * eventsBatchSize, size));
						Event.EventFlushResult res = eventType.flushEvents(currentBatch);

						// Only ServerError and NoConnection keep events; Success and any other
						// result let the batch leave the buffer when the list is replaced.
						if( res == Event.EventFlushResult.ServerError )
						{
							// 5xx error from the server. If we drop the events, we lose data. If we keep them in the queue, we flood the server with requests
							// that it can't handle. So we'll retry a limited number of times. If we get X consecutive 5xx errors for this event, we drop it
							int maxDeliveryAttemptsForThisEvent = Configuration.getEventMaxDeliveryAttemptsOn500();
							// Events whose count from incDeliveryAttempts reaches the configured
							// maximum are only logged and not kept; the rest wait for the next
							// flush.
							for (Event e : currentBatch) {
								if(e.incDeliveryAttempts() >= maxDeliveryAttemptsForThisEvent) {
									Logger.log(TAG, "Max="+maxDeliveryAttemptsForThisEvent+" delivery attempts reached for sending event: " + e);
								} else {
									eventsLeftOverFromBatch.add(e);
								}
							}
						}
						else if( res == Event.EventFlushResult.NoConnection )
						{
							// we don't know whether the events were received, so keep them for later
							eventsLeftOverFromBatch.addAll(currentBatch);
						}
						else if( res == Event.EventFlushResult.Success )
						{
							// notify broadcast receivers of the successful flush
							ReportingBroadcastReceiver.sendBroadcast(2, 0);
						}

					}

					// next call to storeEvents() will keep these in the persistent file
					mEvents.put(key, eventsLeftOverFromBatch);
				}

				// Persists once after all keys, including lists left empty, so storage matches the
				// buffer.
				storeEvents();
			}
			return true;
		}
	}

	/**
	 * method that starts 'serializing' the active consumption event - this is so that when a consumption event is a consumption event
	 * of a media, which is being played, but it wasn't sent to the server and the app is killed or there is some problem,
	 * the next time the app is launched, the consumption event can be initiated again with that position and then sent to the server
	 * @param event new consumption state event for the media to be played
	 */
	public void startActiveConsumptionEvent(ConsumptionEvent event) {

		// An earlier active event that is a different instance is first reported with auto_send;
		// passing the same instance again only persists it again. The nested stop call re-enters
		// this same lock.
		synchronized (objSyncConsumptionEvent) {
			if(null != mActiveConsumptionEvent &&
					mActiveConsumptionEvent != event) {
				// the previous consumption event is automatically sent out
				autosendOutConsumptionEvent(mActiveConsumptionEvent);
			}
			mActiveConsumptionEvent = event;
			// Persisted at once so the position survives the app being killed before the next
			// serialization tick.
			PersistentConfiguration.getInstance().serializeConsumptionEvent(event);
		}
	}

	/**
	 * Period in milliseconds of the serialization timer, so a changed event is written at most
	 * about once per 750 ms.
	 */
	private final static long DELAY_SERIALIZE_CONSUMPTION_EVENT = 750;
	private final static Object objSyncConsumptionEvent = new Object();

	private Timer mtIntervalSerializeUpdatedConsumptionEvent = null;
	private ConsumptionEventSerializationTimerTask ttSerializeUpdatedConsumptionEvent = null;

	/**
	 * Holds the most recently changed consumption event; run() writes it only once it is started
	 * and then clears it, so an unchanged event is not rewritten on every tick.
	 */
	private class ConsumptionEventSerializationTimerTask extends TimerTask {

		private final Object objSyncTT = new Object();
		private ConsumptionEvent eventChanged;

		ConsumptionEventSerializationTimerTask(ConsumptionEvent event) {
			eventChanged = event;
		}

		public void setEventChanged(ConsumptionEvent event) {
			if(event == eventChanged){
				return;
			}
			synchronized (objSyncTT) {
				eventChanged = event;
			}
		}

		@Override
		public void run() {
			synchronized (objSyncConsumptionEvent) {
				if(null != eventChanged) {
					// An event that is not started stays pending and is checked again on the next
					// tick.
					if(eventChanged.isStarted()) {
						PersistentConfiguration.getInstance().serializeConsumptionEvent(eventChanged);
						synchronized (objSyncTT) {
							eventChanged = null;
						}
					}
				}
			}
		}
	}

	/**
	 * The first call creates the timer; later calls only hand the event to the running task.
	 * Events other than the active one are ignored, and any event is accepted when none is active.
	 */
	public void serializeUpdatedConsumptionEvent(ConsumptionEvent event) {
		// the active consumption event is persisted periodically, so that its position can be restored later
		if(null != mActiveConsumptionEvent && mActiveConsumptionEvent != event) {
			return;
		}
		if(null != mtIntervalSerializeUpdatedConsumptionEvent) {
			if(null != ttSerializeUpdatedConsumptionEvent) {
				ttSerializeUpdatedConsumptionEvent.setEventChanged(event);
			}
		}
		else {
			synchronized (objSyncConsumptionEvent) {
				// Checked again under the lock, since the active event may have changed after the
				// unlocked check.
				if(null != mActiveConsumptionEvent && mActiveConsumptionEvent != event) {
					return;
				}
				createConsumptionEventSerializationTimerTask(event);
			}
		}
	}

	/**
	 * method that stops 'serializing' the consumption event and reports it to the server
	 * @param event new consumption stopped state event for the media to be stopped
	 */
	public boolean stopActiveConsumptionEvent(ConsumptionEvent event) {

		// we always report it, whether or not it is the active one
		boolean sentOrStored = false;
		// Reported through the validated path, so an invalid media id returns false while the
		// active slot below is still cleared.
		if(null != event) {
			sentOrStored = reportEvent(event);
		}
		// Only the active event clears the slot, its persisted copy and the serialization timer; a
		// null event matches only when nothing is active.
		if(event == mActiveConsumptionEvent) {
			synchronized (objSyncConsumptionEvent) {
				if(event == mActiveConsumptionEvent) {
					mActiveConsumptionEvent = null;
					PersistentConfiguration.getInstance().serializeConsumptionEvent(null);
				}
			}
			if(null != mtIntervalSerializeUpdatedConsumptionEvent) {
				stopConsumptionEventSerializationTimerTask();
			}
		}
		return sentOrStored;
	}

	/**
	 * Synchronized on the instance so creating and stopping the timer cannot interleave; at most
	 * one serialization timer exists at a time.
	 */
	private synchronized void createConsumptionEventSerializationTimerTask(ConsumptionEvent event)
	{
		if(null == mtIntervalSerializeUpdatedConsumptionEvent) {
			mtIntervalSerializeUpdatedConsumptionEvent = new Timer();
			ttSerializeUpdatedConsumptionEvent = new ConsumptionEventSerializationTimerTask(event);
			mtIntervalSerializeUpdatedConsumptionEvent.schedule(ttSerializeUpdatedConsumptionEvent, DELAY, DELAY_SERIALIZE_CONSUMPTION_EVENT);
		}
	}

	private synchronized void stopConsumptionEventSerializationTimerTask(){
		if(null != mtIntervalSerializeUpdatedConsumptionEvent) {
			mtIntervalSerializeUpdatedConsumptionEvent.cancel();
			mtIntervalSerializeUpdatedConsumptionEvent.purge();
			mtIntervalSerializeUpdatedConsumptionEvent = null;
			ttSerializeUpdatedConsumptionEvent = null;
		}
	}

	/**
	 * Adds auto_send=true, then stops and reports the event; called from
	 * startActiveConsumptionEvent with the active event, it also clears the slot and timer before
	 * the new event takes over.
	 */
	private void autosendOutConsumptionEvent(ConsumptionEvent consumptionEvent){
		CMSDKInternalEventUtils.addExtraData(consumptionEvent, "auto_send", String.valueOf(true));
		stopActiveConsumptionEvent(consumptionEvent);
	}

	/**
	 * Sends the position at once and skips the buffer; nothing is stored when the device is
	 * offline.
	 */
	public void reportConsumptionPosition(ConsumptionEvent event){
		if(event == null || !MediaEvent.checkValidMediaId(event.getMediaId())){
			return;
		}
		ReportConsumptionPositionAsyncTask task = new ReportConsumptionPositionAsyncTask(event);
		// execute() uses AsyncTask's default serial executor, unlike the report tasks, which use
		// the thread pool.
		task.execute();
	}

	private class ReportConsumptionPositionAsyncTask extends AsyncTask<Void, Void, Void>{
		private ConsumptionEvent event;
		ReportConsumptionPositionAsyncTask(ConsumptionEvent event){
			this.event = event;
		}

		@Override
		protected Void doInBackground(Void... params) {
			if(Utils.isDeviceOnline() && event != null) {
				Map<Object, Object> mapData = new HashMap<Object, Object>();
				mapData.put("media_id", event.getMediaId());
				mapData.put("media_kind", event.getMediaKind());
				mapData.put("metric", "seconds");
				// getPosition() is divided by 1000 with integer division, e.g. 125400 becomes 125
				// seconds.
				mapData.put("location", event.getPosition() / 1000L);
				// Lifetime is sent only when positive.
				if(event.getLifeTimeDays() > 0) {
					mapData.put("lifetime_days", event.getLifeTimeDays());
				}
				if (!TextUtils.isEmpty(event.getMediaIdNamespace())){ // the namespace isn't sent for notifications
					if (!"notification".equals(event.getMediaKind()))
						mapData.put("media_id_ns", event.getMediaIdNamespace());
				}

				// The result of the call is not used.
				new ConsumptionUpdateCommManager(mapData).webServiceCallExecution("ConsumptionState", "Update", "jsonrpc");
			}
			return null;
		}
	}

	/**
	 * Static and holding only a WeakReference, so a queued task does not keep the manager alive;
	 * it inserts the events, may flush, then persists the map.
	 */
	private static class ReportEventAndFlushEventsAsyncTask extends AsyncTask<Void, Void, Void> {

		private boolean flushAll;
		private List<Event> events;
		private WeakReference<EventManager> reference;

		private ReportEventAndFlushEventsAsyncTask(Event event, boolean flushAll, EventManager callingManager) {
			events = new ArrayList<Event>();
			events.add(event);
			this.flushAll = flushAll;
			reference = new WeakReference<EventManager>(callingManager);
		}

		private ReportEventAndFlushEventsAsyncTask(List<Event> events, boolean flushAll, EventManager callingManager) {
			this.events = events;
			this.flushAll = flushAll;
			reference = new WeakReference<EventManager>(callingManager);
		}

		@Override
		protected Void doInBackground(Void... params) {
			EventManager eventManager = reference.get();
			if(null == eventManager) {
				Logger.log(TAG, "ReportEventAndFlushEventsAsyncTask: no eventManager!");
				return null;
			}
			boolean eventsFlushed = false;
			// Any Throwable from inserting, flushing or storing is caught and ignored, so the task
			// always finishes normally.
			try {
				// Only the last insertion's result is kept, so a flush triggered by an earlier
				// event in the list still lets flushAll run another.
				for(Event e : events) {
					eventsFlushed = eventManager.insertEvent(e);
				}
				if (!eventsFlushed && flushAll) {
					// in case it wasn't flushed previously
					eventManager.mFlushTask.run();
				}
				// Stored under objSync even after a flush, so events buffered without a flush
				// reach storage.
				synchronized (objSync) {
					eventManager.storeEvents();
				}
			} catch (Throwable ignored) {
			}
			return null;
		}
	}

	/**
	 * Static with a WeakReference like the report task; flushes one group of lists, then may send
	 * out the active consumption event.
	 */
	private static class FlushEventsAsyncTask extends AsyncTask<Void, Void, Void> {

		private boolean includeBufferedEventsOnly;
		private boolean useSpecialFlush;
		private WeakReference<EventManager> reference;

		private FlushEventsAsyncTask(boolean includeBufferedEventsOnly, boolean useSpecialFlush, EventManager callingManager) {
			this.includeBufferedEventsOnly = includeBufferedEventsOnly;
			this.useSpecialFlush = useSpecialFlush;
			this.reference = new WeakReference<EventManager>(callingManager);
		}

		@Override
		protected Void doInBackground(Void... params) {
			EventManager eventManager = reference.get();
			if(null == eventManager) {
				Logger.log(TAG, "FlushEventsAsyncTask: no eventManager!");
				return null;
			}

			Logger.log(TAG, "FlushEventsAsyncTask:iBEO="+includeBufferedEventsOnly+";uSF="+useSpecialFlush);

			// The scheduled special-flush job is cancelled only when a special flush passed the
			// online and session checks and returned true.
			if(eventManager.flushEvents(useSpecialFlush) && useSpecialFlush && null != Configuration.GLOBALCONTEXT) {
				CMSDKCoreManager.ScheduledSpecialEventsFlushJob.cancelScheduledJob(Configuration.GLOBALCONTEXT);
			}

			// Unless only buffered events were asked for, the active consumption event is sent
			// once with auto_send and flushAll, and both the slot and its persisted copy are
			// cleared.
			if(!includeBufferedEventsOnly && Utils.isDeviceOnline()) {
				// Unlocked early exit; the event is read again under the lock.
				if (null == eventManager.mActiveConsumptionEvent)
					return null;
				synchronized (objSyncConsumptionEvent) {
					ConsumptionEvent aCE = eventManager.mActiveConsumptionEvent;
					eventManager.mActiveConsumptionEvent = null; // the active event is sent out only once

					if(null != aCE) {
						CMSDKInternalEventUtils.addExtraData(aCE, "auto_send", String.valueOf(true));
						eventManager.reportEvent(aCE, true);
					}
					PersistentConfiguration.getInstance().serializeConsumptionEvent(null);
				}
			}
			return null;
		}
	}

	/**
	 * Reads the partner app config on a background task and calls listener on the main thread when
	 * the startup sequence refresh minutes change.
	 */
	void executeReadAppConfig(AppConfigChangesListener listener) {
		ReadAppConfigParamsAsyncTask task = new ReadAppConfigParamsAsyncTask(listener);
		task.execute();
	}

	/**
	 * Callback used by executeReadAppConfig; package-private.
	 */
	interface AppConfigChangesListener {
		void onAppConfigChanged();
	}

	private class ReadAppConfigParamsAsyncTask extends AsyncTask<Void, Void, Void> {
		private boolean notifyManager = false;
		private AppConfigChangesListener listener;

		private ReadAppConfigParamsAsyncTask(AppConfigChangesListener listener)
		{
			this.listener = listener;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Waits one second before the request; an interrupt only ends the wait early.
			try { Thread.sleep(1000); } catch (InterruptedException ignored) { }

			// it's in an async task, so it's ok
			if(Utils.isDeviceOnline())
			{
				Map<Object, Object> paConfig = new PartnerAppConfigCommManager().webServiceCallExecution("PartnerAppConfig", "Read","jsonrpc");
				if(null == paConfig)
					return null;

				// Settings apply only for code 200 when data and its config_obj are maps; each key
				// below is parsed and applied on its own, so one bad value does not block the
				// others.
				if(paConfig.get("code").toString().equals("200"))
				{
					Object objData = paConfig.get("data");
					if(objData != null && objData instanceof Map)
					{
						Map<Object, Object> mapData = (Map) objData;
						Object objConfig = mapData.get("config_obj");
						if(objConfig != null && objConfig instanceof Map)
						{
							Map<Object, Object> mapConfig = (Map) objConfig;
							if(mapConfig.containsKey("batch_size"))
							{
								try {
									int batchSize = Integer.parseInt(mapConfig.get("batch_size").toString());
									// Non-positive or unchanged sizes are ignored; buffered lists
									// may already exceed a smaller size, so checkEventsLists
									// flushes them now.
									if(batchSize > 0 && batchSize != PersistentConfiguration.getInstance().getEventsBatchSize()){
										Logger.log(TAG, "processing AppConfig: new batch_size="+batchSize);
										PersistentConfiguration.getInstance().setEventsBatchSize(batchSize);
										checkEventsLists();
									}
								} catch (NumberFormatException ex){
									Logger.log(TAG, "processing AppConfig response batch_size: " + mapConfig, ex);
								}
							}
							if(mapConfig.containsKey("batch_time_sec"))
							{
								try {
									// Seconds become milliseconds, e.g. 30 becomes 30000;
									// non-positive or unchanged values are ignored.
									long batchDelay = Integer.parseInt(mapConfig.get("batch_time_sec").toString()) * 1000;
									if(batchDelay > 0 && batchDelay != PersistentConfiguration.getInstance().getEventsBatchTimeInterval()){
										Logger.log(TAG, "processing AppConfig: new batch_time_sec="+batchDelay);
										PersistentConfiguration.getInstance().setEventsBatchTimeInterval(batchDelay);
										// the periodic flush is rescheduled with the new interval
										reschedulePeriodicFlush();
									}
								} catch (NumberFormatException ex) {
									Logger.log(TAG, "processing AppConfig response batchDelay: " + mapConfig, ex);
								}
							}
							if(mapConfig.containsKey("min_consumption_state_sec"))
							{
								try {
									// recFIewHSD is stored only when positive and different from
									// the current value.
									int recFIewHSD = Integer.parseInt(mapConfig.get("min_consumption_state_sec").toString());
									if(recFIewHSD > 0 && recFIewHSD != PersistentConfiguration.getInstance().getRecordForIntervalDelaySeconds()){
										Logger.log(TAG, "processing AppConfig: applying new rFI delaySeconds="+recFIewHSD);
										PersistentConfiguration.getInstance().setRecordForIntervalDelaySeconds(recFIewHSD);
									} else {
										Logger.log(TAG, "processing AppConfig: delaySeconds="+recFIewHSD);
									}
								} catch (NumberFormatException ex) {
									Logger.log(TAG, "processing AppConfig response recordForIntervalDelaySeconds: " + mapConfig, ex);
								}
							}
							if(mapConfig.containsKey("refresh_startup_sequence_min"))
							{
								try {
									int refreshMin = Integer.parseInt(mapConfig.get("refresh_startup_sequence_min").toString());
									// Only this setting sets notifyManager, so the listener hears
									// only about refresh-minutes changes.
									if(refreshMin > 0 && refreshMin != PersistentConfiguration.getInstance().getRefreshStartupSeqMinutes()){
										Logger.log(TAG, "processing AppConfig: applying new refreshStartupSeqMinutes="+refreshMin);
										PersistentConfiguration.getInstance().setRefreshStartupSeqMinutes(refreshMin);
										notifyManager = true;
									} else {
										Logger.log(TAG, "processing AppConfig: intervalMinutes="+refreshMin);
									}
								} catch (NumberFormatException ex) {
									Logger.log(TAG, "processing AppConfig response refreshStartupSequenceMinutes: " + mapConfig, ex);
								}
							}
							// Both bounds are required together and applied only when min is
							// positive and max strictly larger, e.g. 5 and 10 apply, 5 and 5 do
							// not.
							if(mapConfig.containsKey("min_notification_rcpt") && mapConfig.containsKey("max_notification_rcpt"))
							{
								try {
									int NewMin= Integer.parseInt(mapConfig.get("min_notification_rcpt").toString());
									int NewMax= Integer.parseInt(mapConfig.get("max_notification_rcpt").toString());
									if(NewMin>0 && NewMax>NewMin ){
										Logger.log(TAG, "processing AppConfig: applying new notification intervals="+NewMin+" and "+NewMax);
										PersistentConfiguration.getInstance().setNotificationRcptIntervals(NewMin,NewMax);
									} else {
										Logger.log(TAG, "processing AppConfig: notification intervals="+NewMin+" and "+NewMax);
									}
								} catch (NumberFormatException ex) {
									Logger.log(TAG, "processing AppConfig response notification rcpt intervals: " + mapConfig, ex);
								}
							}
						}
					}
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// executed on UI thread
			if( notifyManager ){
				if(null != listener) {
					listener.onAppConfigChanged();
				}
			}
		}
	}

}
