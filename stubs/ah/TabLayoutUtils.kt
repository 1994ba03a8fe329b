// Unidentified renamed helper (only caller: calendar2/BelvaViaBaseParentFragment.kt): shows or hides a view.
package ah

import android.view.View

object TabLayoutUtils {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
