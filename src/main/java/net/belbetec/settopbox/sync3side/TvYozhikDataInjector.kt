/*
 * Implements YozhikDataInjector by delegating to app-wide singletons. Yozhik and the user id come
 * from ServiceLocator, and the last sync and conf directive times are kept in PreferencesManager.
 * The start calls launch SyncService or ConfService with the application context.
 */
package net.belbetec.settopbox.sync3side

import net.belbetec.settopbox.TvApplication
import net.belbetec.settopbox.data.ServiceLocator
import net.belbetec.settopbox.preferences.PreferencesManager
import net.belbetec.settopbox.service.ConfService
import net.belbetec.settopbox.service.SyncService
import net.belbetec.sync3side.YozhikDataInjector

class TvYozhikDataInjector : YozhikDataInjector {

    /**
     * A public var, so another PreferencesManager can be set in its place. The getters and setters
     * below always use whichever instance is current.
     */
    var preferencesManager = PreferencesManager(TvApplication.getInstance())
    private val defaultCallFrequency = 10L

    /**
     * Always returns the constant 10, with no per-user or stored override.
     */
    override fun getDefaultCallFrequency() = defaultCallFrequency

    override fun getYozhik() = ServiceLocator.getInstance().yozhik

    /**
     * Yields null while ServiceLocator has no user info.
     */
    override fun getUserId() = ServiceLocator.getInstance().userInfo?.id

    /**
     * The stored time is what getLastSyncDirectiveTime later returns.
     */
    override fun setLastSyncDirectiveTime(time: Long) {
        preferencesManager.lastSyncDirectiveTime = time
    }

    override fun setLastConfDirectiveTime(time: Long) {
        preferencesManager.lastConfDirectiveTime = time
    }

    override fun getLastSyncDirectiveTime() = preferencesManager.lastSyncDirectiveTime

    override fun getLastConfDirectiveTime() = preferencesManager.lastConfDirectiveTime

    override fun startSync() {
        SyncService.start(TvApplication.getInstance(), true)
    }

    /**
     * The time string is forwarded unchanged to ConfService.
     */
    override fun startConf(time: String) {
        ConfService.start(TvApplication.getInstance(), time)
    }
}
