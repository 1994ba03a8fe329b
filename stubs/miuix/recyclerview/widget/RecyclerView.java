// Stand-in for the maker's UI library miuix: miuix.recyclerview.widget.RecyclerView (not served by any registry).
package miuix.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The library's recycler view, on the AndroidX one. */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
