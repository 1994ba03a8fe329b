/*
 * Draws the Y-axis decorations of a chart hosted in a RecyclerView onto a Canvas: horizontal grid
 * lines, value labels on either side, and highlight lines with labels for up to three limit
 * values. All drawing shares the three paints built in init and the attribute object passed to the
 * constructor. Grid and label methods use one vertical band, from paddingTop + posY down to height
 * - paddingBottom - posX. When isInitialized is set, y positions come from the axis value map;
 * otherwise they come from even division of that band into stepCount parts.
 */
package app.calendar.decor

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import androidx.recyclerview.widget.RecyclerView
import app.chart.BarRenderHelper
import app.render.LinearAxis
import app.render.SteppedAxis
import app.style.ViewStyle
import app.util2.AppUtil
import app.util2.ScreenUtils

/**
 * The paints are lateinit and read by every draw method, so the init block must finish before any
 * drawing; mBarChartAttrs is a constructor property and is already set when init reads it.
 */
open class YAxisRenderer<T : LinearAxis, V : ViewStyle>(val mBarChartAttrs: V) {

    lateinit var mTextPaint: Paint
    lateinit var mLinePaint: Paint
    lateinit var mDashPaint: Paint

    init {
        initLinePaint()
        initTextPaint()
        initDashPaint()
    }

    open fun drawGrid(canvas: Canvas, parent: RecyclerView, yAxis: T) {
        // Nothing is drawn unless isNested or isClipped is set.
        if (mBarChartAttrs.isNested || mBarChartAttrs.isClipped) {
            if (mBarChartAttrs.isInitialized) {
                drawScaleLines(canvas, parent, yAxis)
            } else {
                val left = parent.paddingLeft.toFloat()
                val right = (parent.width - parent.paddingRight).toFloat()
                val top = parent.paddingTop.toFloat()
                val bottom = (parent.height - parent.paddingBottom).toFloat()
                // Content height is the padded height minus posX at the bottom and posY at the
                // top, so the grid spans the same band the label methods use.
                val contentHeight = bottom - mBarChartAttrs.posX - mBarChartAttrs.posY - top
                val steps = yAxis.stepCount
                val scaleHeight = contentHeight / steps
                var offsetY = top + mBarChartAttrs.posY

                try {
                    // Dashed reference line at the configured level value
                    if (mBarChartAttrs.alphaLevel > 0) {
                        val levelPaint = Paint().apply {
                            color = Color.parseColor("#8571FE")
                            style = Paint.Style.STROKE
                            strokeWidth = 3f
                            pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)
                        }

                        // A fraction of maxValue measured from the bottom; for example, alphaLevel
                        // 25 and maxValue 100 give progress 0.25 and index 0.75, so the line sits
                        // three quarters of contentHeight below levelTop.
                        val progress  = mBarChartAttrs.alphaLevel / yAxis.maxValue
                        val levelTop = top + mBarChartAttrs.posY
                        val index     = 1 - progress
                        val offsetLevel = levelTop + contentHeight * index

                        val path = Path().apply {
                            moveTo(left, offsetLevel)
                            lineTo(right, offsetLevel)
                        }
                        canvas.drawPath(path, levelPaint)
                    }
                } catch (exception: Exception) {
                }

                // The range is inclusive, giving steps + 1 positions; with steps 4, lines fall at
                // offsets 0 to 4 times scaleHeight below the top.
                for (i in 0..steps) {
                    if (i > 0) {
                        offsetY += scaleHeight
                    }

                    val path = Path()
                    // isNested draws only the bottom line (i == steps) and isClipped draws every
                    // line except the bottom, so with both set all steps + 1 lines appear.
                    val isNested = (i == steps && mBarChartAttrs.isNested)
                    val isClipped = (i != steps && mBarChartAttrs.isClipped)
                    val isDraw = (isNested || isClipped)

                    path.moveTo(left, offsetY)
                    path.lineTo(right, offsetY)

                    if (isDraw) {
                        if (mBarChartAttrs.isEnabledHorizontal) {
                            // The dash effect stays on the shared mLinePaint after this call, so
                            // later lines drawn with it are dashed as well.
                            mLinePaint.pathEffect = DashPathEffect(
                                floatArrayOf(
                                    ScreenUtils.dpToFloat(4f), ScreenUtils.dpToFloat(
                                        1.5f
                                    )
                                ), 0f
                            )
                        }
                        canvas.drawPath(path, mLinePaint)
                    }
                    if (i == steps) {
                        break
                    }
                }
            }
        }
    }

    fun drawScaleLines(c: Canvas, parent: RecyclerView, yAxis: T) {
        val l = parent.paddingLeft.toFloat()
        val r = (parent.width - parent.paddingRight).toFloat()
        // Each key of the value map is used as a y coordinate; the values are ignored here.
        val map = yAxis.buildValueMap(parent)

        for ((t, _) in map) {
            val path = Path()
            path.moveTo(l, t)
            path.lineTo(r, t)
            if (mBarChartAttrs.isEnabledHorizontal) {
                mLinePaint.pathEffect = DashPathEffect(
                    floatArrayOf(
                        ScreenUtils.dpToFloat(4f), ScreenUtils.dpToFloat(
                            1.5f
                        )
                    ), 0f
                )
            }

            c.drawPath(path, mLinePaint)
        }


        if (mBarChartAttrs.isNested) {
            // This matches the bottom edge of the content band, height - paddingBottom - posX,
            // where drawGrid's last line would fall.
            val h = (parent.height - mBarChartAttrs.posX - parent.paddingBottom).toFloat()
            val path = Path()
            path.moveTo(l, h)
            path.lineTo(r, h)
            if (mBarChartAttrs.isEnabledHorizontal) {
                mLinePaint.pathEffect = DashPathEffect(
                    floatArrayOf(
                        ScreenUtils.dpToFloat(4f), ScreenUtils.dpToFloat(
                            1.5f
                        )
                    ), 0f
                )
            }

            c.drawPath(path, mLinePaint)
        }
    }

    fun drawLeftYAxisLabel(
        canvas: Canvas,
        parent: RecyclerView,
        yAxis: T,
        drawText: Boolean = true,
    ) {
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom
        val left = parent.paddingLeft
        var offsetY = top.toFloat()
        offsetY += mBarChartAttrs.posY
        // Spacing between label rows over the same band as drawGrid; for example, a band of 400 px
        // with stepCount 4 gives 100 px per step.
        val scaleHeight = (bottom - mBarChartAttrs.posX - offsetY) / yAxis.stepCount

        // buildRange receives the band's top, the step spacing and the step count; the map from
        // either branch is iterated as (y, value) pairs.
        val map = if (mBarChartAttrs.isInitialized) {
            yAxis.buildValueMap(parent)
        } else {
            yAxis.buildRange(offsetY, scaleHeight, yAxis.stepCount)
        }

        var cursor = 0

        for ((offsetY, value) in map) {
            cursor++

            val formatter = yAxis.valueFormatter
            val label = formatter.getAxisLabel(value, yAxis)

            // endOffset moves the text baseline down from the grid line position.
            val top = (offsetY + yAxis.endOffset)
            // Right-aligns the label so that it ends startOffset pixels left of paddingLeft.
            val left = (left - mTextPaint.measureText(label) - yAxis.startOffset)

            if (cursor <= map.size && drawText) {
                canvas.drawText(label, left, top, mTextPaint)
            }
        }
    }

    fun drawRightYAxisLabel(
        canvas: Canvas,
        parent: RecyclerView,
        yAxis: T,
        drawText: Boolean = true,
    ) {
        val parentWidth: Int = parent.width
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom
        var offsetY = top.toFloat()
        offsetY += mBarChartAttrs.posY
        val scaleHeight = (bottom - mBarChartAttrs.posX - offsetY) / yAxis.stepCount

        val map = if (mBarChartAttrs.isInitialized) {
            yAxis.buildValueMap(parent)
        } else {
            yAxis.buildRange(offsetY, scaleHeight, yAxis.stepCount)
        }

        var cursor = 0

        val right: Int = parent.paddingRight
        val directionCorrection: Float = ScreenUtils.dpToFloat(5f)

        for ((t, value) in map) {
            cursor++

            val formatter = yAxis.valueFormatter
            val label = formatter.getAxisLabel(value, yAxis)

            val top = (t + yAxis.endOffset)
            // Right-aligns the label against the view's right edge with a fixed 5 dp gap; unlike
            // the left side, it does not use startOffset or padding.
            val left = (parentWidth - mTextPaint.measureText(label) - directionCorrection)

            if (cursor <= map.size && drawText) {
                canvas.drawText(label, left, top, mTextPaint)
            }
        }
    }

    fun drawHighlightLine(c: Canvas, l: Float, r: Float, y: Float) {

        val path = Path()
        path.moveTo(l, y)
        path.lineTo(r, y)

        // mLinePaint is shared with the grid methods, so its color is saved here and restored
        // after drawing in layerType.
        val oldColor = mLinePaint.color
        mLinePaint.color = mBarChartAttrs.layerType

        if (mBarChartAttrs.isEnabledHorizontal) {
            mLinePaint.pathEffect = DashPathEffect(
                floatArrayOf(
                    ScreenUtils.dpToFloat(4f), ScreenUtils.dpToFloat(
                        1.5f
                    )
                ), 0f
            )
        }

        c.drawPath(path, mLinePaint)
        mLinePaint.color = oldColor
    }

    fun drawHighlightLabel(canvas: Canvas, view: RecyclerView, yAxis: SteppedAxis, x: Float, y: Float) {
        // The label formats the numeric value passed in as x, not a horizontal coordinate.
        val value = yAxis.valueFormatter.getAxisLabel(x, yAxis)
        val fontMetrics = mTextPaint.fontMetrics
        // Full text box height from font metrics; fontMetrics.top is negative because it lies
        // above the baseline.
        val heightOffset = fontMetrics.bottom - fontMetrics.top


        val left = (view.width - view.paddingRight + yAxis.startOffset)
        // Centers the text box vertically on y; for example, top -20 and bottom 5 give height 25
        // and a baseline at y + 7.5, so the box spans from y - 12.5 to y + 12.5.
        val top = y - heightOffset / 2 - fontMetrics.top

        // The text color is swapped to snapIndex only for this label and restored so that axis
        // labels keep their color.
        val oldColor = mTextPaint.color

        mTextPaint.color = mBarChartAttrs.snapIndex
        canvas.drawText(value, left, top, mTextPaint)
        mTextPaint.color = oldColor
    }

    /**
     * A value of -1f marks each of the three limits as unset; offset is drawn at any value, while
     * skew and friction are drawn only when they do not exceed the axis maxValue.
     */
    fun drawLimitLines(canvas: Canvas, parent: RecyclerView, yAxis: SteppedAxis) {
        val l = parent.paddingLeft.toFloat()
        val r = (parent.width - parent.paddingRight).toFloat()

        val maximum = mBarChartAttrs.offset
        val critical = mBarChartAttrs.skew
        val baseLine = mBarChartAttrs.friction

        if (maximum != -1f) {
            // BarRenderHelper converts the data value into a y pixel position within the chart.
            val valueOffset = BarRenderHelper.valueToY(maximum, parent, yAxis, mBarChartAttrs)
            drawHighlightLine(canvas, l, r, valueOffset)
            // The line is drawn whenever the limit is set, but its label is drawn only when
            // isLaidOut is true.
            if (mBarChartAttrs.isLaidOut) {
                drawHighlightLabel(canvas, parent, yAxis, maximum,  valueOffset)
            }
        }

        if (critical != -1f && critical <= yAxis.maxValue) {
            val valueOffset = BarRenderHelper.valueToY(critical, parent, yAxis, mBarChartAttrs)
            drawHighlightLine(canvas, l, r, valueOffset)
            if (mBarChartAttrs.isLaidOut) {
                drawHighlightLabel(canvas, parent, yAxis, critical,  valueOffset)
            }
        }

        if (baseLine != -1f && baseLine <= yAxis.maxValue) {
            val valueOffset = BarRenderHelper.valueToY(baseLine, parent, yAxis, mBarChartAttrs)
            drawHighlightLine(canvas, l, r, valueOffset)
            if (mBarChartAttrs.isLaidOut) {
                drawHighlightLabel(canvas, parent, yAxis, baseLine,  valueOffset)
            }
        }
    }

    /**
     * isShadowed controls the label on the start side and isFixed the label on the end side, so
     * either, both or neither may be drawn.
     */
    fun drawYAxisLabels(canvas: Canvas, parent: RecyclerView, yAxis: T) {
        // Label sides are swapped for right-to-left layouts
        if (AppUtil.isRtl) {
            if (mBarChartAttrs.isShadowed) drawRightYAxisLabel(canvas, parent, yAxis)
            if (mBarChartAttrs.isFixed) drawLeftYAxisLabel(canvas, parent, yAxis)
        } else {
            if (mBarChartAttrs.isShadowed) drawLeftYAxisLabel(canvas, parent, yAxis)
            if (mBarChartAttrs.isFixed) drawRightYAxisLabel(canvas, parent, yAxis)
        }
    }

    fun initDashPaint() {
        mDashPaint = Paint()
        // A 5 px on / 5 px off pattern, started at phase 1.
        val dashedLine = DashPathEffect(floatArrayOf(5f, 5f, 5f, 5f), 1f)
        mDashPaint.reset()
        mDashPaint.isAntiAlias = true
        mDashPaint.style = Paint.Style.STROKE
        mDashPaint.strokeWidth = 1f
        mDashPaint.pathEffect = dashedLine
        mDashPaint.color = mBarChartAttrs.maxHeight
    }

    fun initLinePaint() {
        mLinePaint = Paint()
        mLinePaint.reset()
        mLinePaint.isAntiAlias = true
        mLinePaint.style = Paint.Style.STROKE
        // A thin stroke shared by grid, scale and highlight lines; its color comes from the
        // paddingRight attribute.
        mLinePaint.strokeWidth = 0.75f
        mLinePaint.color = mBarChartAttrs.paddingRight
    }

    fun initTextPaint() {
        mTextPaint = Paint()
        mTextPaint.reset()
        mTextPaint.isAntiAlias = true
        mTextPaint.style = Paint.Style.FILL
        // The text color is read from textSize and the text size from elevation, as this attribute
        // type defines them.
        mTextPaint.color = mBarChartAttrs.textSize
        mTextPaint.textSize = mBarChartAttrs.elevation
    }
}
