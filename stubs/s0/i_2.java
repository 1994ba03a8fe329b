// Renamed core class: stands for androidx.core.widget.PopupWindowCompat (c is showAsDropDown).
package s0;

import android.view.View;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

public final class i_2 {
    private i_2() {
    }

    public static void c(PopupWindow popup, View anchor, int xoff, int yoff, int gravity) {
        PopupWindowCompat.showAsDropDown(popup, anchor, xoff, yoff, gravity);
    }
}
