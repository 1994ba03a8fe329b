/*
 * Draws glucose-style chart layers onto a canvas over a RecyclerView, reading each visible child's
 * tag and skipping any tag that is not a GlucoseChartSet. setGradientStops turns threshold values
 * into hard-edged colour bands in colors and stopPositions, which drawTrendLine later uses as the
 * shader for one path stroked across all children. drawGradientBars fills the areas between bottom
 * and top value series, and drawTrendLine also records per-point x ranges on each chart set and
 * draws the circular indicators. The dashed guides and guide band mark two values with the same
 * value-to-pixel mapping. Four Paint objects made in initPaints are shared by every draw call,
 * which changes their shader, colour and alpha as it goes.
 */
package app.calendar.decor;

import app.model.AGPDetailList;
import app.model.BloodGlucoseLineChartData;
import app.model.FingerBSList;
import app.model.GlucoseChartSet;
import app.model.TimedChartEntry;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chart.BarRenderHelper;
import app.chart.ValueFormatter;
import app.chart.path.PathPainter;
import app.res.ChartColors;
import app.log.AppLogger;
import app.render.SteppedAxis;
import app.style.ExtendedStyle;
import app.util2.ColorUtil;
import app.util2.ScreenUtils;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;

/**
 * Gradient Chart Renderer
 */
public class GradientChartRenderer extends TagBubbleDecoration<TimedChartEntry, ExtendedStyle> {
    
    /**
     * Gets a new shader before each fill in drawGradientBars and drawGradientBand, so neither call
     * keeps the other's gradient.
     */
    public Paint fillPaint2; // For gradient fill
    public Paint borderPaint; // For indicator
    public Paint linePaint2; // For line drawing
    public Paint dashPaint; // For dashed guides
    /**
     * drawGradientBars and drawTrendLine both overwrite this and scale at the start of each call,
     * before their empty-list check.
     */
    public Float offsetY = 1f;
    public Float scale = 1f;
    
    // Gradient configuration
    public int[] colors = {
            0xffff0000,
            0xff0000ff,
            0xff00ff00,
            0xff888888
    };
    /**
     * Null until setGradientStops runs; Android's LinearGradient then spaces colors evenly. Once
     * set, it has one entry per entry of colors.
     */
    public float[] stopPositions;
    public Boolean enabled = false;
    
    /**
     * initPaints reads config, so it must run after super has stored the style.
     */
    public GradientChartRenderer(ExtendedStyle config, ValueFormatter formatter) {
        super(config, formatter);
        initPaints();
    }
    
    
    @Override
    public void setFormatter(ValueFormatter f) {
        this.formatter = f;
    }
    
    public void setEnabled(Boolean enabled) {this.enabled = enabled;}
    
    
    
    /**
     * @param colorsParam ordered in which to display
     * @param metrix values in the same order as colorsParam,
     * will be used to determine the % of each color shown
     * */
    public void setGradientStops(List<Integer> colorsParam, List<Float> metrix, SteppedAxis axis) {
        // Bands are one more than the thresholds: n thresholds split the 0..max range into n + 1
        // colours, so colorsParam needs at least n + 1 entries.
        float colorSize = metrix.size() + 1;
        float[] percents = new float[(int) colorSize];
        
        float max = axis.getMaxValue();
        float min = 0f;
        float valSpan = max - min;
        
        //starting from the top - descending values //
        Collections.reverse(metrix);
        for (int i = 0; i < metrix.size(); i++) {
            if (i > 0) {
                // Each band's height is the gap between successive thresholds as a fraction of the
                // range. With max 25 and thresholds [4, 10]: reversed [10, 4], percents 0.6 then
                // 0.6 + 6/25 = 0.84, and then 1.0.
                percents[i] = percents[i - 1] + (metrix.get(i - 1) - metrix.get(i)) / valSpan;
            }
            else {
                percents[i] = (max - metrix.get(i)) / valSpan;
            }
        }
        // The last band always reaches the bottom. With no thresholds this is the only entry,
        // giving one solid colour over [0, 1].
        percents[metrix.size()] = 1.0f;
        
        colors = new int[(int) (colorSize * 2)];
        stopPositions = new float[(int) (colorSize * 2)];
        int positionIndex = 0;
        
        // Each colour is written twice, at the start and end of its band, so the shader makes hard
        // edges rather than blends. For the example above the stops are 0–0.6, 0.6–0.84 and
        // 0.84–1.0.
        for (int i = 0; i < colorSize; i++) {
            colors[positionIndex] = colorsParam.get(i);
            colors[positionIndex + 1] = colorsParam.get(i);
            if (i == 0) {
                stopPositions[positionIndex] = 0;
            }
            else {
                stopPositions[positionIndex] = percents[i - 1];
            }
            stopPositions[positionIndex + 1] = percents[i];
            positionIndex += 2;
        }
    }
    
    
    public <T extends TimedChartEntry> void drawGradientBars(Canvas canvas, RecyclerView recyclerView, SteppedAxis axis) {
        
        int count = recyclerView.getChildCount();
        
        // drawTrendLine also sets this paint's width, so it is set again on every call.
        linePaint2.setStrokeWidth(ScreenUtils.dpToPxDefault(1));
        linePaint2.setStrokeCap(Paint.Cap.ROUND);
        linePaint2.setStrokeJoin(Paint.Join.ROUND);
        
        Float TOP = (float) recyclerView.getPaddingTop();
        // config.posX is taken off the bottom padding edge to give the plot's baseline.
        Float BOTTOM = (float) recyclerView.getHeight() - recyclerView.getPaddingBottom() - config.posX;
        
        
        float offsetGradientYBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
        float offsetGradientYTop = recyclerView.getTop() + recyclerView.getPaddingTop();
        
        offsetY = BOTTOM + config.posY;
        scale = (BOTTOM - TOP) / axis.getMaxValue();
        
        // Returns only after offsetY and scale have been updated, so they change even when nothing
        // is drawn.
        if (count <= 0) return;
        
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            TimedChartEntry tagObj = (TimedChartEntry) child.getTag();
            
            if (!(tagObj instanceof GlucoseChartSet)) { continue; }
            
            GlucoseChartSet chart = ((GlucoseChartSet) tagObj);
            
            List<AGPDetailList> agpEntries = chart.getAgpList();
            float daylongWidth = child.getWidth();
            float referencePositionX = child.getRight();
            int initialpositionXLeft = child.getLeft();
            // An empty AGP list leaves this child's area blank.
            if (agpEntries.size() <= 0) { continue; }
            
            for (int k = 0; k < agpEntries.size(); k++) {
                AGPDetailList thisValueAGPDetail = agpEntries.get(k);
                int ENTRYSIZE = thisValueAGPDetail.getListValueTop().size();
                
                List<Float> topValues = thisValueAGPDetail.getListValueTop();
                List<Float> bottomValues = thisValueAGPDetail.getListValueBottom();
                
                // A series needs at least two points to make one quad. Shorter series are skipped,
                // which also avoids dividing by zero in step.
                if (ENTRYSIZE > 1) {
                    // Points run from the child's right edge leftward: width 280 with 8 values
                    // gives step 40, and point 7 lands on the left edge.
                    float step = daylongWidth / (ENTRYSIZE - 1);
                    AppLogger.INSTANCE.logVerboseDefault("thisValueAGPDetail   " + thisValueAGPDetail.getTypeValue() + "  " + ENTRYSIZE + "  " + count);
                    // Each pass builds the quad top(j-1), bottom(j-1), bottom(j), top(j), so
                    // bottomValues must be at least as long as topValues.
                    for (int j = 1; j < ENTRYSIZE; j++) {
                        Path updatedPath = new Path();
                        float Y0 = BarRenderHelper.valueToY(bottomValues.get(j - 1), recyclerView, axis, config); // yBottomFirst (start y)
                        float y1 = BarRenderHelper.valueToY(topValues.get(j - 1), recyclerView, axis, config); // yTopFirst (start y)
                        float xLeftFirst = referencePositionX - ((j - 1) * step);
                        updatedPath.moveTo(xLeftFirst, y1);
                        // Type 3 skips the bottom points, so its path is just the top edge from
                        // j-1 to j, which is stroked as a line below.
                        if (thisValueAGPDetail.getTypeValue() != 3) updatedPath.lineTo(xLeftFirst, Y0);
                        float y2 = BarRenderHelper.valueToY(bottomValues.get(j), recyclerView, axis, config); // yBottomSecond (end y)
                        float y3 = BarRenderHelper.valueToY(topValues.get(j), recyclerView, axis, config); // yTopSecond (end y)
                        if (thisValueAGPDetail.getTypeValue() != 3) updatedPath.lineTo(referencePositionX - (j * step), y2);
                        updatedPath.lineTo(referencePositionX - (j * step), y3);
                        updatedPath.close();
                        // Both gradient colours are the same, so the fill is a solid colour for
                        // the type. A new shader is made for every quad.
                        fillPaint2.setShader(new LinearGradient(0, offsetGradientYBottom, 0, offsetGradientYTop, new int[]{colorForType(thisValueAGPDetail.getTypeValue()), colorForType(thisValueAGPDetail.getTypeValue())}, null, Shader.TileMode.CLAMP));
                        if (thisValueAGPDetail.getTypeValue() == 3) {
                            linePaint2.setShader(null);
                            linePaint2.setColor(colorForType(thisValueAGPDetail.getTypeValue()));
                            canvas.drawPath(updatedPath, linePaint2);
                        }
                        else {
                            new PathPainter(fillPaint2, updatedPath).draw(canvas);
                        }
                    }//end step
                }
            }
        }
        
    }
    
    /**
     * Builds one path across every child, stroked once at the end, so circles drawn in the loop
     * end up under the line.
     */
    public <T extends TimedChartEntry> void drawTrendLine(Canvas canvas, RecyclerView recyclerView, SteppedAxis axis) {
        
        int count = recyclerView.getChildCount();
        
        linePaint2.setStrokeWidth(ScreenUtils.dpToPxDefault(1));
        
        Path updatedPath = new Path();
        
        
        Float TOP = (float) recyclerView.getPaddingTop();
        Float BOTTOM = (float) recyclerView.getHeight() - recyclerView.getPaddingBottom();
        
        // Uses the same baseline as drawGradientBars, with config.posY added, before BOTTOM itself
        // is lowered by posX.
        offsetY = (BOTTOM - config.posX) + config.posY;
        
        BOTTOM -= config.posX;
        
        float gradientTopOffset = TOP;
        float gradientBottomOffset = BOTTOM;
        
        scale = (BOTTOM - TOP) / axis.getMaxValue();
        
        if (count <= 0) return;
        
        BloodGlucoseLineChartData previousIndicatorData = null;
        boolean intersectionBool = false;
        
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            TimedChartEntry tagObj = (TimedChartEntry) child.getTag();
            if (!(tagObj instanceof GlucoseChartSet)) { continue; }
            
            GlucoseChartSet iterationCurrentChartSet = ((GlucoseChartSet) tagObj);
            // Cleared on each draw, so the ranges always describe the latest layout.
            iterationCurrentChartSet.getSegmentRanges().clear();
            List<BloodGlucoseLineChartData> datalist = iterationCurrentChartSet.getDataList();
            float daylongWidth = child.getWidth();
            // Only used when datalist is non-empty, either in the point loop or with more than one
            // entry for indicators.
            float itemGap = daylongWidth / datalist.size();
            float dayStartingPosition = child.getRight();
            float dayEndingPosition = child.getLeft();
            // A day holds 288 five-minute slots (24 × 60 / 5), so this is one slot's width in
            // pixels.
            float singleFiveMinuteUnitInteger = daylongWidth / 288f;
            if (datalist.size() > 0) {
                float daylongStartingOffset = BarRenderHelper.valueToY(datalist.get(0).getValue(), recyclerView, axis, config);
                // From the second child on, the path starts at the right edge at the height of the
                // previous child's last value, so the line carries across the join when the first
                // point continues a segment.
                if (i > 0 && previousIndicatorData != null) { daylongStartingOffset = BarRenderHelper.valueToY(previousIndicatorData.getValue(), recyclerView, axis, config); }
                
                updatedPath.moveTo(dayStartingPosition, daylongStartingOffset);
                for (int j = 0; j < datalist.size(); j++) {
                    
                    // values outside 0..25 break the line; the first point after a break starts a short segment
                    boolean outOfRange;
                    // Values below 0 or above 25 break the line. They also reset intersectionBool,
                    // which persists across children.
                    if (datalist.get(j).getValue() >= 0 && datalist.get(j).getValue() <= 25.0f) {
                        outOfRange = false;
                    }
                    else {
                        outOfRange = true;
                        intersectionBool = false;
                    }
                    float trendOffset = BarRenderHelper.valueToY(datalist.get(j).getValue(), recyclerView, axis, config);
                    
                    if (outOfRange) {
                        updatedPath.moveTo(dayStartingPosition - (j * itemGap), trendOffset);
                    }
                    else {
                        if (!intersectionBool) {
                            // The first in-range point after a break draws a stub 0.3 slot wide so
                            // that a lone point still shows with the round cap. At j = 0 it goes
                            // left, into the child, because the right edge is the child's
                            // boundary.
                            updatedPath.moveTo(dayStartingPosition - (j * itemGap), trendOffset);
                            if (j > 0) updatedPath.lineTo((dayStartingPosition - (j * itemGap)) + (singleFiveMinuteUnitInteger * .3f), trendOffset);
                            else updatedPath.lineTo((dayStartingPosition - (j * itemGap)) - (singleFiveMinuteUnitInteger * .3f), trendOffset);
                            intersectionBool = true;
                        }
                        else {
                            updatedPath.lineTo(dayStartingPosition - (j * itemGap), trendOffset);
                        }
                    }
                    // Only chart type 1 records point ranges, each spanning ±half a gap around the
                    // point; x decreases with j, so the first value is the left end.
                    if (iterationCurrentChartSet.getChartType() == 1) {
                        // This alpha is read when the path is drawn after the loop, so the value
                        // left by the last point processed applies to the whole line.
                        linePaint2.setAlpha(255);
                        iterationCurrentChartSet.getSegmentRanges().add(new Pair(dayStartingPosition - ((float) j + 0.5f) * itemGap, dayStartingPosition - ((float) j - 0.5f) * itemGap));
                    }
                    else {
                        linePaint2.setAlpha(50);
                    }
                }//end loop
                previousIndicatorData = datalist.get(datalist.size() - 1);
            }
            
            List<FingerBSList> indicatorsList = iterationCurrentChartSet.getFingerEntries();
            for (int k = 0; k < indicatorsList.size(); k++) {
                float indicatorKey = indicatorsList.get(k).getTime();
                // Indicators are drawn only when the line has at least two points.
                if (datalist.size() > 1) {
                    // Unlike the line, indicators are placed from the left edge: the offset from
                    // the chart's timestamp in seconds is a fraction of 86400. Half a day, 43200,
                    // lands mid-width.
                    float postitionXIndicator = dayEndingPosition + (((indicatorKey - tagObj.getTimestamp()) / 86400f) * daylongWidth);
                    float indicatorPositionY = BarRenderHelper.valueToY(indicatorsList.get(k).getValue(), recyclerView, axis, config);
                    // setColor replaces the alpha, so the alpha is set after the colour.
                    borderPaint.setColor(strokeColorForType(indicatorsList.get(k).getLevelType()));
                    borderPaint.setStrokeWidth(ScreenUtils.dpToPxDefault(4));
                    if (iterationCurrentChartSet.getChartType() == 2) {
                        borderPaint.setAlpha(255);
                        // Chart type 2 records the indicator's ±half-gap range instead of the
                        // line's.
                        iterationCurrentChartSet.getSegmentRanges().add(new Pair(postitionXIndicator - (itemGap * .5f), postitionXIndicator + (itemGap * .5f)));
                    }
                    else {
                        borderPaint.setAlpha(25);
                    }
                    canvas.drawCircle(postitionXIndicator, indicatorPositionY, config.shadowRadius, borderPaint);
                }
            }
            
        }
        
        // The gradient spans the plot from TOP to the lowered BOTTOM, so stop 0 is the top and
        // stop 1 is the baseline.
        linePaint2.setShader(new LinearGradient(0, gradientTopOffset, 0, gradientBottomOffset, colors, stopPositions, Shader.TileMode.CLAMP));
        canvas.drawPath(updatedPath, linePaint2);
        
        
    }
    
    /**
     * Draws dashed guide lines for the given limit and target values.
     */
    public void drawDashedGuides(Canvas canvas, RecyclerView recyclerView, float maxValue, float lower, float upper) {
        
        // compute pixel positions of the guide lines
        float left = recyclerView.getPaddingLeft();
        float right = recyclerView.getWidth() - recyclerView.getPaddingRight();
        float top = recyclerView.getPaddingTop();
        float bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom() - config.posX;
        float plotHeight = bottom - top;
        
        // Maps a value with the same baseline and offset as the other layers. With top 20, bottom
        // 220 and maxValue 25, lower 4 gives 220 − 32 + posY = 188 + posY.
        float lowY = bottom - (lower * plotHeight / maxValue) + config.posY;
        float upY = bottom - (upper * plotHeight / maxValue) + config.posY;
        
        float[] upperLines = new float[]{left, upY, right, upY};
        float[] lowerLines = new float[]{left, lowY, right, lowY};
        
        dashPaint.setColor(ColorUtil.getColorRes(ChartColors.guideColor));
        // Dashes are 4 dp on and 1.5 dp off. drawLines with four floats draws one segment per
        // call.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{ScreenUtils.INSTANCE.dpToFloat(4), ScreenUtils.INSTANCE.dpToFloat(1.5f)}, 0f));
        
        canvas.drawLines(lowerLines, dashPaint);
        canvas.drawLines(upperLines, dashPaint);
    }
    
    public void drawGuideBand(Canvas canvas, RecyclerView recyclerView, float maxValue, float lower, float upper) {
        
        float top = recyclerView.getPaddingTop();
        float bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom() - config.posX;
        float plotHeight = bottom - top;
        float YPoint1 = 0 + config.posY;
        float YPoint2 = 0 + config.posY;
        // Uses the same mapping as drawDashedGuides, so the band lines up with the dashed guides.
        float lowY = bottom - (lower * plotHeight / maxValue) + config.posY;
        float upY = bottom - (upper * plotHeight / maxValue) + config.posY;
        float YPoint3 = bottom + config.posY;
        float YPoint4 = bottom + config.posY;
        
        // Passes lowY as the start edge and upY as the end edge of the band.
        drawGradientBand(canvas, recyclerView, lowY, upY);
        
        
    }
    
    /**
     * Fills the band between two Y values with a vertical linear gradient in the configured color,
     * spanning the horizontal padding bounds. Reuses fillPaint2.
     */
    public void drawGradientBand(Canvas canvas, RecyclerView recyclerView, float yStart, float yEnd) {
        
        float left = recyclerView.getPaddingLeft();
        float right = recyclerView.getWidth() - recyclerView.getPaddingRight();
        PointF startPos = new PointF(left, yStart);
        // Both points sit at yStart, forming the band's edge from left to right padding;
        // buildBandPath receives yEnd as the other edge.
        PointF endPos = new PointF(right, yStart);
        // Both colours are config.tagId, giving a solid fill; setting it replaces whatever shader
        // drawGradientBars left on fillPaint2.
        LinearGradient gradient = new LinearGradient(0, yStart, 0, yEnd, new int[]{config.tagId, config.tagId}, null, Shader.TileMode.CLAMP);
        fillPaint2.setShader(gradient);
        Path band = BarRenderHelper.buildBandPath(startPos, endPos, yEnd);
        new PathPainter(fillPaint2, band).draw(canvas);
        
    }
    
    /**
     * Types 1 and 2 have their own colour; any other type, including 3, gets the default.
     */
    public final int colorForType(int type) {
        switch (type) {
            case 1:
                return ColorUtil.getColorRes(ChartColors.type1Color);
            case 2:
                return ColorUtil.getColorRes(ChartColors.type2Color);
            default: return ColorUtil.getColorRes(ChartColors.defaultTypeColor);
        }
    }

    public final int strokeColorForType(int type) {
        switch (type) {
            // Maps types 0 and 1 to one stroke colour and 2 and 3 to another; every other type
            // falls through to the default.
            case 1: case 0:
                return ColorUtil.getColorRes(ChartColors.strokeColorPrimary);
            case 2: case 3:
                return ColorUtil.getColorRes(ChartColors.strokeColorSecond);
            default: return ColorUtil.getColorRes(ChartColors.strokeColorDefault);
        }
    }
    
    /**
     * Initialize paint objects
     */
    public void initPaints() {
        fillPaint2 = new Paint();
        fillPaint2.reset();
        fillPaint2.setAntiAlias(true);
        fillPaint2.setStyle(Paint.Style.FILL);
        
        borderPaint = new Paint();
        borderPaint.reset();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(config.indicatorGap);
        
        linePaint2 = new Paint();
        linePaint2.reset();
        linePaint2.setAntiAlias(true);
        linePaint2.setStyle(Paint.Style.STROKE);
        linePaint2.setStrokeCap(Paint.Cap.ROUND);
        // drawGradientBars and drawTrendLine later override this width with 1 dp.
        linePaint2.setStrokeWidth(config.shadowColorAlpha);
        linePaint2.setColor(config.indicatorGap);
        
        dashPaint = new Paint();
        dashPaint.reset();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeCap(Paint.Cap.ROUND);
        dashPaint.setStrokeWidth(config.shadowColorAlpha);
        dashPaint.setColor(config.indicatorGap);
    }
    
}
