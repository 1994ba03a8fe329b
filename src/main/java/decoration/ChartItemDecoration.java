package decoration;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.decor.BarChartXAxisRenderer;
import app.render.AxisConfig;
import app.render.LinearAxis;
import app.style.ViewStyle;

/**
 * Base of the decorations that draw a RecyclerView chart: its y axis, x axis and style, and the
 * x-axis renderer built on that style.
 */
public abstract class ChartItemDecoration<V extends ViewStyle, A extends LinearAxis> extends RecyclerView.ItemDecoration {
    public A mYAxis;
    public AxisConfig mXAxis;
    public V mBarChartAttrs;
    public BarChartXAxisRenderer<V> xAxisRenderer;

    public ChartItemDecoration(A yAxis, AxisConfig xAxis, V barChartAttrs) {
        this.mYAxis = yAxis;
        this.mXAxis = xAxis;
        this.mBarChartAttrs = barChartAttrs;
        this.xAxisRenderer = new BarChartXAxisRenderer<>(barChartAttrs);
    }

    public void setYAxis(A yAxis) {
        this.mYAxis = yAxis;
    }

    public void setXAxis(AxisConfig xAxis) {
        this.mXAxis = xAxis;
    }
}
