// Stand-in for the maker's UI library miuix: miuix.appcompat.app.Fragment (not served by any registry).
package miuix.appcompat.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

/** The library's fragment base: its content comes from the inflate hook s, and it shares the activity's action bar. */
public class Fragment extends androidx.fragment.app.Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return s(inflater, container, savedInstanceState);
    }

    /** Inflates the fragment's content view; none by default. */
    public View s(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The action bar of the host activity, or null. */
    public ActionBar w2() {
        FragmentActivity activity = getActivity();
        return activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).i1() : null;
    }
}
