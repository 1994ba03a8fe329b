/*
 * Opens BelvaViaFragment through the common activity launcher when this heart feature starts,
 * marking the launch as coming from a card.
 */
package sleep.research2

import android.content.Context
import android.os.Bundle
import app.device.HeartFeature
import com.xiaomi.fitness.baseui.common.FragmentParams
import fragment.CommonActivityLauncher
import belvavia.BelvaViaFragment

class BelvaViaCardOpener : HeartFeature
{
    override fun start(context: Context)
    {
        var builder = FragmentParams.Builder()
        builder = builder.clazz(BelvaViaFragment::class.java)
        builder = builder.bundle(Bundle())
        builder = builder.flag(true)
        val fragmentParams = builder.build()
        // Set after build(), on the bundle the built params expose; if the launcher instance is
        // null, nothing is started.
        fragmentParams.bundle.putBoolean("isfromcard", true)

        CommonActivityLauncher.getInstance()?.startFragment(
            context,
            fragmentParams,
            true
        )
    }
}
