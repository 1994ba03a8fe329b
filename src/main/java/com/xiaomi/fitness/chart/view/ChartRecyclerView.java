/*
 * A RecyclerView base for charts that builds its style config in the constructor through the
 * subclass's createConfig. It scales fling velocity by that config and keeps the last
 * ChartItemDecoration added, so Y-axis settings can be forwarded to it. Down, move, up and cancel
 * touches go to an optional listener before normal handling.
 */
package com.xiaomi.fitness.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import decoration.ChartItemDecoration;
import app.render.LinearAxis;
import app.style.ViewStyle;

public abstract class ChartRecyclerView<T extends ViewStyle, I extends ChartItemDecoration> extends RecyclerView {
    public T config;
    public Boolean enabled = false;

    public ChartRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // createConfig runs inside this constructor, before subclass field initializers, so
        // implementations should depend only on their arguments.
        config = createConfig(context, attrs);
    }

    public abstract T createConfig(Context context, AttributeSet attrs);

    // 按配置比例缩放 fling 速度
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The compound assignment casts the product back to int: velocity 1000 with startTime 0.5
        // becomes 500.
        velocityX *= config.startTime;
        velocityY *= config.startTime;

        return super.fling(velocityX, velocityY);
    }

    public I itemDecoration;

    public I getItemDecoration() {
        return itemDecoration;
    }

    @Override
    public void addItemDecoration(ItemDecoration decor) {
        super.addItemDecoration(decor);
        if (decor instanceof ChartItemDecoration) {
            itemDecoration = (I) decor;
        }
    }

    public interface OnChartTouchListener {
        void onDown(MotionEvent event);

        void onMove(MotionEvent event);

        void onUp(MotionEvent event);

        void onCancel();

        void onClick();
    }

    public ChartRecyclerView.OnChartTouchListener touchListener;

    public void setOnChartTouchListener(ChartRecyclerView.OnChartTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // 0 and 2 are ACTION_DOWN and ACTION_MOVE. Up and cancel use the unmasked action, so
        // secondary pointer ups miss.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (touchListener != null) touchListener.onDown(e);
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            if (touchListener != null) touchListener.onUp(e);
        } else if (e.getAction() == MotionEvent.ACTION_CANCEL) {
            if (touchListener != null) touchListener.onCancel();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (touchListener != null) touchListener.onMove(e);
        }

        // Listener callbacks have already run by this point, and RecyclerView's own result is
        // returned unchanged.
        return super.onTouchEvent(e);
    }

    /**
     * Y轴刻度配置
     */
    public <Y extends LinearAxis> void setYAxis(Y yAxis) {
        // Needs a ChartItemDecoration added first, since itemDecoration is null until then.
        itemDecoration.setYAxis(yAxis);
    }

}
