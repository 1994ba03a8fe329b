/*
 * Collapses and expands this layout by animating its layout height between 0 and a stored default
 * height, and hides it once it is nearly closed. The default height is captured from the first
 * measurement after creation unless it is set explicitly. toggle, expand and collapse flip the
 * expanded flag and then start an animation. Each animation waits half its duration, then runs for
 * the other half, calling setViewHeight on every frame.
 */
package com.xiaomi.fitness.baseui.calendar.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

public class ExpandLinearLayout extends LinearLayout {
    /**
     * Always this layout. setViewHeight changes visibility on this layout, not on its argument.
     */
    public View targetView;
    /**
     * Stays 0 until the posted capture runs or setDefViewHeight is called. While it is 0, both
     * animations run from 0 to 0.
     */
    public int defViewHeight;
    public boolean expanded;
    public long animationDuration;

    public ExpandLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        targetView = this;
        expanded = true; // 默认是展开的
        animationDuration = 300; // 默认动画持续时间 300ms

        // 在 post 中获取准确的 View 高度
        captureDefaultHeight();
    }

    // 捕获默认高度后执行
    public final void captureDefaultHeight() {
        targetView.post(new Runnable() {
            @Override
            public void run() {
                // 获取 View 的准确高度并存储
                if (defViewHeight <= 0) {
                    // Only an unset height is captured, so a value given to setDefViewHeight
                    // before this runs is kept.
                    defViewHeight = targetView.getMeasuredHeight();
                }
            }
        });
    }

    // 切换展开和折叠状态
    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    // 折叠
    public void collapse() {
        expanded = false;
        animateHeight(animationDuration);
    }

    // 展开
    public void expand() {
        expanded = true;
        animateHeight(animationDuration);
    }

    // 设置是否展开
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (!expanded) {
            // Only collapsing animates here, with 100 ms split into a 50 ms delay and 50 ms of
            // motion. Passing true just sets the flag.
            animateHeight(100);
        }
    }

    // 设置动画持续时间
    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    // 设置默认高度
    public void setDefViewHeight(int height) {
        this.defViewHeight = height;
    }

    // 动画高度变化
    public final void animateHeight(long duration) {
        ValueAnimator valueAnimator;
        if (expanded) {
            // Expanding always starts from 0, whatever the current height is.
            valueAnimator = ValueAnimator.ofFloat(0, defViewHeight);
            // 展开时使用 0 到目标高度的变化
        } else {
            valueAnimator = ValueAnimator.ofFloat(defViewHeight, 0);
            // 折叠时使用目标高度到 0 的变化
        }

        // For example, 300 ms gives a 150 ms delay and 150 ms of animation.
        valueAnimator.setDuration(duration / 2); // 设置动画持续时间
        valueAnimator.setStartDelay(duration / 2);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> applyAnimatedHeight(animation));
        valueAnimator.start();
    }

    // 应用动画更新的高度
    private void applyAnimatedHeight(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        // The animated float is truncated to whole pixels.
        setViewHeight(targetView, (int) value);
    }

    // 设置 View 高度
    public void setViewHeight(View v, int height) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = height; // 设置高度
        v.setLayoutParams(params);
        v.requestLayout();
        // While collapsing, the layout is hidden at 20 pixels or less. While expanding, it turns
        // visible from 20 pixels on, so heights below 20 keep the earlier visibility.
        if (!expanded && height <= 20) {
            setVisibility(GONE);
            return;
        }
        if (height >= 20) {
            setVisibility(VISIBLE);
        }
    }
}
