/*
 * Styles keyword ranges inside a text with a typeface, an absolute pixel size and an optional
 * color. It also holds helpers that use Paint font metrics to draw text centered in a rectangle.
 */
package app.util2;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import app.process.ProcessUtilsKt;
import text.TypefaceSpan;

public class SpanBuilder {
    public static SpannableStringBuilder buildHighlightedSpans(Typeface tf, Context context, float size, ForegroundColorSpan highlightSpan, String fullText, String... key) {
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
        int from = 0;
        for (String keyword : key) {
            TypefaceSpan primarySpan = new TypefaceSpan(tf);
            ScreenUtils spUtil = ScreenUtils.INSTANCE;
            int px = ScreenUtils.spToPx(context, size);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(px);
            // The search starts where the last match ended, so a repeated keyword matches
            // successive occurrences: for "12 h 12 min" with keys "12","12", the ranges are 0–2
            // and then 5–7. A keyword that is not found is skipped and leaves the position
            // unchanged.
            int index = fullText.indexOf(keyword, from);
            if (index != -1) {
                from = keyword.length() + index;
                // 33 is SPAN_EXCLUSIVE_EXCLUSIVE and 34 is SPAN_EXCLUSIVE_INCLUSIVE, so text typed
                // right after a keyword takes the typeface and color but not the size.
                builder.setSpan(sizeSpan, index, from, 33);
                builder.setSpan(primarySpan, index, from, 34);
                if (highlightSpan != null) {
                    // A new span is built for each range, because setting the same span object
                    // again would move it instead of adding it.
                    builder.setSpan(new ForegroundColorSpan(highlightSpan.getForegroundColor()), index, from, 34);
                }
            }
        }
        return builder;
    }

    public static float calcTextCenterY(RectF rect, Paint textPaint) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // top is negative and bottom positive, so this gives the baseline that centers the glyph
        // box. With top -30 and bottom 8, the baseline is centerY + 15 - 4 = centerY + 11.
        return rect.centerY() - (fontMetrics.top / 2.0f) - (fontMetrics.bottom / 2.0f);
    }

    public static float getTextHeight(Paint textPaint) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }

    public static void applyFontResource(Paint paint, int fontResId) {
        // Nothing happens below API 26 or for resource id 0, so the paint keeps its current
        // typeface.
        if (Build.VERSION.SDK_INT >= 26 && fontResId != 0) {
            Application app = ProcessUtilsKt.getApplication();
            Resources res = app.getBaseContext().getResources();
            Typeface font = res.getFont(fontResId);
            paint.setTypeface(font);
        }
    }
}
