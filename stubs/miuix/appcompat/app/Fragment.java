// Stand-in for the maker's UI library miuix: miuix.appcompat.app.Fragment (not served by any registry).
package miuix.appcompat.app;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

/** The library's fragment base: its content comes from the inflate hook s; a top-level one has its own action bar over the activity's. */
public class Fragment extends androidx.fragment.app.Fragment {

    private int themeRes;
    private ActionBar actionBar;

    /** Sets the theme of the fragment's views: a style, or a theme attribute naming one. */
    public void y2(int themeRes) {
        this.themeRes = themeRes;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        int res = themeRes;
        if (res != 0 && "attr".equals(getResources().getResourceTypeName(res))) {
            TypedValue value = new TypedValue();
            res = inflater.getContext().getTheme().resolveAttribute(res, value, true) ? value.resourceId : 0;
        }
        return res == 0 ? inflater : inflater.cloneInContext(new ContextThemeWrapper(inflater.getContext(), res));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return s(inflater, container, savedInstanceState);
    }

    /** Inflates the fragment's content view; none by default. */
    public View s(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The fragment's own action bar over the host activity's, or null; a nested fragment has none of its own. */
    public ActionBar w2() {
        FragmentActivity activity = getActivity();
        ActionBar host = activity instanceof AppCompatActivity && getParentFragment() == null ? ((AppCompatActivity) activity).i1() : null;
        if (actionBar == null && host != null) {
            actionBar = new ActionBar(host);
        }
        return actionBar;
    }
}
