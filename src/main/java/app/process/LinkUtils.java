/*
 * Turns an HTML string into a Spannable whose links draw in one color without underline and report
 * taps to a listener. applyLinkColor swaps every parsed URLSpan for a ColoredUrlSpan over the same
 * text range, and that span's onClick skips URLSpan's own handling.
 */
package app.process;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

public class LinkUtils {

    /**
     * color is a resource id, resolved once for all links; a null color throws when unboxed.
     */
    public static Spannable applyLinkColor(Context context, String content, Integer color, final OnLinkClickListener listener) {
        Spannable spannable = (Spannable) Html.fromHtml(content);

        final int colorResource = context.getResources().getColor(color);
        int length = spannable.length();

        // Spans are copied into an array first, so removing and adding them inside the loop leaves
        // the iteration intact.
        URLSpan[] urls = spannable.getSpans(0, length, URLSpan.class);
        for (URLSpan span : urls) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            final String url = span.getURL();
            int flags = spannable.getSpanFlags(span);
            ColoredUrlSpan newSpan = new ColoredUrlSpan(url, listener, colorResource);
            spannable.setSpan(newSpan, start, end, flags);
        }
        return spannable;
    }

    public interface OnLinkClickListener {
        void onLinkClick(View view, String url);
    }

    public static class ColoredUrlSpan extends URLSpan {
        public final OnLinkClickListener listener;
        public final int color;

        public ColoredUrlSpan(String url, OnLinkClickListener listener, int color) {
            super(url);
            this.listener = listener;
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);//去掉下划线
            ds.setColor(color);
        }

        @Override
        public void onClick(View widget) {
            // There is no null check, so a span built with a null listener throws when tapped.
            listener.onLinkClick(widget, getURL());
        }
    }

}
