/*
 * Span that applies a given typeface to text for both drawing and measuring. Bold or italic that
 * the current paint has but the new typeface lacks are kept by faking them on the paint.
 */
package text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyTypeface(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint);
    }

    public final void applyTypeface(Paint paint) {
        Typeface oldTypeface = paint.getTypeface();
        // A paint without a typeface counts as style 0, so nothing is faked.
        int old = oldTypeface != null ? oldTypeface.getStyle() : 0;
        if (typeface == null) {
            paint.setTypeface(oldTypeface);
            return;
        }

        int style = typeface.getStyle();

        // 取反，获得新Typeface中不包含的样式
        style = ~style & old;
        // Example: an old BOLD_ITALIC style with a plain new typeface leaves both bits set, so
        // fake bold and a -0.25 skew are applied.
        if ((style & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((style & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
