// Stand-in for the maker's UI library miuix: miuix.appcompat.app.AppCompatActivity (not served by any registry).
package miuix.appcompat.app;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;

/** The library's activity base, on the AndroidX one; its content stays below a shown action bar. */
public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
    private ActionBar mActionBar;

    /** The library's action bar over the AndroidX action bar, or null when the theme has none. */
    public ActionBar i1() {
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        if (bar == null) {
            return null;
        }
        if (mActionBar == null) {
            mActionBar = new ActionBar(bar);
        }
        return mActionBar;
    }

    /**
     * Under layout-stable system UI flags (a page laid out behind the status bar) the AndroidX bar
     * hands its height to the content as an inset instead of moving the content down; the content
     * takes it as top padding while the bar shows, as the library's own bar keeps its content below.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View content = findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            androidx.appcompat.app.ActionBar bar = getSupportActionBar();
            int top = bar != null && bar.isShowing() ? insets.getSystemWindowInsetTop() : 0;
            v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
            return insets.inset(0, top, 0, 0);
        });
    }
}
