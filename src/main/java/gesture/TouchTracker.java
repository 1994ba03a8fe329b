/*
 * Tracks the raw screen coordinates of one touch gesture so callers can read movement since the
 * last event and since the down event. It also offers view hit-testing, tap detection from system
 * timeouts and slop, and clamping of a drag delta to a range. update must be called with each
 * event, including ACTION_DOWN, because the total deltas are measured from the down point.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class TouchTracker {
    public float rawX;
    public float rawY;
    public float prevRawX;
    public float prevRawY;
    public float downX;
    public float downY;


    /**
     * Uses the view's bounds within its parent, so x and y must be in the parent's coordinates;
     * the right and bottom edges are excluded.
     */
    public static boolean isPointInView(View view, int x, int y) {
        return x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom();
    }

    public static void requestParentDisallow(View view, boolean disallow) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * Gives the angle of the whole gesture above the horizontal, from 0 to 90 degrees; dx 30 and
     * dy 30 give 45. When dx is 0, including motion that is purely vertical, it returns 0.
     */
    public double getSwipeAngle() {
        float totalDeltaX = getTotalDeltaX();
        if (totalDeltaX == 0.0f) {
            return 0.0d;
        }
        return Math.toDegrees(Math.atan(Math.abs(getTotalDeltaY()) / Math.abs(totalDeltaX)));
    }

    /**
     * Only ACTION_UP can count as a tap: the gesture must last less than the pressed-state
     * duration plus the tap timeout, and must move less than the touch slop on each axis.
     */
    public boolean isTap(MotionEvent event, Context context) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int pressedStateDuration = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
            int scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            long eventTime = event.getEventTime() - event.getDownTime();
            int totalDeltaX = (int) getTotalDeltaX();
            int totalDeltaY = (int) getTotalDeltaY();
            return eventTime < ((long) pressedStateDuration) && Math.abs(totalDeltaX) < scaledTouchSlop && Math.abs(totalDeltaY) < scaledTouchSlop;
        }
        return false;
    }

    public void update(MotionEvent event) {
        // The previous position is saved before being overwritten, so getDeltaX gives the movement
        // since the last update.
        this.prevRawX = this.rawX;
        this.prevRawY = this.rawY;
        this.rawX = event.getRawX();
        this.rawY = event.getRawY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = this.rawX;
            this.downY = this.rawY;
        }
    }

    /**
     * Reduces delta so that position + delta stays within min and max: position 90, max 100 and
     * delta 20 give a target of 110, so the result is 20 + (100 - 110) = 10.
     */
    public static int clampDelta(int position, int min, int max, int delta) {
        if (delta == 0) {
            return 0;
        }
        int target = position + delta;
        if (target < min) {
            return delta + (min - target);
        }
        return target > max ? delta + (max - target) : delta;
    }

    public float getDeltaX() {
        return this.rawX - this.prevRawX;
    }

    public float getTotalDeltaX() {
        return this.rawX - this.downX;
    }

    public float getTotalDeltaY() {
        return this.rawY - this.downY;
    }
}
