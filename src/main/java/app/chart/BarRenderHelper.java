package app.chart;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.chart.bar.ClippedSegment;
import app.model.BarChartData;
import app.model.TimedChartEntry;
import app.render.LinearAxis;
import app.style.ViewStyle;

/**
 * Geometry of the RecyclerView bar charts. Values map onto the content height: the bottom padding
 * plus config.posX is the axis minimum, the top padding plus config.posY the axis maximum.
 */
public class BarRenderHelper {

    public static float valueToY(float value, RecyclerView parent, LinearAxis axis, ViewStyle config) {
        float bottom = parent.getHeight() - parent.getPaddingBottom() - config.posX;
        return bottom - (value - axis.getMinValue()) * getPixelsPerUnit(parent, axis, config);
    }

    /**
     * Pixels per axis unit over the content height; 0 when the axis has no range.
     */
    public static float getPixelsPerUnit(RecyclerView parent, LinearAxis axis, ViewStyle config) {
        float bottom = parent.getHeight() - parent.getPaddingBottom() - config.posX;
        float top = parent.getPaddingTop() + config.posY;
        float range = axis.getMaxValue() - axis.getMinValue();
        return range <= 0 ? 0f : (bottom - top) / range;
    }

    /**
     * The stacked parts of a bar, each from the axis minimum up to its own value, in the bar's
     * column of the child (see getBarRect).
     */
    public static List<ClippedSegment> buildSegments(View child, RecyclerView parent, LinearAxis axis, ViewStyle config, List<BarChartData.Segment> segments) {
        float barWidth = config.width > 0 ? Math.min(config.width, child.getWidth()) : child.getWidth();
        float left = child.getLeft() + (child.getWidth() - barWidth) / 2f;
        float bottom = valueToY(axis.getMinValue(), parent, axis, config);
        List<ClippedSegment> result = new ArrayList<>();
        for (BarChartData.Segment segment : segments) {
            float top = valueToY(segment.value, parent, axis, config);
            result.add(new ClippedSegment(left, top, left + barWidth, bottom, segment.color, segment.isTop));
        }
        return result;
    }

    /**
     * The bar of an entry: config.width wide (the child's width when unset or wider), centred in
     * the child, from the axis minimum up to the entry's value; a value below the minimum (a day
     * without one) gives no height.
     */
    public static RectF getBarRect(View child, RecyclerView parent, LinearAxis axis, ViewStyle config, TimedChartEntry entry) {
        float barWidth = config.width > 0 ? Math.min(config.width, child.getWidth()) : child.getWidth();
        float left = child.getLeft() + (child.getWidth() - barWidth) / 2f;
        float top = valueToY(entry.getY(), parent, axis, config);
        float bottom = valueToY(axis.getMinValue(), parent, axis, config);
        return new RectF(left, Math.min(top, bottom), left + barWidth, bottom);
    }

    /**
     * The point at x on the line through a and b; a vertical line gives a's height.
     */
    public static PointF intersect(PointF a, PointF b, float x) {
        if (b.x == a.x) {
            return new PointF(x, a.y);
        }
        float slope = (b.y - a.y) / (b.x - a.x);
        return new PointF(x, a.y + slope * (x - a.x));
    }

    /**
     * The closed band from the line start-end down (or up) to yEnd.
     */
    public static Path buildBandPath(PointF start, PointF end, float yEnd) {
        Path path = new Path();
        path.moveTo(start.x, start.y);
        path.lineTo(end.x, end.y);
        path.lineTo(end.x, yEnd);
        path.lineTo(start.x, yEnd);
        path.close();
        return path;
    }
}
