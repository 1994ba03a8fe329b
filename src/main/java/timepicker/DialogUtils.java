/*
 * Sets the bottom margin of a dialog's content panel to zero, finding it by id under the parent
 * panel, and does nothing when the dialog or either view is missing.
 */
package timepicker;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import ui.ViewIds;

public class DialogUtils {
    public static void removeBottomMargin(Dialog dialog) {
        if (dialog != null) {
            View parent = dialog.getWindow().findViewById(ViewIds.parentPanel);
            if (parent == null) {
                return;
            }
            ViewGroup viewGroup = parent.findViewById(ViewIds.contentPanel);
            if (viewGroup != null) {
                ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = 0;
                }
                // Reassigning the params makes the view lay out again with the changed margin.
                viewGroup.setLayoutParams(params);
            }
        }
    }
}
