// Renamed core class: stands for androidx.core.graphics.ColorUtils (j is setAlphaComponent).
package f0;

import androidx.core.graphics.ColorUtils;

public final class a_2 {
    private a_2() {
    }

    public static int j(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
