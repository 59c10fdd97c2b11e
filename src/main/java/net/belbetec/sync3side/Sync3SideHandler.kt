/*
 * Polls a remote service for directives and starts sync or configuration work when a directive is
 * newer than the last one acted on. start() reads the endpoint and user id from YozhikDataInjector
 * and asks YozhikInfoProvider to fetch. The provider answers through onYozhikInfoLoaded or
 * onYozhikInfoLoadingError, which clear isRunning and post the next start() on the Handler.
 * start() and the callbacks share isRunning and the Handler's queue of pending calls, and stop()
 * ends the loop by dropping that Handler.
 */
package net.belbetec.sync3side

import android.os.Handler
import net.belbetec.api.response.General.SyncResponse
import net.belbetec.api.response.yozhik.Directive
import net.belbetec.api.response.yozhik.YozhikInfo
import net.belbetec.api.response.yozhik.getLatestConfDirective
import net.belbetec.api.response.yozhik.getLatestSyncDirective
import net.belbetec.logger.Logger

class Sync3SideHandler(var dataInjector: YozhikDataInjector) : YozhikInfoProvider.YozhikCallback {

    private val TAG = "Sync3SideHandler"
    private var yozhikInfoProvider = YozhikInfoProvider(this)
    private var handler: Handler? = null

    /**
     * True from start() until a callback or stop() runs, so a second start() cannot begin another
     * fetch while one is in flight.
     */
    private var isRunning: Boolean = false

    fun start() {
        if(isRunning) {
            Logger.debug(TAG, "start -> already started")
            return
        }
        isRunning = true
        // Handler() binds to the calling thread's Looper, so start() must first run on a thread
        // that has one; after stop() the next start() creates a new one.
        if (handler == null) {
            handler = Handler()
        }

        val yozhik:SyncResponse.Yozhik? = dataInjector.getYozhik()
        val userId: String? = dataInjector.getUserId()
        if(yozhik != null && userId != null) {
            yozhikInfoProvider.loadYozhikInfo(yozhik.url, userId, yozhik.apiKey)
        } else {
            Logger.debug(TAG, "start -> no enough data for sync attempt. Try again in 10 sec.")
            // Clearing pending messages first keeps at most one scheduled start() in the queue.
            handler?.removeCallbacksAndMessages(null)
            // the default call frequency is given in seconds
            handler?.postDelayed({ start() }, dataInjector.getDefaultCallFrequency() * 1000)
            // Reset after scheduling so the delayed start() gets past the guard above.
            isRunning = false
        }
    }

    fun stop() {
        isRunning = false
        Logger.debug(TAG, "stop")
        handler?.removeCallbacksAndMessages(null)
        // With the handler null, a fetch still in flight ends in a callback whose postDelayed is
        // skipped, so polling stays stopped until start() is called again.
        handler = null
    }

    override fun onYozhikInfoLoaded(yozhikInfo: YozhikInfo) {
        isRunning = false
        var frequency: Long? = dataInjector.getYozhik()?.frequency
        // The server's callFrequency wins unless it is zero. A stored 60 with callFrequency 0
        // gives 60 s, and with callFrequency 30 gives 30 s. No stored value with callFrequency 0
        // gives 0, which means an immediate retry.
        if(yozhikInfo.callFrequency != 0L || frequency == null) {
            frequency = yozhikInfo.callFrequency
        }

        if(!yozhikInfo.directives.isNullOrEmpty()) {

            val syncDirective = yozhikInfo.directives?.let { it.getLatestSyncDirective() }
            if(syncDirective != null) {
                Logger.debug(TAG, "onYozhikInfoLoaded -> trying to start sync.")
                trySync(syncDirective)
            } else {
                Logger.debug(TAG, "onYozhikInfoLoaded -> can't try to sync, sync directive is null")
            }

            val confDirective = yozhikInfo.directives?.let { it.getLatestConfDirective() }
            if(confDirective != null) {
                Logger.debug(TAG, "onYozhikInfoLoaded -> trying to start conf.")
                tryConf(confDirective)
            }else {
                Logger.debug(TAG, "onYozhikInfoLoaded -> can't try to conf, conf directive is null")
            }
        }else {
            Logger.debug(TAG, "onYozhikInfoLoaded -> can't try to sync, no directives")
        }

        Logger.debug(TAG, "onYozhikInfoLoaded -> Check Yozhik service again in $frequency sec.")
        handler?.removeCallbacksAndMessages(null)
        // Frequencies are in seconds, while postDelayed takes milliseconds.
        handler?.postDelayed({ start() }, frequency!! * 1000)
    }

    override fun onYozhikInfoLoadingError() {
        isRunning = false
        val frequency: Long? = dataInjector.getYozhik()?.frequency
        val attemptFrequency = frequency ?: dataInjector.getDefaultCallFrequency()
        Logger.debug(TAG, "onYozhikInfoLoadingError -> Check Yozhik service again in $attemptFrequency sec.")
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed({ start() }, attemptFrequency * 1000)
    }

    private fun trySync(directive: Directive) {
        val lastTime = dataInjector.getLastSyncDirectiveTime()
        val newTime = directive.creationTime.time
        Logger.debug(TAG, "trySync() lastTime -> $lastTime, newTime -> $newTime")
        // Only a strictly newer creation time starts work. The time is saved before starting, so
        // later polls that return the same directive do nothing.
        if (lastTime < newTime) {
            Logger.debug(TAG, "trySync -> starting SyncService")
            dataInjector.setLastSyncDirectiveTime(newTime)
            dataInjector.startSync()
        } else {
            Logger.debug(TAG, "trySync -> old directive, do nothing.")
        }
    }

    private fun tryConf(directive: Directive) {
        val lastTime = dataInjector.getLastConfDirectiveTime()
        val newTime = directive.creationTime.time
        Logger.debug(TAG, "tryConf() lastTime -> $lastTime, newTime -> $newTime")
        if (lastTime < newTime) {
            Logger.debug(TAG, "tryConf -> starting CongService")
            dataInjector.setLastConfDirectiveTime(newTime)
            // The directive's timestamp is passed on as a decimal string.
            dataInjector.startConf(newTime.toString())
        } else {
            Logger.debug(TAG, "tryConf -> old directive, do nothing.")
        }
    }
}
