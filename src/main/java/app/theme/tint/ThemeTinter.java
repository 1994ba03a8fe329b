/*
 * Tints one chosen theme color by elevation. The constructor reads the on/off flag, the tint and
 * target colors and the display density from the context. applyTint layers the tint over a color
 * only when tinting is on and that color, ignoring alpha, equals the target.
 */
package app.theme.tint;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import res.AppResourceIds;

public class ThemeTinter {
    public final boolean enabled;
    public final int tintColor;
    public final int targetColor;
    public final float density;

    public ThemeTinter(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, AppResourceIds.tintEnabled, false);
        this.tintColor = MaterialColors.getColor(context, AppResourceIds.tintColor, 0);
        this.targetColor = MaterialColors.getColor(context, AppResourceIds.tintTargetColor, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public float tintFraction(float elevation) {
        // Zero when density or elevation is not positive; otherwise it grows with log1p of
        // elevation divided by density, capped at 1. Elevation 2 at density 2 gives (ln 2 × 4.5 +
        // 2) / 100, about 0.051.
        float density = this.density;
        return !(density <= 0.0F) && !(elevation <= 0.0F) ? Math.min(((float) Math.log1p(elevation / density) * 4.5F + 2.0F) / 100.0F, 1.0F) : 0.0F;
    }

    public final boolean isTargetColor(int color) {
        return ColorUtils.setAlphaComponent(color, 255) == this.targetColor;
    }

    public int blendTint(int color, float elevation) {
        float fraction = this.tintFraction(elevation);
        int alpha = Color.alpha(color);
        // Layers the tint over the fully opaque color, then restores the original alpha, so an
        // alpha-128 input stays alpha 128.
        return ColorUtils.setAlphaComponent(MaterialColors.layer(ColorUtils.setAlphaComponent(color, 255), this.tintColor, fraction), alpha);
    }

    public int applyTint(int color, float elevation) {
        return this.enabled && this.isTargetColor(color) ? this.blendTint(color, elevation) : color;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
