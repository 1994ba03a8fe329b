// Stand-in for MPAndroidChart's LineChart (not served by any registry).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * A view drawing the lines of its {@link LineData} against an x axis and a left and a right y
 * axis, with grid lines, labels, a legend and a description. The data sets are plotted on the
 * left axis's range. It takes no gestures (no panning or zooming).
 */
public class LineChart extends View {
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftTransformer);
    private LineData mData;
    private Description mDescription;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDrawBorders;
    /**
     * This starts true here, so the grey content background is drawn by default; the library's
     * line chart starts with the grid background off.
     */
    private boolean mDrawGridBackground = true;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Draws once per invalidate and shows that drawing until the next, as a device's display
        // list does; an x-axis renderer may count its labels across one drawing only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftTransformer : mRightTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
        invalidate();
    }

    public void setDescription(Description description) {
        mDescription = description;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Gestures are not implemented; the flags below are kept for callers that read them. */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    /** Whether a border is drawn around the content area. */
    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
        invalidate();
    }

    /** Whether the content area gets a light grey background. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While touch is enabled, events go to plain View handling here, so nothing pans or zooms;
        // the library's chart passes them to its chart touch listener instead.
        return mTouchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] x = {0f, 1f};
        float[] y = {0f, 1f};
        // Without data, the axes, grids and labels are still drawn here over the range 0 to 1; the
        // library's chart instead draws only its no-data text.
        if (mData != null) {
            dataBounds(x, y);
        }
        float[] xRange = mXAxis.range(x[0], x[1]);
        float[] leftRange = mAxisLeft.range(y[0], y[1]);
        float[] rightRange = mAxisRight.range(y[0], y[1]);
        mXAxis.computeEntries(xRange[0], xRange[1]);
        mAxisLeft.computeEntries(leftRange[0], leftRange[1]);
        mAxisRight.computeEntries(rightRange[0], rightRange[1]);

        mTextPaint.setTextSize(mXAxis.getTextSize());
        float textHeight = mTextPaint.getFontSpacing();
        float offsetLeft = labelWidth(mAxisLeft) + 12f;
        float offsetRight = labelWidth(mAxisRight) + 12f;
        float offsetTop = textHeight / 2 + 4f;
        float offsetBottom = textHeight / 2 + 4f;
        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            offsetBottom += textHeight + 6f;
        } else {
            offsetTop += textHeight + 6f;
        }
        if (mLegend.getForm() != Legend.LegendForm.NONE || mDescription != null) {
            offsetBottom += textHeight;
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
        mLeftTransformer.prepareMatrixValuePx(xRange[0], xRange[1] - xRange[0], leftRange[0], leftRange[1] - leftRange[0]);
        mRightTransformer.prepareMatrixValuePx(xRange[0], xRange[1] - xRange[0], rightRange[0], rightRange[1] - rightRange[0]);

        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, mPaint);
        }
        drawGrids(canvas, true);
        drawAxisLines(canvas);
        if (mData != null) {
            for (LineDataSet set : mData.getDataSets()) {
                drawDataSet(canvas, set);
            }
        }
        drawGrids(canvas, false);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setPathEffect(null);
            mPaint.setColor(0xFF000000);
            canvas.drawRect(content, mPaint);
        }
        mXAxisRenderer.renderAxisLabels(canvas);
        drawYLabels(canvas, mAxisLeft, mLeftTransformer, content.left - 6f, Paint.Align.RIGHT);
        drawYLabels(canvas, mAxisRight, mRightTransformer, content.right + 6f, Paint.Align.LEFT);
        drawLegendAndDescription(canvas);
    }

    private void dataBounds(float[] x, float[] y) {
        boolean any = false;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                if (!any) {
                    x[0] = x[1] = e.getX();
                    y[0] = y[1] = e.getY();
                    any = true;
                }
                x[0] = Math.min(x[0], e.getX());
                x[1] = Math.max(x[1], e.getX());
                y[0] = Math.min(y[0], e.getY());
                y[1] = Math.max(y[1], e.getY());
            }
        }
    }

    private float labelWidth(YAxis axis) {
        float width = 0f;
        mTextPaint.setTextSize(axis.getTextSize());
        for (int i = 0; i < axis.mEntryCount; i++) {
            width = Math.max(width, mTextPaint.measureText(Utils.formatValue(axis.mEntries[i])));
        }
        return width;
    }

    private void drawGrids(Canvas canvas, boolean behindData) {
        RectF content = mViewPortHandler.getContentRect();
        if (mXAxis.isDrawGridLinesEnabled() && mXAxis.isDrawGridLinesBehindDataEnabled() == behindData) {
            float[] pts = valuePoints(mXAxis, mLeftTransformer, true);
            setLinePaint(mXAxis.getGridColor(), mXAxis);
            for (int i = 0; i < pts.length; i += 2) {
                canvas.drawLine(pts[i], content.top, pts[i], content.bottom, mPaint);
            }
        }
        drawYGrid(canvas, mAxisLeft, mLeftTransformer, behindData);
        drawYGrid(canvas, mAxisRight, mRightTransformer, behindData);
    }

    private void drawYGrid(Canvas canvas, YAxis axis, Transformer transformer, boolean behindData) {
        if (axis.isDrawGridLinesBehindDataEnabled() != behindData) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        if (axis.isDrawGridLinesEnabled()) {
            float[] pts = valuePoints(axis, transformer, false);
            setLinePaint(axis.getGridColor(), axis);
            for (int i = 1; i < pts.length; i += 2) {
                canvas.drawLine(content.left, pts[i], content.right, pts[i], mPaint);
            }
        }
        if (axis.isDrawZeroLineEnabled()) {
            float[] zero = {0f, 0f};
            transformer.pointValuesToPixel(zero);
            setLinePaint(axis.getAxisLineColor(), null);
            canvas.drawLine(content.left, zero[1], content.right, zero[1], mPaint);
        }
    }

    /** The pixel positions of an axis's entries, as x,y pairs (the other coordinate is 0). */
    private static float[] valuePoints(AxisBase axis, Transformer transformer, boolean horizontal) {
        float[] pts = new float[axis.mEntryCount * 2];
        for (int i = 0; i < axis.mEntryCount; i++) {
            pts[i * 2 + (horizontal ? 0 : 1)] = axis.mEntries[i];
        }
        transformer.pointValuesToPixel(pts);
        return pts;
    }

    private void setLinePaint(int color, AxisBase dashedBy) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(color);
        mPaint.setPathEffect(dashedBy == null ? null : dashedBy.getGridDashPathEffect());
    }

    private void drawAxisLines(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        if (mXAxis.isDrawAxisLineEnabled()) {
            setLinePaint(mXAxis.getAxisLineColor(), null);
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, mPaint);
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            setLinePaint(mAxisLeft.getAxisLineColor(), null);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mPaint);
        }
        if (mAxisRight.isDrawAxisLineEnabled()) {
            setLinePaint(mAxisRight.getAxisLineColor(), null);
            canvas.drawLine(content.right, content.top, content.right, content.bottom, mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        float[] pts = new float[entries.size() * 2];
        for (int i = 0; i < entries.size(); i++) {
            pts[i * 2] = entries.get(i).getX();
            pts[i * 2 + 1] = entries.get(i).getY();
        }
        mLeftTransformer.pointValuesToPixel(pts);
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) {
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float midX = (pts[i - 2] + pts[i]) / 2;
                path.cubicTo(midX, pts[i - 1], midX, pts[i + 1], pts[i], pts[i + 1]);
            } else {
                path.lineTo(pts[i], pts[i + 1]);
            }
        }
        RectF content = mViewPortHandler.getContentRect();
        if (set.isDrawFilled()) {
            Path fill = new Path(path);
            fill.lineTo(pts[pts.length - 2], content.bottom);
            fill.lineTo(pts[0], content.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setPathEffect(null);
            // The fill reuses the first line colour at alpha 0x40; the library's data set has its
            // own fill colour and fill alpha, 85 by default.
            mPaint.setColor((set.getColor(0) & 0x00FFFFFF) | 0x40000000);
            canvas.drawPath(fill, mPaint);
        }
        setLinePaint(set.getColor(0), null);
        mPaint.setStrokeWidth(3f);
        canvas.drawPath(path, mPaint);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < pts.length; i += 2) {
            if (set.isDrawCircles()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(pts[i], pts[i + 1], 6f, mPaint);
            }
            if (set.isDrawValues()) {
                mTextPaint.setColor(set.getColor(i / 2));
                canvas.drawText(Utils.formatValue(entries.get(i / 2).getY()), pts[i], pts[i + 1] - 12f, mTextPaint);
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, Transformer transformer, float x, Paint.Align align) {
        float[] pts = valuePoints(axis, transformer, false);
        mTextPaint.setTextAlign(align);
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextSize(axis.getTextSize());
        float centre = (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        for (int i = 0; i < axis.mEntryCount; i++) {
            canvas.drawText(Utils.formatValue(axis.mEntries[i]), x, pts[i * 2 + 1] - centre, mTextPaint);
        }
    }

    private void drawLegendAndDescription(Canvas canvas) {
        float baseline = getHeight() - mTextPaint.descent() - 2f;
        if (mLegend.getForm() != Legend.LegendForm.NONE && mData != null) {
            float x = mViewPortHandler.getContentRect().left;
            float size = mTextPaint.getTextSize() * 0.7f;
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (LineDataSet set : mData.getDataSets()) {
                String label = set.getLabel();
                if (label == null || label.isEmpty()) {
                    continue;
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(0));
                canvas.drawRect(x, baseline - size, x + size, baseline, mPaint);
                x += size + 8f;
                mTextPaint.setColor(0xFF000000);
                canvas.drawText(label, x, baseline, mTextPaint);
                x += mTextPaint.measureText(label) + 24f;
            }
        }
        if (mDescription != null && mDescription.getText() != null) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            mTextPaint.setColor(0xFF000000);
            canvas.drawText(mDescription.getText(), getWidth() - 8f, baseline, mTextPaint);
        }
    }
}
