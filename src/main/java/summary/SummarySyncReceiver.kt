/*
 * Handles the two data-changed broadcasts that SummarySyncRegistrar listens for and passes the
 * action and its reason to the account manager's onPairReceived. Other actions are only logged,
 * and a null context or intent is ignored. The receiver keeps no state between broadcasts.
 */
package summary

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.log.FitnessLog
import app.services.accountManagerOf
import app.sync.PairCallback
import summary.SummarySyncRegistrar.Companion.ACTION_HISTORY_FITNESS_DATA_CHANGED
import summary.SummarySyncRegistrar.Companion.ACTION_RECENT_DATA_CHANGED

class SummarySyncReceiver : BroadcastReceiver() {
    private val tag = "Summary_Sync_Receiver"
    override fun onReceive(context: Context?, intent: Intent?) {
        if ((context == null) || (intent == null)) {
            FitnessLog.verbose(tag, "context or intent is null")
            return
        }
        FitnessLog.verbose(tag, "onReceive: intent = ${intent.toUri(0)}")
        // Null when the broadcast carries no such extra; it is passed on unchanged.
        val reason = intent.getStringExtra("reason_data_changed")
        when (intent.action) {
            ACTION_RECENT_DATA_CHANGED,
            ACTION_HISTORY_FITNESS_DATA_CHANGED -> {
                // Both actions go through the same call, and the action string tells the handler
                // which data changed.
                PairCallback.accountManagerOf().onPairReceived(
                    intent.action,
                    reason
                )
            }
            else -> {
                FitnessLog.verbose(tag, "onReceive: Unknown action:${intent.action}")
            }
        }
    }
}
