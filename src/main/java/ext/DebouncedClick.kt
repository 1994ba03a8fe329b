package ext

import android.os.SystemClock
import android.view.View

private const val DEBOUNCE_INTERVAL_MS = 500L

/**
 * Runs action on click, ignoring clicks that come within DEBOUNCE_INTERVAL_MS of the last one run.
 */
fun View.onDebouncedClick(action: () -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= DEBOUNCE_INTERVAL_MS) {
            lastClickTime = now
            action()
        }
    }
}
