/*
 * Shows non-blank messages as short toasts in the fragment's context and ignores blank ones; the
 * fragment must be attached for requireContext.
 */
package sleep.research

import android.widget.Toast
import app.util2.StringUtil

class ErrorToastHandler(private val fragment : BelvaViaChartsFragment) : (String) -> Unit {
    override fun invoke(msg: String) {
        if (StringUtil.isNotBlank(msg)) {
            Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT)
                .show()
        }
    }
}
