/*
 * Builds keyword-styled text from a font resource or a Typeface and passes it to SpanBuilder with
 * no color span, so matched keywords get only the typeface and size.
 */
package app.util2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;

public class TextSpanUtil {
    public static SpannableStringBuilder createStyledText(Context context, float size, String fullText, int fontResId, String... key) {
        Typeface font = Typeface.DEFAULT;
        // Below API 26 the font resource is ignored and Typeface.DEFAULT is used.
        if (Build.VERSION.SDK_INT >= 26) {
            font = context.getResources().getFont(fontResId);
        }
        return createStyledTextWithTypeface(font, context, size, fullText, key);
    }

    public static SpannableStringBuilder createStyledTextWithTypeface(Typeface typeface, Context context, float size, String fullText, String... key) {
        return SpanBuilder.buildHighlightedSpans(typeface, context, size, null, fullText, key);
    }
}
