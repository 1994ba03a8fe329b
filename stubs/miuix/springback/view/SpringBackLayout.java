// Stand-in for the maker's UI library miuix: miuix.springback.view.SpringBackLayout (not served by any registry).
package miuix.springback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The library's overscroll container around one scrolling view; here a plain frame without the spring effect. */
public class SpringBackLayout extends FrameLayout {

    public SpringBackLayout(Context context) {
        super(context);
    }

    public SpringBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
