/*
 * Implements SleepTracker navigation. stop opens SleepFragment through the shared fragment
 * launcher, with no arguments and added to the back stack. start launches JoinBelvaViaActivity
 * directly.
 */
package app.sleep4

import android.content.Context
import android.content.Intent
import app.device.SleepTracker
import app.sleep.SleepFragment
import com.mi.zenvetor.sleep.JoinBelvaViaActivity
import com.xiaomi.fitness.baseui.common.FragmentParams
import fragment.CommonActivityLauncher

class SleepNavigator : SleepTracker {

    override fun stop(context: Context) {
        val params = FragmentParams.Builder()
            .clazz(SleepFragment::class.java)
            .arguments(null)
            .addToBackStack(true)
            .build()

        // When getInstance returns null the call is skipped and nothing opens.
        CommonActivityLauncher.getInstance()?.startFragment(context, params, true)
    }

    override fun start(context: Context) {
        context.startActivity(Intent(context, JoinBelvaViaActivity::class.java))
    }
}
