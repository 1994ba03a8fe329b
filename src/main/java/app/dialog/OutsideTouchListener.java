/*
 * Hit-tests each touch against the dialog's content rectangle, offset by the left and top saved
 * from the constructor's Rect. A miss is passed on to Dialog.onTouchEvent as a copied event. An up
 * outside the content becomes ACTION_OUTSIDE; below Android P the copy is instead rewritten as a
 * down placed beyond the window touch slop.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches that fall outside the dialog content to the dialog; touches inside are not consumed.
 */
public class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    /**
     * Only left and top of the given Rect are kept; width and height come from the content view on
     * each touch.
     */
    public final int contentLeft;
    public final int contentTop;
    /**
     * Window touch slop scaled for the display, used to move pre-P events just past the window
     * edge.
     */
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect contentRect) {
        this.dialog = dialog;
        contentLeft = contentRect.left;
        contentTop = contentRect.top;
        ViewConfiguration configuration = ViewConfiguration.get(dialog.getContext());
        touchSlop = configuration.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Looked up on every touch; if v has no android.R.id.content view, the getLeft call below
        // fails with a NullPointerException.
        View contentView = v.findViewById(android.R.id.content);
        // Example: contentLeft 40 and a content view at left 0 with width 600 give a hit range on
        // x from 40 up to, but not including, 640.
        int left = contentLeft + contentView.getLeft();
        int right = contentView.getWidth() + left;
        int top = contentTop + contentView.getTop();
        int bottom = contentView.getHeight() + top;
        // Touches inside return false so the view system keeps handling them normally.
        if (new RectF(left, top, right, bottom).contains(event.getX(),
                event.getY())) {
            return false;
        }
        // obtain makes a copy, so changing its action and location leaves the delivered event as
        // it was.
        MotionEvent newEvent = MotionEvent.obtain(event);
        // Only an up is relabelled; a down or move outside keeps its own action on this path.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            newEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // This branch overrides the ACTION_OUTSIDE set just above, so below P every forwarded
        // event arrives as a down.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Below Android P the event is sent as a down event placed just outside the window.
            newEvent.setAction(MotionEvent.ACTION_DOWN);
            // Example: with a slop of 8 the copy sits at (-9, -9), one pixel beyond the slop
            // margin outside the top-left corner.
            newEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        // Runs for every forwarded touch, not only for ACTION_UP.
        v.performClick();
        // The dialog's result becomes the listener's, so the dialog decides whether the touch is
        // consumed.
        return dialog.onTouchEvent(newEvent);
    }
}
