// Renamed core class: stands for androidx.core.view.accessibility.AccessibilityNodeInfoCompat (T setBoundsInParent, Y setClickable, b0 setContentDescription).
package q0;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class c_2 extends AccessibilityNodeInfoCompat {
    @SuppressWarnings("deprecation")
    public c_2(AccessibilityNodeInfo info) {
        super(info);
    }

    public void T(Rect bounds) {
        setBoundsInParent(bounds);
    }

    public void Y(boolean clickable) {
        setClickable(clickable);
    }

    public void b0(CharSequence description) {
        setContentDescription(description);
    }
}
