/*
 * Drives a scroll animation through a pluggable ScrollDriver, with an Android Scroller by default,
 * and reports changes to an optional FlingListener. startScroll starts the driver, and each later
 * updateScroll call moves the animation forward, stores the new position and reports movement.
 * After every step notifyFinishedChange compares the driver's finished state with the cached
 * finished flag and calls a listener only when that state changes. If a negative duration is
 * passed, the duration is worked out from the distance and maxVelocity.
 */
package gesture;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.Objects;

public class FlingController {
    public FlingListener listener;

    public ScrollDriver scroller;
    /**
     * The default long and short durations in milliseconds, used only when startScroll is given a
     * negative duration.
     */
    public int duration = 400;
    public int shortDuration = 200;
    public int maxVelocity;
    /**
     * Starts true to match an idle driver, so the first state change is the move to not finished
     * when a scroll starts.
     */
    public boolean finished = true;
    public int currX;
    public int currY;

    /**
     *构建一个默认时间的scroll
     * @param context
     */

    public FlingController(Context context) {
        this(context, null);
    }

    /**
     * 构建一个默认时间的scroll
     * @param context 上下文
     * @param interpolator 差值器
     */
    public FlingController(Context context, Interpolator interpolator) {
        this(new ScrollerWrapper(context, interpolator));
    }

    public FlingController(ScrollDriver scroller) {
        setScroller(scroller);
    }

    /**
     * 取消当前的滚动，立即停止
     *
     */
    public final boolean abortFling() {
        // Stops the driver first so the finished check that follows sees the stopped state; the
        // return says whether that state changed.
        scroller.abortScroll();
        return notifyFinishedChange(true);
    }

    public final boolean isFinished() {
        return  finished;
    }

    public final boolean startScrollTo(int startX, int startY, int endX, int endY, int duration) {
        return startScroll(startX, startY, endX-startX, endY-startY, duration);
    }
    public final boolean startScrollHorizontal(int startX, int endX, int duration) {
        return startScrollTo(startX, 0, endX, 0, duration);
    }

    public final void setMaxVelocity(int velocity) {
        maxVelocity = velocity;
    }

    public void setScroller(ScrollDriver scroller) {
        Objects.requireNonNull(scroller);
        this.scroller = scroller;
    }
    /**
     * Returns whether the driver is still animating. The cached position is updated even when
     * nothing is moving, so the next call compares against the latest driver values.
     */
    public final boolean  updateScroll() {
        boolean isScrolling = scroller.computeScrollOffset();
        int newX = scroller.getCurrX();
        int newY = scroller.getCurrY();
        if (isScrolling && (newX != currX || newY != currY)) {
            // Passes the previous position first and the new position second.
            onScrollChanged(currX, currY, newX, newY);
        }
        currX = newX;
        currY = newY;//以上更新位置
        refreshFinished();
        return isScrolling;
    }

    public void  onScrollChanged(int l, int t, int oldL, int oldT) {
        FlingListener listener1 = listener;
        if (listener1!= null ) {
            listener1.onPositionChanged(l, t, oldL, oldT);
        }
    }

    /**
     * A zero delta on both axes does nothing and returns false, and the driver is not started.
     */
    public final boolean startScroll(int startX, int startY, int deltaX, int deltaY, int duration) {
        boolean isScrolling = false;
        if (deltaX != 0 || deltaY != 0) {
            isScrolling = true;
        }
        if (isScrolling) {
            currX = startX;
            currY = startY;
            // A negative duration means derive one from the distance; see computeDuration.
            if (duration < 0) {
                duration = computeDuration(deltaX, deltaY, maxVelocity, this.duration, shortDuration);
            }
            scroller.startScroll(startX, startY, deltaX, deltaY, duration);
            refreshFinished();//判断是否scroll结束
        }

        return isScrolling;
    }

    public void onFlingStart(boolean fromAbort) {
        FlingListener flingListener = listener;
        if (flingListener!= null) {
            flingListener.onAnimating( fromAbort);
        }
    }
    public void onFlingEnd() {
        FlingListener flingListener = listener;
        if (flingListener!= null) {
            flingListener.onFinished();
        }
    }

    public final void  refreshFinished() {
        notifyFinishedChange(false);
    }

    /**
     * 检查scroll是否结束，更新状态
     * @param fromAbort 是否手动结束的
     * @return 状态是否改变
     */
    public final boolean notifyFinishedChange(boolean fromAbort) {
        // Fires only on transitions: a change to finished calls onFlingStart and so
        // listener.onAnimating with fromAbort, and a change to not finished calls onFlingEnd and
        // so listener.onFinished.
        boolean isFinished = scroller.isScrollFinished();
        if ( finished == isFinished) {
            return  false;
        }
        finished = isFinished;
        if (isFinished) {
            onFlingStart(fromAbort);
        } else {
            onFlingEnd();
        }
        return  true;
    }

    /**
     * Scales the short duration by distance divided by maxVelocity and caps the result at the long
     * duration. Distance (300, 400) gives 500; with maxVelocity 1000 that is 500/1000*200+200 =
     * 300, and min(300, 400) gives 300. A maxVelocity of 0 returns the short duration, zero
     * distance returns 0, and a short duration larger than the long one throws.
     */
    public static int computeDuration(int distanceX, int distanceY, int maxVelocity, int duration, int shortDuration) {
        int duration1 = Math.abs(duration);
        int shortDuration1  = Math.abs(shortDuration);
        maxVelocity = Math.abs(maxVelocity);

        if (maxVelocity == 0) {
            return shortDuration1;
        }
        if (shortDuration1 > duration1) {
            throw new IllegalArgumentException();
        }
        float hypotenuse = (float) Math.sqrt(Math.abs(distanceX * distanceX) + Math.abs(distanceY * distanceY));
        if ( hypotenuse == 0) {
            return 0;
        }

        float duration2 = hypotenuse/(float) maxVelocity*shortDuration1 + shortDuration1;
        return Math.min((int) duration2, duration1);
    }

    /**
     * Adapts android.widget.Scroller to ScrollDriver by passing each call straight through.
     */
    public static class ScrollerWrapper implements ScrollDriver {
        public final Scroller scroller;

        public ScrollerWrapper(Context context, Interpolator interpolator) {
            scroller = new Scroller(context, interpolator);
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }

        @Override
        public boolean isScrollFinished() {
            return scroller.isFinished();
        }

        @Override
        public void abortScroll() {
            scroller.abortAnimation();
        }

        @Override
        public void startScroll(int currX, int currY, int left, int top, int duration) {
            scroller.startScroll(currX, currY, left, top, duration);
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }
    }

    public interface FlingListener{
        /**
         * 滑动中的返回，当前的位置
         * @param oldLeft 旧的位置
         * @param oldTop 旧的位置
         * @param left 目前的位置
         * @param top 目前的位置
         */
        void onPositionChanged(int oldLeft, int oldTop, int left, int top);

        /**
         * 滚动结束时回调
         * @param fromAbort 是否手动结束的
         */
        void  onAnimating(boolean fromAbort);

        /**
         * 开始滚动时回调
         */
        void onFinished();
    }

    /**
     * 抽象scroller
     */
    public interface ScrollDriver {
        int getCurrX();
        int getCurrY();
        boolean  isScrollFinished();
        void abortScroll();

        /**
         *开始滚动啊
         * @param current 起始的x位置
         * @param currentBottom 起始的y位置
         * @param deltaX x轴的位移
         * @param deltaY y轴的位移
         * @param distance 持续时间
         */
       void startScroll(int current, int currentBottom, int deltaX, int deltaY, int distance);

        boolean computeScrollOffset();
    }
}
