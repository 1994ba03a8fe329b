// Stand-in for the maker's UI library miuix: miuix.appcompat.app.AppCompatActivity (not served by any registry).
package miuix.appcompat.app;

/** The library's activity base, on the AndroidX one. */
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
}
