/*
 * Starts the heart main screen for the PressureFeature contract. It shows the title and passes no
 * extras, and does nothing if the launcher instance is null.
 */
package app.heart2

import android.content.Context
import app.device.PressureFeature
import app.heart.HeartMainFragment
import com.xiaomi.fitness.baseui.common.FragmentParams
import fragment.CommonActivityLauncher

class HeartNavigator : PressureFeature {
  override fun start(context: Context) {
    val intent = FragmentParams.Builder().clazz(HeartMainFragment::class.java).setExtras(null).setShowTitle(true).build()
    CommonActivityLauncher.getInstance()?.startFragment(context, intent, true)
  }
}
