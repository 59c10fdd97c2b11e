/*
 * Supplies Sync3SideHandler with endpoint data, persisted directive times and the actions it
 * triggers.
 */
package net.belbetec.sync3side

import net.belbetec.api.response.General.SyncResponse

interface YozhikDataInjector {

    /**
     * Value in seconds; it is used whenever no stored frequency exists.
     */
    fun getDefaultCallFrequency(): Long

    fun getYozhik(): SyncResponse.Yozhik?

    fun getUserId(): String?

    fun getLastSyncDirectiveTime(): Long

    fun setLastSyncDirectiveTime(value: Long)

    fun startSync()

    fun getLastConfDirectiveTime(): Long

    fun setLastConfDirectiveTime(value: Long)

    fun startConf(value: String)
}
