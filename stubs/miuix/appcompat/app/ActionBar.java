// Stand-in for the maker's UI library miuix: miuix.appcompat.app.ActionBar (not served by any registry).
package miuix.appcompat.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The library's action bar over the activity's AndroidX action bar. The app calls most of its
 * members by their renamed one-letter names; each says what it does. The library's resizable,
 * expandable title is kept as state (the AndroidX bar has no large title to expand).
 */
public class ActionBar {
    private final androidx.appcompat.app.ActionBar mBar;
    /** For a page's own bar, the activity's bar it is drawn on; null for the activity's bar. */
    private final ActionBar mHost;
    /** Whether the owner shows this bar; a page's own bar shows once it is titled or shown. */
    private boolean mShown;
    private boolean mResizable = true;
    private int mExpandState = 1;

    public ActionBar(androidx.appcompat.app.ActionBar bar) {
        mBar = bar;
        mHost = null;
        mShown = bar.isShowing();
    }

    /** A page's own bar over the activity's: hiding it leaves the bar to the activity. */
    ActionBar(ActionBar host) {
        mBar = host.mBar;
        mHost = host;
    }

    public boolean isResizable() {
        return mResizable;
    }

    public void setResizable(boolean resizable) {
        mResizable = resizable;
    }

    /** 0 collapsed, 1 expanded. */
    public int getExpandState() {
        return mExpandState;
    }

    /** Expands or collapses the title; only a resizable bar changes state. */
    public void setExpandState(int state) {
        if (mResizable) {
            mExpandState = state;
        }
    }

    public void setBackgroundDrawable(Drawable drawable) {
        mBar.setBackgroundDrawable(drawable);
    }

    public void setTitle(int resId) {
        mBar.setTitle(resId);
        showPage();
    }

    /** Whether the bar is showing. */
    public boolean n() {
        return mBar.isShowing();
    }

    /** Shows the bar. */
    public void E() {
        mShown = true;
        mBar.show();
    }

    /** Hides the bar; a page's own bar stays drawn while the activity shows its bar. */
    public void l() {
        mShown = false;
        if (mHost == null || !mHost.mShown) {
            mBar.hide();
        }
    }

    private void showPage() {
        if (mHost != null) {
            E();
        }
    }

    /** The context themed for views placed in the bar. */
    public Context k() {
        return mBar.getThemedContext();
    }

    /** Shows or hides the up arrow of the home button. */
    public void w(boolean enabled) {
        mBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** Shows or hides the custom view. */
    public void y(boolean enabled) {
        mBar.setDisplayShowCustomEnabled(enabled);
    }

    /** Sets the title. */
    public void C(CharSequence title) {
        mBar.setTitle(title);
        showPage();
    }

    /** Sets the title from a string resource. */
    public void B(int resId) {
        mBar.setTitle(resId);
        showPage();
    }

    /** Sets the subtitle. */
    public void A(CharSequence subtitle) {
        mBar.setSubtitle(subtitle);
    }

    /** Sets the subtitle from a string resource. */
    public void x(int resId) {
        mBar.setSubtitle(resId);
    }

    /** Sets the display options (DISPLAY_* flags). */
    public void setDisplayOptions(int options) {
        mBar.setDisplayOptions(options);
    }

    /** Sets the home icon. */
    public void K(int resId) {
        mBar.setIcon(resId);
    }

    /** Enables the home button. */
    public void L(boolean enabled) {
        mBar.setHomeButtonEnabled(enabled);
    }

    /** Sets the background. */
    public void t(Drawable drawable) {
        mBar.setBackgroundDrawable(drawable);
    }

    /** Sets the custom view (shown when the display options show custom views). */
    public void u(View view) {
        mBar.setCustomView(view);
    }

    /** Replaces the bar's content with view. */
    public void J(View view) {
        mBar.setCustomView(view, new androidx.appcompat.app.ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBar.setDisplayShowCustomEnabled(true);
    }

    /**
     * The title view of an expand state (0 collapsed, 1 expanded). The AndroidX bar draws its title
     * itself and hands out no view for it, so there is none to return.
     */
    public View H(int expandState) {
        return null;
    }

    /** Puts view at the end of the bar. */
    public void M(View view) {
        mBar.setCustomView(view, new androidx.appcompat.app.ActionBar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        mBar.setDisplayShowCustomEnabled(true);
    }
}
