/*
 * A LinearLayoutManager that never scrolls vertically and multiplies each horizontal scroll step
 * by speedRatio. It takes its orientation, reverse-layout flag and starting ratio from the
 * ViewStyle it is built with. resetSpeedRatio chooses between a caller-set customSpeedRatio and
 * the configured value.
 */
package com.xiaomi.fitness.chart.barchart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLogger;
import app.style.ViewStyle;

public class SpeedRatioLayoutManager extends LinearLayoutManager {

    /**
     * -1 means unset; resetSpeedRatio treats anything above -1, 0 included, as a custom ratio.
     */
    public double customSpeedRatio = -1;
    public ViewStyle config;

    public SpeedRatioLayoutManager(Context context, ViewStyle config) {
        super(context);
        this.config = config;
        // Passed straight to setOrientation, so originX must be HORIZONTAL or VERTICAL.
        setOrientation(config.originX);
        AppLogger.INSTANCE.logDebug("SpeedRatioLayoutManager","layoutManagerReverseLayout:"+config.isVerticalOnly);
        setReverseLayout(config.isVerticalOnly);

        speedRatio = config.endTime;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    public double speedRatio;

    // 按速度比例缩放滚动距离，完全消耗时返回原始距离
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With speedRatio 0.5 and dx 10 the layout is asked to scroll 5; if it moves 5, 10 is
        // reported, while stopping at an edge after 2 reports 2.
        int v = super.scrollHorizontallyBy((int) (speedRatio * dx), recycler, state);
        if (v == (int) (speedRatio * dx)) {
            v = dx;
        }
        return v;
    }

    // 优先使用自定义比例，否则恢复配置中的默认比例
    public void resetSpeedRatio() {
        if (customSpeedRatio > -1) {
            speedRatio = customSpeedRatio;
        } else {
            speedRatio = config.endTime;
        }
    }

    /**
     * Leaves config null and speedRatio at 0; resetSpeedRatio reads config, so config must be
     * assigned before it is called.
     */
    public SpeedRatioLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setSpeedRatio(double ratio) {
        speedRatio = ratio;
    }

}
