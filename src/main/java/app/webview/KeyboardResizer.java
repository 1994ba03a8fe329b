/*
 * Shrinks an activity's content view while the soft keyboard covers part of the window, then
 * restores it. Each global layout pass compares the visible window height with the root view
 * height. A gap of more than a quarter of the root counts as the keyboard being open. The original
 * layout height is saved when the keyboard shows and restored when it hides.
 */
package app.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizer {
    public View contentView;
    public int savedContentHeight = 0;
    public int lastVisibleHeight;
    public FrameLayout.LayoutParams contentParams;

    public KeyboardResizer(Activity activity) {
        // Takes the first child of android.R.id.content, so the activity must already have set its
        // content view.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> KeyboardResizer.this.adjustContentHeight());
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public final int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    public final void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight == lastVisibleHeight) {
            return;
        }

        int rootViewHeight = contentView.getRootView().getHeight();
        int keyboardHeight = rootViewHeight - visibleHeight;
        // Example: a 2000 px root with 1200 px visible gives a gap of 800, which is more than 500,
        // so the content height becomes 1200; with 1950 px visible the gap is 50, treated as
        // hidden.
        if (keyboardHeight > rootViewHeight / 4) {
            // keyboard show
            if (savedContentHeight == 0) {
                // Zero means nothing is saved, so only the first open state records the original
                // height and later resizes while open do not overwrite it.
                savedContentHeight = contentParams.height;
            }
            contentParams.height = rootViewHeight - keyboardHeight;
        } else {
            // keyboard hide
            if (savedContentHeight != 0) {
                contentParams.height = savedContentHeight;
                savedContentHeight = 0;
            }
        }

        contentView.requestLayout();
        lastVisibleHeight = visibleHeight;
    }

    public static void attach(Activity activity) {
        // The instance stays alive through the layout listener it registers, so callers need not
        // keep it.
        new KeyboardResizer(activity);
    }
}
