/*
 * Sets up a SwipeDismissBehavior and turns touch events into pausing and resuming the snackbar
 * timeout for its callback. Down inside the child pauses the timeout, while up or cancel resumes
 * it.
 */
package snackbar;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.Snackbar.SnackbarLayout;

public class SwipeDismissHelper
{
    /**
     * Must be set before touches arrive; while it is null, pause and resume do nothing, because
     * matchesCallback rejects null.
     */
    public SnackbarManager.Callback callback;
    
    public SwipeDismissHelper(SwipeDismissBehavior<?> helper)
    {
        // Fading starts at 10% of the swipe distance and ends at 60%. Direction 0 is
        // SwipeDismissBehavior's start-to-end.
        helper.setStartAlphaSwipeDistance(0.1f);
        helper.setEndAlphaSwipeDistance(0.6f);
        helper.setSwipeDirection(0);
    }
    
    public void onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Down (0): the timeout pauses only when parent.isPointInChildBounds accepts the child
            // and the touch point.
            case 0:
                if(parent.isPointInChildBounds(child, (int) ev.getX(), (int) ev.getY()))
                {
                    SnackbarManager.getInstance().pauseTimeout(callback);
                }
                break;
            // Up (1) and cancel (3) resume the timeout. This is harmless when no pause happened,
            // because resumeTimeout acts only on a paused record.
            case 1:
            case 3:
                SnackbarManager.getInstance().resumeTimeout(callback);
                break;
            case 2:
            default:
                break;
        }
    }

    public boolean canSwipeDismiss(View child)
    {
        // Only SnackbarLayout children can be swiped away.
        return child instanceof SnackbarLayout;
    }
}
