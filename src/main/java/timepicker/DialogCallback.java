/*
 * Base class with empty default handlers for the events that BaseDialogFragment.DialogListener
 * dispatches; subclasses override only the events they need.
 */
package timepicker;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Callback used to receive dialog lifecycle, button, key,
 * and multi-choice events.
 */
public abstract class DialogCallback {

    /**
     * event is 1 for show, 2 for cancel and 3 for dismiss.
     */
    public void onLifecycleEvent(String tag, DialogInterface dialog, int event) {
    }

    public void onButtonClick(String tag, DialogInterface dialog, int which) {
    }

    /**
     * Returning true consumes the key and stops the remaining callbacks.
     */
    public boolean onKeyEvent(String tag, DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    public void onMultiChoiceClick(String tag, int which, boolean isChecked) {
    }

}
