/*
 * Draws the overlay of a RecyclerView-based bar chart from the TimedChartEntry that each visible
 * child carries as its tag: joined points along bar tops, point markers, and for special-mode
 * entries a value bubble with a vertical guide line. drawConnectingLines walks the children in
 * index order. It binds the query type onto each entry before reading its y, skips zero-valued
 * bars and bridges over them. At the padding edges it reads neighbouring items from the adapter to
 * draw the visible part of lines that leave the content area. The helpers change a paint's colour,
 * style or width for a single draw and mostly put it back. Every line is shortened along its slope
 * so it stops at the edge of a marker circle.
 */
package app.chart.bar

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.BloodPressureListController
import app.calendar.decor.GradientChartRenderer
import app.chart.ValueFormatter
import app.chart.BarRenderHelper
import app.model.TimedChartEntry
import app.render.SteppedAxis
import app.style.ExtendedStyle
import app.util2.ColorUtil
import app.util2.DimenUtils
import app.util2.SpanBuilder
import belvavia.ChartColorRes
import belratia.BelvaViaEntry
import belratia.BelvaViaEntry.QueryType
import health.bloodpressure.BloodPressureEntry

/**
 * Chart renderer built on GradientChartRenderer with the same style and formatter. It adds three
 * paints of its own and takes all sizes and colours from the inherited config.
 */
@Suppress("UNCHECKED_CAST")
class HighlightLineRenderer(barChartAttrs: ExtendedStyle, highLightValueFormatter: ValueFormatter) : GradientChartRenderer(barChartAttrs, highLightValueFormatter) {
    /**
     * Paint for outer circles and highlight rings. initPaints makes it an anti-aliased stroke, and
     * drawPointCircle and drawHighlightCircle set its colour for each draw and restore it
     * afterwards.
     */
    lateinit var lineCirclePaint: Paint
    /**
     * Paint for connecting segments: round caps and stroke width config.shadowColorAlpha.
     * drawLinePoints swaps its colour for each draw and restores it.
     */
    lateinit var linePaint3: Paint
    /**
     * Fill paint for the inner disc of a normal point, drawn over the outer circle.
     */
    lateinit var innerCirclePaint: Paint

    /**
     * queryType is a constant of BelvaViaEntry.QueryType or BloodPressureEntry.QueryType; it is
     * bound by name to either entry type.
     */
    fun <T : TimedChartEntry> bindQueryType(tag: T?, queryType: Enum<*>): TimedChartEntry? {
        // valueOf throws IllegalArgumentException if the target QueryType has no constant with
        // queryType's name. A null tag fails both is checks and gives null, just as an unknown
        // entry type does.
        when (tag) {
            is BelvaViaEntry -> tag.queryType = QueryType.valueOf(queryType.name)
            is BloodPressureEntry -> tag.queryType = BloodPressureEntry.QueryType.valueOf(queryType.name)
            else -> return null
        }
        // Returns the same object it was given, changed in place.
        return tag
    }

    /**
     * For each visible child in special mode with a non-empty formatted label, draws the value
     * bubble above the chart and a vertical guide line below it at the child's horizontal centre.
     * Children are visited in index order, so a later bubble paints over an earlier one where they
     * overlap.
     */
    fun drawValueLines(canvas: Canvas, parent: RecyclerView) {
        // Value lines and bubbles are drawn only while config.isActivated is true.
        if (!config.isActivated) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val entry = child.tag as TimedChartEntry //+ 已经转型同时为null时抛出异常
            val value = formatter.getBarLabel(entry)
            if (entry.isSpecialMode && !TextUtils.isEmpty(value)) {
                // The child's centre in parent coordinates sets both the bubble placement and the
                // x of the guide line.
                val centerX = child.left + child.width / 2F
                val bubbleRect = drawValueBubble(canvas, value, centerX, parent, entry)
                // The vertical line runs from the bubble's bottom down to the child's bottom,
                // raised by paddingBottom and config.posX.
                canvas.drawLines(floatArrayOf(
                        centerX,
                        bubbleRect.bottom,
                        centerX,
                        child.bottom - parent.paddingBottom - config.posX),
                        linePaint)
            }
        }
    }

    /**
     * Joins the tops of non-zero bars pairwise, each child to the child at the next index, and
     * marks each point with a circle. The edge handling expects higher child indexes and adapter
     * positions to lie further left. The point for adapter position currentPosition + 2 is placed
     * one child width left of the next point, and the point for position currentPosition - 1 one
     * child width right of the current point.
     */
    fun <T : TimedChartEntry> drawConnectingLines(canvas: Canvas, parent: RecyclerView, mYAxis: SteppedAxis, queryType: Enum<*>) {
        // These two values bound the padded content area; only points between them are joined
        // directly.
        val ptNumRight = (parent.width - parent.paddingRight).toFloat()
        val ptNumLeft = parent.paddingLeft.toFloat()
        // The cast throws unless the adapter is a BloodPressureListController.
        val adapter = parent.adapter as BloodPressureListController<*, *>
        // Only the edge branches use allItems, and they dereference it with !!, so a null list
        // throws there.
        val allItems = adapter.items()
        val childCount = parent.childCount
        // Counts the consecutive children with y == 0F just before the current one.
        // Those bars get no point, and the next non-zero bar draws a segment that bridges the gap.
        var accumulateSpecialValueCount = 0
        // 迭代全部BaseEntry
        for (k in 0 until childCount) {
            val child = parent.getChildAt(k)
            val entry = child.tag as T //+ 已经转型同时为null时抛出异常
            // Any tag that is not a BelvaViaEntry or BloodPressureEntry ends the whole pass, not just this child.
            // The query type is bound before y is read; y is the bar top that getBarRect uses.
            val curBar = bindQueryType(entry, queryType) ?: return
            // A zero y means the bar gets no point and no circle; the next non-zero child decides
            // whether to bridge the gap.
            if (curBar.y == 0F) {
                accumulateSpecialValueCount++
                continue
            }
            val currentPosition = parent.getChildAdapterPosition(child)
            val curRectF = BarRenderHelper.getBarRect(child,parent,mYAxis,config,curBar)
            val curBottom = curRectF.bottom
            val curPointF = PointF((curRectF.right + curRectF.left) / 2,curRectF.top)
            // 连续有特殊数据时【例如3个特殊数据之前本柱子不应该为特殊数据】中间画实线【寻找到特殊有效的数据错开绘制】
            if (accumulateSpecialValueCount > 0) {
                // The count is cleared only while enabled is true; when it is false the count
                // keeps growing and no bridge is drawn.
                if (enabled) {
                    // Example: children with y 5, 0, 0, 7 reach k = 3 with a count of 2, so index
                    // 3 - 2 - 1 = 0 is joined to index 3. With y 0, 0, 7 the count equals k, no
                    // earlier non-zero child is on screen, and no bridge is drawn.
                    if (k != accumulateSpecialValueCount) {
                        // not first
                        val preChild = parent.getChildAt(k - accumulateSpecialValueCount - 1)
                        val preEntry = preChild.tag as T //+ 已经转型同时为null时抛出异常
                        val preBar = bindQueryType(preEntry, queryType) ?: return
                        val preRectF = BarRenderHelper.getBarRect(preChild,parent,mYAxis,config,preBar)
                        val preRight = (preRectF.right + preRectF.left) / 2
                        val prePointF = PointF(preRight,preRectF.top)
                        drawSegment(canvas, prePointF, curPointF,preBar, curBar, curBottom)
                    }
                    accumulateSpecialValueCount = 0
                }
            }
            // 与下一个子项连线
            if (k < childCount - 1) {
                val nextChild = parent.getChildAt(k + 1)
                val nextEntry = nextChild.tag as T //+ 已经转型同时为null时抛出异常
                val nextBar = bindQueryType(nextEntry, queryType) ?: return
                // If the next bar is zero, the current point gets only its circle; the line past
                // the zero run is drawn later from the far side.
                if (nextBar.y == 0F) {
                    drawPointCircle(canvas, curPointF, curBar, parent)
                } else {
                    val nextRectF = BarRenderHelper.getBarRect(nextChild,parent,mYAxis,config,nextBar)
                    val nextPointF = PointF((nextRectF.right + nextRectF.left) / 2,nextRectF.top)
                    // 位置不合理不考虑绘制移除影响数据判断 [nextPointF[0]<ptNumLeft]
                    if (nextPointF.x >= ptNumLeft && curPointF.x <= ptNumRight) {
                        // The next point is passed first, so the segment is trimmed at that end
                        // according to nextBar's mode and at the current point according to
                        // curBar's mode.
                        drawSegment(canvas, nextPointF, curPointF, nextBar, curBar, curBottom)
                        // The next child straddles the left edge. The item two positions on is
                        // placed one child width further left, and its line to the next point is
                        // drawn only from where it crosses the left edge.
                        if (nextChild.left < ptNumLeft) {
                            // The bound check keeps currentPosition + 2 inside allItems; past the
                            // end of the list nothing is drawn beyond the next point.
                            if (currentPosition + 2 < allItems!!.size) {
                                val newPosXNext: Float = nextPointF.x - nextChild.width
                                val futureEntry = allItems[currentPosition + 2] as T?
                                val futureBar = bindQueryType(futureEntry, queryType) ?: return
                                val newPointF = PointF(newPosXNext, BarRenderHelper.valueToY(futureBar.y,parent,mYAxis,config))
                                // 已知两点现在求在指定值3档的两个标准点的垂线交点
                                drawCrossLine(parent,canvas, newPointF, nextPointF, nextBar, ptNumLeft, curBottom, crossLeft = false)
                            }
                        } else if (child.right < ptNumRight && ptNumRight - (child.right) <= child.width) {
                            // Reached when the current child ends inside the right edge with at
                            // most one child width of room. Example: right edge 1000, child.right
                            // 940, width 80 gives 60 ≤ 80. The item at currentPosition - 1 is then
                            // treated as lying just past that edge.
                            if (currentPosition - 1 >= 0) { // previous data
                                val broEntry = allItems!![currentPosition - 1] as T?
                                val bro = bindQueryType(broEntry, queryType) ?: return
                                // 判断前一个特殊数据
                                if (bro.y == 0F) {
                                    // A zero neighbour gets no line past the edge. The two circles
                                    // are drawn here because continue skips the circle calls at
                                    // the end of the loop body.
                                    drawPointCircle(canvas, nextPointF, nextBar, parent)
                                    drawPointCircle(canvas, curPointF, curBar, parent)
                                    continue
                                }
                                // The neighbour's point is one child width right of the current
                                // point, at the neighbour's value.
                                val newPosXBro: Float = curPointF.x + child.width
                                val newPointF = PointF(newPosXBro, BarRenderHelper.valueToY(bro.y,parent,mYAxis,config))
                                if (newPointF.x >= ptNumRight) {
                                    // 超出右边界时截到右边界
                                    val edgePointF = PointF(ptNumRight, newPointF.y)
                                    // This line keeps the neighbour's y at the edge instead of
                                    // taking it from the slope, and it is not trimmed at the
                                    // current circle.
                                    drawLinePoints(canvas,floatArrayOf( curPointF.x,curPointF.y,edgePointF.x,edgePointF.y), curBottom)
                                } else if (newPointF.x < ptNumRight) {
                                    // 已知两点现在求在指定值3档的两个标准点的垂线交点
                                    if (currentPosition - 2 > 0) {
                                        // Runs only when currentPosition is 3 or more.
                                        val linkedEntry = allItems[currentPosition - 2] as T?
                                        val linked = bindQueryType(linkedEntry, queryType) ?: return
                                        if (linked.y == 0F) {
                                            drawPointCircle(canvas, nextPointF, nextBar, parent)
                                            drawPointCircle(canvas, curPointF, curBar, parent)
                                            continue
                                        }
                                        val newPosXLinked: Float = newPointF.x + child.width
                                        // newPosXLinkedPin is the far x clamped to the right padding
                                        // edge; the crossing uses the unclamped far point.
                                        val newPosXLinkedPin = Math.min(newPosXLinked.toDouble(), ptNumRight.toDouble()).toFloat()
                                        val newPointFLinked = PointF(newPosXLinked, BarRenderHelper.valueToY(linked.y,parent,mYAxis,config))
                                        // With crossLeft true the piece runs from the right-edge
                                        // crossing to just short of newPointF, toward the linked
                                        // point. No segment from the current point to newPointF is
                                        // drawn in this branch.
                                        drawCrossLine(parent,canvas, newPointF, newPointFLinked, bro, ptNumRight, curBottom, crossLeft = true)
                                    }
                                }
                            }
                        }
                    } else if (nextPointF.x < ptNumLeft && (nextChild.right) >= ptNumLeft) {
                        // The next point lies left of the edge while its child still overlaps it.
                        // The line to the current point is drawn from its left-edge crossing to
                        // the current circle, trimmed according to curBar's mode.
                        drawCrossLine(parent,canvas, nextPointF, curPointF, curBar, ptNumLeft, curBottom, crossLeft = false)
                    }
                    // drawPointCircle skips points outside the content area. A point inside it is
                    // drawn both here as next and in the following iteration as current.
                    drawPointCircle(canvas, nextPointF, nextBar, parent)
                    // 当前绘制节点个圆球
                    drawPointCircle(canvas, curPointF, curBar, parent)
                }
            } else {
                // 已经是最后一个加载一个圆球
                drawPointCircle(canvas, curPointF, curBar, parent)
            }
        }
    }



    /**
     * Shortens the line at both ends so it stops at the circles: the start moves from pointF1
     * toward pointF2, and the end moves from pointF2 toward pointF1. A special-mode entry uses
     * config.shadowOffsetX, the ring radius drawHighlightCircle uses; any other entry uses
     * config.shadowRadius, the radius of a normal point. Example: (0,0) to (30,40) with both
     * offsets 5 gives (3,4) to (27,36). Both entries must be non-null.
     */
    fun <T : TimedChartEntry> drawSegment(
        canvas: Canvas,
        pointF1: PointF,
        pointF2: PointF,
        barEntryLeft: T?,
        barEntry: T?,
        yZero: Float
    ) {
        var pointFStart: PointF
        var pointFEnd: PointF
        if (barEntryLeft!!.isSpecialMode) {
            pointFStart = offsetTowardStart(pointF1, pointF2, config.shadowOffsetX)
            pointFEnd = offsetTowardEnd(pointF1, pointF2, if (barEntry!!.isSpecialMode) config.shadowOffsetX else config.shadowRadius)
        } else {
            if (barEntry!!.isSpecialMode) {
                pointFStart = offsetTowardStart(pointF1, pointF2, config.shadowRadius)
                pointFEnd = offsetTowardEnd(pointF1, pointF2, config.shadowOffsetX)
            } else {
                pointFStart = offsetTowardStart(pointF1, pointF2, config.shadowRadius)
                pointFEnd = offsetTowardEnd(pointF1, pointF2, config.shadowRadius)
            }
        }
        drawLinePoints(canvas,floatArrayOf( pointFStart.x,pointFStart.y,pointFEnd.x,pointFEnd.y), yZero)
    }

    /**
     * Uses config.indicatorGap as the colour, or config.colorIndex when indicatorGap is -1, and
     * restores linePaint3's earlier colour afterwards. Screen y grows downward, and colour 0 has
     * zero alpha. So a segment whose first two ends lie on or below yZero is drawn invisibly. Only
     * the first four values are checked.
     */
    fun drawLinePoints(canvas : Canvas,points: FloatArray, yZero: Float) {
        val color = linePaint3.color
        if (config.indicatorGap == -1) {
            linePaint3.color = config.colorIndex
        } else {
            linePaint3.color = config.indicatorGap
        }
        // 两端都不在零线之上时线段透明
        if (points.size >= 4 && points[1] >= yZero && points[3] >= yZero) {
            linePaint3.color = 0
        }
        canvas.drawLines(points, linePaint3)
        linePaint3.color = color
    }



    /**
     * draw the segment from the crossing point to the offset end of the line
     * @param pointF0 start
     * @param pointF1 dest
     * @param crossLeft left/right
     * @param pointIntercept cross point
     */
    fun <T : TimedChartEntry> drawCrossingLine(canvas : Canvas,
        pointF0: PointF,
        pointF1: PointF,
        pointIntercept: PointF,
        barEntry: T?,
        crossLeft: Boolean,
        yZero: Float
    ) {
        var endPoint: PointF
        // A special-mode entry is trimmed by the highlight ring radius plus its stroke width; any
        // other entry by the normal point radius.
        val offset = (if (barEntry!!.isSpecialMode) (config.shadowOffsetX + config.shadowOffsetY) else config.shadowRadius)
        // With crossLeft true the end moves from pointF0 toward pointF1; with false it moves from
        // pointF1 toward pointF0. The line then runs from pointIntercept to that end.
        endPoint = if (crossLeft) {
            offsetTowardStart(pointF0, pointF1, offset)
        } else {
            offsetTowardEnd(pointF0, pointF1, offset)
        }
        drawLinePoints(canvas,floatArrayOf( pointIntercept.x,pointIntercept.y,endPoint.x,endPoint.y), yZero)
    }

    /**
     * Special-mode entries get the highlight ring, plus a circle of radius config.shadowRadius in
     * the paint's current style when config.maxRetries is 2. Other entries get an outer circle,
     * stroked with width config.shadowOffsetY when config.tickVisible is set, then a filled inner
     * disc shrunk by half the stroke width. Example: radius 6 and stroke 2 give an inner radius of
     * 5. Colour and style are restored, but a stroke width set here stays on the paint.
     */
    fun <T : TimedChartEntry> drawPointCircle(canvas : Canvas, pointF: PointF, barEntry: T?, parent: RecyclerView) {
        if (!isWithinBounds(pointF, parent)) return  // skip the pointF.
        val color = lineCirclePaint.color
        lineCirclePaint.color = config.indicatorGap
        if (barEntry!!.isSpecialMode) {
            // draw cycle
            drawHighlightCircle(canvas,pointF)
            // next draw inner cycle
            if (config.maxRetries == 2) {
                canvas.drawCircle(pointF.x, pointF.y, config.shadowRadius, lineCirclePaint)
            }
        } else {
            val oldPictureStyle = lineCirclePaint.style
            if (config.tickVisible) {
                lineCirclePaint.style = Paint.Style.STROKE
                lineCirclePaint.strokeWidth = config.shadowOffsetY
            }
            canvas.drawCircle(pointF.x, pointF.y, config.shadowRadius, lineCirclePaint)
            lineCirclePaint.style = oldPictureStyle
            canvas.drawCircle(pointF.x, pointF.y, config.shadowRadius - (lineCirclePaint.strokeWidth / 2.0f), innerCirclePaint)
        }
        lineCirclePaint.color = color
    }

    /**
     * The comparisons are strict, so a point exactly on either padded edge counts as outside and
     * gets no circle.
     */
    fun isWithinBounds(pointF: PointF, parent: ViewGroup): Boolean {
        val ptNumLeft = parent.paddingLeft.toFloat()
        val ptNumRight = (parent.width - parent.paddingRight).toFloat()
        return pointF.x < ptNumRight && pointF.x > ptNumLeft
    }

    /**
     * calculate the crossing point of the line with the vertical line at crossX and draw from it
     * @param pointFLeft left point
     * @param pointFRight right point
     * @param crossX x of the vertical line
     */
    fun <T : TimedChartEntry> drawCrossLine(
        parent: RecyclerView,
        canvas: Canvas,
        pointFLeft: PointF,
        pointFRight: PointF,
        barEntry: T,
        crossX: Float,
        yZeroLine: Float,
        crossLeft: Boolean
    ) {
        // The result of BarRenderHelper.intersect becomes the start of the drawn piece. The two
        // points keep their order, so crossLeft chooses which of them the piece ends near.
        val pointIntercept = BarRenderHelper.intersect(pointFLeft, pointFRight, crossX)
        drawCrossingLine(canvas, pointFLeft, pointFRight, pointIntercept, barEntry, crossLeft, yZeroLine)
    }


    /**
     * Strokes a ring of radius config.shadowOffsetX and width config.shadowOffsetY. It saves and
     * restores the colour, style and stroke width, leaving the caller's paint state as it found
     * it.
     */
    fun drawHighlightCircle(canvas : Canvas, f: PointF) {
        val tempColor = lineCirclePaint.color
        val tempStyle = lineCirclePaint.style
        val tempStrokeWidth = lineCirclePaint.strokeWidth
        lineCirclePaint.color = config.indicatorGap
        lineCirclePaint.style = Paint.Style.STROKE
        lineCirclePaint.strokeWidth = config.shadowOffsetY
        canvas.drawCircle(f.x, f.y, config.shadowOffsetX, lineCirclePaint)
        lineCirclePaint.color = tempColor
        lineCirclePaint.style = tempStyle
        lineCirclePaint.strokeWidth = tempStrokeWidth
    }

    /**
     * 绘制数值气泡，valueFormatterStr 以 "&" 分成三段
     */
    fun drawValueBubble(canvas: Canvas, valueFormatterStr: String, childCenter: Float, parent: RecyclerView, entry: TimedChartEntry): RectF {
        // Only a BelvaViaEntry gets a bubble; any other entry falls through to the empty RectF at
        // the end.
        if (entry is BelvaViaEntry) {
            val top = parent.paddingTop.toFloat()
            val right = (parent.width - parent.paddingRight).toFloat()
            val left = parent.paddingLeft.toFloat()
            // "a&b&c&" gives a, b, c once the empty trailing part is dropped. "a&&c" keeps its
            // empty middle part and still counts as three.
            val parts = Regex("&").split(valueFormatterStr, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            val distanceLeft = Math.abs((childCenter - left).toDouble()).toFloat()
            val distanceRight = Math.abs((right - childCenter).toDouble()).toFloat()
            val horizontalPadding = DimenUtils.dpToPx(16f).toFloat()
            // The bubble sits above the content area: its bottom is 10dp above paddingTop, and its
            // top is 59.66dp higher.
            val bubbleBottom = top - DimenUtils.dpToPx(10f)
            val bottomPadding = DimenUtils.dpToPx(4f)
            val rect = RectF()
            // Trailing empty segments are dropped first. Anything other than exactly three parts,
            // or a non-BelvaViaEntry, yields an empty RectF. The caller then starts its line
            // at y = 0.
            if (parts.size != 3) {
                return rect
            }
            // The label is drawn lowest, the unit above it and the value on top.
            val labelText = parts[0]
            val unitText = parts[1]
            val valueText = parts[2]
            // These sizes are set on every call; subtitlePaint's 12sp replaces the size initPaints
            // gave it.
            titlePaint.textSize = DimenUtils.spToPx(24f).toFloat()
            subtitlePaint.textSize = DimenUtils.spToPx(12f).toFloat()
            subtitlePaint.color = -16777216
            captionPaint.textSize = DimenUtils.spToPx(9.3f).toFloat()
            // The extra width is 12dp when entry.multipleValues is set, else 17dp. It is added to
            // both line widths.
            val extraWidth = if (entry.multipleValues) DimenUtils.dpToPx(12f) else DimenUtils.dpToPx(17f)
            val firstLineWidth = subtitlePaint.measureText(labelText + valueText) + extraWidth
            val secondLineWidth = subtitlePaint.measureText("" + unitText) + extraWidth
            // The width is the wider line plus the padding on both sides. Example: lines of 150
            // and 120 px with 40 px padding give 230 px.
            val bubbleWidth = (Math.max((if (firstLineWidth < secondLineWidth) secondLineWidth else firstLineWidth).toDouble(), 0.0) + horizontalPadding + horizontalPadding).toFloat()
            val halfWidth = bubbleWidth / 2.0F
            val bubbleTop = bubbleBottom - DimenUtils.dpToPx(59.66f)
            tagBackgroundPaint.color = ColorUtil.getColorRes(ChartColorRes.value_bubble_bg)
            val radius = config.radius
            // 靠近左右边界时贴边，否则以子项中心居中
            if (distanceLeft <= halfWidth) {
                rect.set(left, bubbleTop, bubbleWidth + left, bubbleBottom)
            } else if (distanceRight <= halfWidth) {
                rect.set(right - bubbleWidth, bubbleTop, right, bubbleBottom)
            } else {
                rect.set(childCenter - halfWidth, bubbleTop, childCenter + halfWidth, bubbleBottom)
            }
            canvas.drawRoundRect(rect, radius, radius, tagBackgroundPaint)
            // The label baseline sits 4dp plus 0.72dp above the bubble's bottom.
            val labelBaseline = rect.bottom - bottomPadding - DimenUtils.dpToPx(0.72f)
            SpanBuilder.getTextHeight(subtitlePaint)
            DimenUtils.dpToPx(0.72f)
            DimenUtils.dpToPx(3.03f)
            SpanBuilder.getTextHeight(captionPaint)
            DimenUtils.dpToPx(1.73f)
            DimenUtils.dpToPx(0.42f)
            val labelAlign = captionPaint.textAlign
            captionPaint.textAlign = Paint.Align.LEFT
            val textLeft = rect.left + horizontalPadding
            canvas.drawText(labelText, textLeft, labelBaseline, captionPaint)
            // Each higher line is raised by the text height of the line below it plus 1.75dp.
            val unitBaseline = labelBaseline - SpanBuilder.getTextHeight(captionPaint) - DimenUtils.dpToPx(1.75f)
            subtitlePaint.textAlign = Paint.Align.LEFT
            canvas.drawText(unitText, textLeft, unitBaseline, subtitlePaint)
            canvas.drawText(valueText, textLeft, unitBaseline - SpanBuilder.getTextHeight(subtitlePaint) - DimenUtils.dpToPx(1.75f), titlePaint)
            // captionPaint's alignment is restored, but subtitlePaint stays LEFT-aligned after
            // this call.
            captionPaint.textAlign = labelAlign
            val valueAlign = titlePaint.textAlign
            titlePaint.textAlign = Paint.Align.CENTER
            titlePaint.textAlign = valueAlign
            return rect
        }
        return RectF()
    }

    /**
     * 从 pointF1 沿连线向 pointF2 方向偏移 radius 的点
     */
    fun offsetTowardStart(pointF1: PointF, pointF2: PointF, radius: Float): PointF {
        val dx = Math.abs((pointF1.x - pointF2.x).toDouble()).toFloat()
        val dy = Math.abs((pointF1.y - pointF2.y).toDouble()).toFloat()
        // ratio is radius over the segment length, so the result moves exactly radius along the
        // line. Example: (0,0) and (30,40) with radius 5 give length 50, ratio 0.1, and the result
        // (3,4).
        val ratio = radius * 1.0F / Math.sqrt((dx * dx + dy * dy).toDouble())
        val offsetY = dy * ratio
        val offsetX = dx * ratio
        val result = PointF()
        // The sign checks make each axis move toward pointF2; when the two coordinates are equal,
        // the offset on that axis is zero.
        if (pointF1.y > pointF2.y) {
            result.y = (pointF1.y - offsetY).toFloat()
        } else {
            result.y = (pointF1.y + offsetY).toFloat()
        }
        if (pointF1.x > pointF2.x) {
            result.x = (pointF1.x - offsetX).toFloat()
        } else {
            result.x = (pointF1.x + offsetX).toFloat()
        }
        return result
    }

    /**
     * 从 pointF2 沿连线向 pointF1 方向偏移 radius 的点
     */
    fun offsetTowardEnd(pointF1: PointF, pointF2: PointF, radius: Float): PointF {
        val dx = Math.abs((pointF1.x - pointF2.x).toDouble()).toFloat()
        val dy = Math.abs((pointF1.y - pointF2.y).toDouble()).toFloat()
        // Mirror of offsetTowardStart, measured from pointF2. With the same example the result is
        // (27,36), 5 units back along the line.
        val ratio = radius * 1.0F / Math.sqrt((dx * dx + dy * dy).toDouble())
        val offsetY = dy * ratio
        val offsetX = dx * ratio
        val result = PointF()
        if (pointF1.y > pointF2.y) {
            result.y = (pointF2.y + offsetY).toFloat()
        } else {
            result.y = (pointF2.y - offsetY).toFloat()
        }
        if (pointF1.x > pointF2.x) {
            result.x = (pointF2.x + offsetX).toFloat()
        } else {
            result.x = (pointF2.x - offsetX).toFloat()
        }
        return result
    }

    /**
     * Must run before any draw method. The three lateinit paints are assigned only here, and
     * reading one earlier throws UninitializedPropertyAccessException. super runs first, and the
     * inherited title, caption and subtitle paints are adjusted after it.
     */
    override fun initPaints() {
        super.initPaints()
        lineCirclePaint = Paint()
        lineCirclePaint.apply {
            reset()
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = config.indicatorGap
            strokeWidth = config.shadowOffsetY
        }
        innerCirclePaint = Paint()
        innerCirclePaint.apply {
            reset()
            isAntiAlias = true
            style = Paint.Style.FILL
            color = config.indicatorGap
        }
        linePaint3 = Paint()
        linePaint3.apply {
            reset()
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            // The segment stroke width is config.shadowColorAlpha converted to a float.
            strokeWidth = config.shadowColorAlpha.toFloat()
            color = config.indicatorGap
        }
        titlePaint.apply {
            textSize = DimenUtils.spToPx(24f).toFloat()
        }
        captionPaint.apply {
            color = DimenUtils.getColor(ChartColorRes.color_040211)
            textAlign = Paint.Align.CENTER
            textSize = DimenUtils.spToPx(9.3f).toFloat()
        }
        subtitlePaint.apply {
            textSize = DimenUtils.spToPx(6.66f).toFloat()
            textAlign = Paint.Align.CENTER
        }
    }
}
