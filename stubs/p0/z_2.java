// Renamed core class: stands for androidx.core.view.ViewCompat (n0 is setAccessibilityDelegate).
package p0;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

public final class z_2 {
    private z_2() {
    }

    public static void n0(View view, AccessibilityDelegateCompat delegate) {
        ViewCompat.setAccessibilityDelegate(view, delegate);
    }
}
