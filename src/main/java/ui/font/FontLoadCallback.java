/*
 * Passes the result of a font load to a FontApplier unless it has been cancelled. On failure it
 * applies the fallback typeface given at construction. After cancel, all later callbacks are
 * dropped.
 */
package ui.font;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontLoadCallback extends TextAppearanceFontCallback  {
    public final FontApplier fontApplier;
    /**
     * Fallback applied when retrieval fails.
     */
    public final Typeface typeface;
    /**
     * Once set by cancel it is never cleared, so this callback stays silent from then on.
     */
    public boolean cancelled;

    public FontLoadCallback(FontApplier fontApplier, Typeface typeface) {
        this.typeface = typeface;
        this.fontApplier = fontApplier;
    }

    public final void applyFont(Typeface typeface) {
        if (!cancelled) {
            fontApplier.apply(typeface);
        }
    }


    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontWasRetrievedSynchronously) {
        applyFont(typeface);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // The failure reason is ignored; the fallback typeface is applied instead.
        applyFont(typeface);
    }


    public void cancel() {
        cancelled = true;
    }


    public interface FontApplier {

        void apply(Typeface typeface);
    }
}
