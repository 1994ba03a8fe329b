/*
 * Registers a SummarySyncReceiver on the application context for the recent-data and history-data
 * change actions defined in the companion.
 */
package summary

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import app.process.getApplication

class SummarySyncRegistrar {
    fun register() {
        val receiver = SummarySyncReceiver()
        val filter = IntentFilter().apply {
            addAction(ACTION_RECENT_DATA_CHANGED)
            addAction(ACTION_HISTORY_FITNESS_DATA_CHANGED)
        }
        // From API 33 the receiver is registered as not exported, so only the app itself and the
        // system can deliver these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplication().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            getApplication().registerReceiver(receiver, filter)
        }
    }

    companion object {
        /**
         * Senders must use exactly these strings, because the receiver matches on them.
         */
        const val ACTION_RECENT_DATA_CHANGED = "recent_data_changed_broadcast"
        const val ACTION_HISTORY_FITNESS_DATA_CHANGED = "history_fitness_data_changed_broadcast"
    }
}
