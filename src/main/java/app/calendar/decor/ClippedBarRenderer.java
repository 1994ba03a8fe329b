package app.calendar.decor;

import app.model.BarChartData;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.chart.bar.BarPathBuilder;
import app.chart.BarRenderHelper;
import app.chart.bar.ClippedSegment;
import app.chart.ValueFormatter;
import app.render.LinearAxis;
import app.style.AnimatedViewStyle;
import app.util2.FloatUtil;

/**
 * Renderer for bar charts clipped to the visible horizontal bounds
 * Handles bars that extend beyond those bounds
 */
public class ClippedBarRenderer extends TagBubbleDecoration<BarChartData, AnimatedViewStyle> {
    
    public ClippedBarRenderer(AnimatedViewStyle config, ValueFormatter formatter) {
        super(config, formatter);
    }
    
    /**
     * Draws bars clipped to the padding bounds
     *
     * @param canvas Canvas to draw on
     * @param recyclerView RecyclerView containing the chart items
     * @param axis Axis for value scaling
     */
    public <T extends LinearAxis> void drawClippedBars(Canvas canvas, RecyclerView recyclerView, T axis) {
        float rightBoundary = recyclerView.getWidth() - recyclerView.getPaddingRight();
        float leftBoundary = recyclerView.getPaddingLeft();
        int count = recyclerView.getChildCount();
        
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            // Every child's tag must be a non-null BarChartData, or the cast or getSegments call
            // fails.
            BarChartData tagObj = (BarChartData) child.getTag();
            
            List<BarChartData.Segment> data = tagObj.getSegments();
            List<ClippedSegment> segments = BarRenderHelper.buildSegments(child, recyclerView, axis, config, data);
            
            for (int j = 0; j < segments.size(); j++) {
                ClippedSegment segment = segments.get(j);
                // Segments may be changed in place by drawClippedSegment.
                drawClippedSegment(canvas, segment, leftBoundary, rightBoundary, segment.color);
            }
        }
    }
    
    /**
     * Draws a single clipped segment with appropriate rendering method
     *
     * @param canvas Canvas to draw on
     * @param segment Segment to draw
     * @param oldTagLeft Left boundary
     * @param oldTagRight Right boundary
     * @param fillColor Fill color for the segment
     */
    public void drawClippedSegment(Canvas canvas, ClippedSegment segment, float oldTagLeft, float oldTagRight, int fillColor) {
        // Fully hidden: segment entirely before left boundary
        if (FloatUtil.isLessOrEqual(segment.right, oldTagLeft)) {
            return;
        }
        
        // Partially hidden: segment crosses left boundary
        if (segment.left < oldTagLeft && segment.right > oldTagLeft) {
            ClippedSegment clippedSegment = segment;
            // This alias changes the segment itself, so its left edge stays clamped to the
            // boundary after this call.
            clippedSegment.left = oldTagLeft;
            BarPathBuilder.build(segment, 36f, 7);
            Path updatedPath = clippedSegment.isCurved ? BarPathBuilder.build(segment, 36f, 7) : BarPathBuilder.build(segment, 0f, BarPathBuilder.ALL);
            // Clipped parts use config.originY instead of the segment's own colour.
            fillPaint.setColor(config.originY);
            canvas.drawPath(updatedPath, fillPaint);
            return;
        }
        
        // Fully shown: segment entirely within visible area
        if (FloatUtil.isGreaterOrEqual(segment.left, oldTagLeft) && FloatUtil.isLessOrEqual(segment.right, oldTagRight)) {
            fillPaint.setColor(fillColor);
            ClippedSegment clippedSegment = segment;
            BarPathBuilder.build(clippedSegment, 36f, BarPathBuilder.TOP);
            Path updatedPath = clippedSegment.isCurved ? BarPathBuilder.build(segment, 36f, BarPathBuilder.TOP) : BarPathBuilder.build(segment, 0f, BarPathBuilder.ALL);
            canvas.drawPath(updatedPath, fillPaint);
            return;
        }
        
        // Partially cut: segment crosses right boundary
        if (FloatUtil.isLessOrEqual(segment.left, oldTagRight) && segment.right > oldTagRight) {
            ClippedSegment clippedSegment = segment;
            // This works out to oldTagRight, so the segment's right edge is clamped in place.
            clippedSegment.right = clippedSegment.left + (oldTagRight - clippedSegment.left);
            BarPathBuilder.build(segment, 36f, 5);
            Path updatedPath = clippedSegment.isCurved ? BarPathBuilder.build(segment, 36f, 5) : BarPathBuilder.build(segment, 0f, BarPathBuilder.ALL);
            fillPaint.setColor(config.originY);
            canvas.drawPath(updatedPath, fillPaint);
        }
    }
}
