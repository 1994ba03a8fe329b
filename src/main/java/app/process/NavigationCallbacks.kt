package app.process

import android.content.Context
import android.content.Intent

object NavigationCallbacks {

    /**
     * Opens the screen that handles [action], as a new task because [context] may be the
     * application.
     */
    fun navigate(context: Context, action: String) {
        context.startActivity(Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
