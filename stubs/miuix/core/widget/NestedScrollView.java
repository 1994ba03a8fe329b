// Stand-in for the maker's UI library miuix: miuix.core.widget.NestedScrollView (not served by any registry).
package miuix.core.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The library's nested scroll view, on the AndroidX one. */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
