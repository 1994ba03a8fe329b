/*
 * Sends broadcasts that announce changed fitness data. History broadcasts take their action from
 * HistoryType and carry the change source key. The recent-data broadcast also carries a success
 * flag, a result code from resultCode and any extras the caller gives. Both restrict delivery to
 * this application's package.
 */
package sync.history

import android.content.Intent
import android.os.Bundle
import app.log.FitnessLog
import app.process.getApplication

object FitnessDataChangedUtils {

    /**
     * Success gives 0. Otherwise an explicit errorCode wins, and if there is none the source
     * decides: DeviceSync gives 1, CloudSync gives 2 and ManualRecord gives -1. For example,
     * (CloudSync, false, null) gives 2 and (CloudSync, false, 5) gives 5.
     */
    fun resultCode(changedSource: DataChangedSource,success: Boolean,errorCode: Int?) : Int =
        when {
            success -> 0
            errorCode != null -> errorCode
            else -> {
                when (changedSource) {
                    DataChangedSource.DeviceSync -> 1
                    DataChangedSource.CloudSync -> 2
                    else -> -1
                }
            }
        }

    fun broadcastAction(type: HistoryType): String =
        when(type){
            HistoryType.Fitness -> "history_fitness_data_changed_broadcast"
            HistoryType.Sport -> "history_sport_report_changed_broadcast"
        }

    fun changedSourceKey(changedSource: DataChangedSource): String =
        when(changedSource){
            DataChangedSource.ManualRecord -> "manual_record"
            DataChangedSource.DeviceSync -> "device_sync"
            // CloudSync is sent as "server_sync", a key that is not derived from the enum name.
            DataChangedSource.CloudSync -> "server_sync"
        }

    fun sendHistoryDataChangedBroadcast(dataChangedSource: DataChangedSource,type: HistoryType){
        FitnessLog.verbose("FitnessDataChangedUtils","sendHistoryDataChangedBroadcast: ${if(HistoryType.Sport == type) "sport data changed" else "fitness data changed"}")
        val action : String = broadcastAction(type)
        val changeSourceKey = changedSourceKey(dataChangedSource)
        val historyChangeIntent = Intent(action)
        historyChangeIntent.putExtra("reason_data_changed", changeSourceKey)
        historyChangeIntent.setPackage(getApplication().packageName)
        getApplication().sendBroadcast(historyChangeIntent)
    }

    fun sendRecentDataChangedBroadcast(changedSource: DataChangedSource, success: Boolean, errorCode: Int? = null, extra: Bundle? = null) {
        val changeSourceKey = changedSourceKey(changedSource)
        val code = resultCode(changedSource,success,errorCode)
        FitnessLog.verbose("FitnessDataChangedUtils","sendRecentDataChangedBroadcast(${changeSourceKey}), success=${success}, code=${code}")
        val historyIntent = Intent("recent_data_changed_broadcast")
        historyIntent.putExtra("reason_data_changed", changeSourceKey)
        historyIntent.putExtra("boolean_result", success)
        // error_code is always present, and it is 0 on success.
        historyIntent.putExtra("error_code", code)
        if (extra != null) {
            // Extras are added after the fixed keys, so an extra with the same key replaces that
            // value.
            historyIntent.putExtras(extra)
        }
        historyIntent.setPackage(getApplication().packageName)
        getApplication().sendBroadcast(historyIntent)
    }

}
