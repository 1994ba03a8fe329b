/*
 * Draws bar-chart content over RecyclerView children, each tagged with a TimedChartEntry: bars,
 * value labels, a dashed value line and marker icons with text. drawBars computes each bar rect
 * and draws either one rounded segment, or one segment per BarRange when config.fillMode is 1.
 * drawBarSegment clips every segment against the padded left and right edges. drawDashedLine
 * stores each entry's line y through setWeight, and drawTextMarkers places its icons from
 * getWeight, so the line pass has to run first. Both of those return early unless config.isHidden
 * is set, while labels draw only when config.isSelected is set.
 */
package app.calendar.decor;

import app.chart.bar.BarPathBuilder;
import app.chart.BarRenderHelper;
import app.chart.BarRange;
import app.chart.ValueFormatter;
import app.model.RectValueChartEntry;
import app.model.TimedChartEntry;
import app.process.ProcessUtilsKt;
import app.render.LinearAxis;
import app.render.SteppedAxis;
import app.resource.ResourceIds;
import app.style.AnimatedViewStyle;
import app.util2.DimenUtils;
import app.util2.FloatUtil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class EventBarDecoration extends TagBubbleDecoration<TimedChartEntry, AnimatedViewStyle> {

    public EventBarDecoration(AnimatedViewStyle config, ValueFormatter defaultFormatter,
                              ValueFormatter altFormatter) {
        super(config, defaultFormatter, altFormatter);
    }

    public <E extends LinearAxis> void drawCenteredLabels(Canvas canvas, RecyclerView parent, E axis) {
        if (!config.isSelected)
            return;

        // drawClippedText receives the left padding edge first and then the right one, whatever
        // these local names say.
        final int viewLeftX = parent.getWidth() - parent.getPaddingRight();
        final int viewRightX = parent.getPaddingLeft();

        for (int i = 0; i < parent.getChildCount(); i++) {
            final View view = parent.getChildAt(i);
            final TimedChartEntry data = (TimedChartEntry) view.getTag();
            float widthPx = view.getWidth();
            float x = ((widthPx / 2) + view.getLeft());
            // The label sits at the child's horizontal centre, at the entry's value mapped to a y
            // position, raised by config.pivotY.
            float y = BarRenderHelper.valueToY(data.getY(), parent, axis, config);

            drawClippedText(canvas, viewRightX, viewLeftX, altFormatter.getBarLabel(data), x,
                    (y -= config.pivotY), measurePaint);
        }
    }

    public void drawTextMarkers(Canvas canvas, RecyclerView parent, SteppedAxis axis) {
        if (!config.isHidden) {
            return;
        }
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(config.gravity);
        mPaint.setTextSize(DimenUtils.dpToPx(13));
        for (int i = 0; i < parent.getChildCount(); i++) {
            // 取得标记数据
            final View view = parent.getChildAt(i);
            final TimedChartEntry data = (TimedChartEntry) view.getTag();

            // Only entries whose subType is 1 get a marker; the bitmap is decoded again for each
            // such child on every draw.
            if (data.getSubType() == 1) {
                Bitmap markerBitmap = BitmapFactory.decodeResource(ProcessUtilsKt.getApplication().getResources(), ResourceIds.markerIcon);

                float x = view.getLeft() + view.getWidth() / 2f - markerBitmap.getWidth() / 2f;
                // The weight holds the dashed-line y written by drawDashedLine; subtracting the
                // bitmap height puts the icon's bottom on that line.
                float y = data.getWeight() - markerBitmap.getHeight();
                canvas.drawBitmap(markerBitmap, x, y, mPaint);

                String text = config.label;

                float x2 = view.getLeft() + view.getWidth() / 2f - mPaint.measureText(text) / 2f;
                Rect bounds = new Rect();
                mPaint.getTextBounds(text, 0, text.length(), bounds);
                // The text baseline sits a third of the way down the icon plus half the text
                // height, centring the text near the icon's upper part.
                float y2 = y + markerBitmap.getHeight() / 3f + (bounds.bottom - bounds.top) / 2f;
                canvas.drawText(text, x2, y2, mPaint);
            }
        }
    }

    public final void drawDashedLine(Canvas canvas, RecyclerView parent, SteppedAxis axis) {
        if (!config.isHidden) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DimenUtils.dpToPx(1));
        // 设置虚线的间隔和点的长度
        float dashWidth = DimenUtils.dpToPx(5), dashGap = DimenUtils.dpToPx(3);
        // Dashes are 5dp long with 3dp gaps, and the pattern starts 3dp in.
        PathEffect effect = new DashPathEffect(new float[]{dashWidth, dashGap}, dashGap);
        paint.setPathEffect(effect);
        paint.setColor(config.gravity);

        Path path = new Path();
        float left = 0;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // 取得柱形图
            final View view = parent.getChildAt(i);
            // 计算画虚线要修剪的间隔
            float cut = view.getWidth() / 3f;
            // 计算Y坐标
            final TimedChartEntry data = (TimedChartEntry) view.getTag();
            float min = axis.getMinValue();
            float value = data.getCode();
            float viewPixels = BarRenderHelper.getPixelsPerUnit(parent, axis, config);
            // Example: height 500, paddingBottom 20, posX 10, value 30, min 0 and 4px per unit
            // give y = 470 − 120 = 350. The max with y2 keeps the line from rising above
            // paddingTop + posY.
            float y = parent.getHeight() - parent.getPaddingBottom() - config.posX - (value - min) * viewPixels;
            float y2 = parent.getPaddingTop() + config.posY;
            y = Math.max(y, y2);
            // Saved for drawTextMarkers, which positions its icons from this y.
            data.setWeight(y);
            // Zero or negative values add nothing. After one, the next child opens a new
            // subpath instead of joining.
            if (value > 0) {
                // The first child's segment spans its full width, drawn from right to left.
                if (i == 0) {
                    path.moveTo(view.getRight(), y);
                    path.lineTo(view.getLeft(), y);
                } else {
                    // An equal previous value keeps the join untrimmed. Otherwise the join from
                    // the previous point to this child is trimmed by a third of the width, so a
                    // change in level shows as a slanted connector.
                    if (left == value) {
                        cut = 0;
                    }
                    if (left <= 0) {
                        path.moveTo(view.getRight(), y);
                        cut = 0;
                    }
                    path.lineTo(view.getRight() - cut, y);
                    // The last child always runs its line to its full left edge.
                    if (i == childCount - 1)
                        cut = 0;
                    path.lineTo(view.getLeft() + cut, y);
                }
            }
            left = value;
        }
        canvas.drawPath(path, paint);
    }

    private void drawBarSegment(Canvas canvas, RectF barBounds, float barHeight, float leftEdge,
                                float rightEdge, TimedChartEntry data, int strokeColor, int fillColor,
                                int cornerRadius) {
        // 图形不显示
        if (FloatUtil.isLessOrEqual(barBounds.right, leftEdge))
            return;
        // A bar straddling the left edge is cut to start at leftEdge and filled with
        // config.originY using a corner value of 7; barBounds is changed in place.
        if (barBounds.left < leftEdge && barBounds.right > leftEdge) {
            // 确有部分图形宽度不显示
            barBounds.left = leftEdge;
            Path mPath = BarPathBuilder.build(barBounds, barHeight, 7);
            fillPaint.setColor(config.originY);
            canvas.drawPath(mPath, fillPaint);
        } else if (FloatUtil.isGreaterOrEqual(barBounds.left, leftEdge) && FloatUtil.isLessOrEqual(barBounds.right, rightEdge)) {
            // Fully visible bars use fillColor when sortOrder is 0, otherwise config.order. The
            // outline is drawn only when strokeColor differs from the fill and is not −1.
            if (data.getSortOrder() == 0) {
                fillPaint.setColor(fillColor);
            } else {
                fillPaint.setColor(config.order);
            }
            Path mPath = BarPathBuilder.build(barBounds, barHeight, cornerRadius);
            canvas.drawPath(mPath, fillPaint);
            if (strokeColor != fillColor && strokeColor != -1) {
                strokePaint.setColor(strokeColor);
                canvas.drawPath(mPath, strokePaint);
            }
        } else if (FloatUtil.isLessOrEqual(barBounds.left, rightEdge) && barBounds.right > rightEdge) {
            // 确有部分图形宽度发生变化
            barBounds.right = barBounds.left + (rightEdge - barBounds.left);
            Path mPath = BarPathBuilder.build(barBounds, barHeight, 5);
            fillPaint.setColor(config.originY);
            canvas.drawPath(mPath, fillPaint);
        }
    }

    public final void drawRangeBars(Canvas canvas, RectF barBounds, float barHeight, float leftEdge, float rightEdge,
                               TimedChartEntry data, RecyclerView parent, SteppedAxis axis) {
        if (!(data instanceof RectValueChartEntry))
            return;
        List<BarRange> rangeValues = ((RectValueChartEntry) data).rectValueModels;
        // 确定锚定点 横向锚定点在柱形图中心, 坚向锚定点在图形的中心
        float startX = barBounds.centerX() - barBounds.width() * 0.5f;
        float endX = barBounds.centerX() + barBounds.width() * 0.5f;
        int count = rangeValues.size();
        float bottomEdge = parent.getHeight() - parent.getPaddingBottom() - config.posX;
        float topEdge = parent.getPaddingTop() + config.posY;
        for (int idx = 0; idx < count; idx++) {
            BarRange rangeData = rangeValues.get(idx);
            float rangeStart = rangeData.lower;
            float rangeEnd = rangeData.upper;
            // 转换到像素坐标
            float topY = BarRenderHelper.valueToY(rangeStart, parent, axis, config);
            float bottomY = BarRenderHelper.valueToY(rangeEnd, parent, axis, config);
            RectF bounds = new RectF(startX, topY, endX, bottomY);
            // 转换为Canvas坐标
            bounds.top = barBounds.bottom - bounds.top;
            bounds.bottom = barBounds.bottom - bounds.bottom;

            // 圆角矩形调整
            if (bounds.height() < bounds.width()) {
                float adjustedTop = bounds.top - barBounds.width() * 0.5f;
                float adjustedBottom = bounds.bottom + barBounds.width() * 0.5f;
                bounds.top = adjustedTop;
                bounds.bottom = adjustedBottom;

                if (adjustedTop <= topEdge) {
                    bounds.top = topEdge;
                    bounds.bottom = topEdge + barBounds.width();
                }
                if (adjustedBottom >= bottomEdge) {
                    bounds.bottom = bottomEdge;
                    bounds.top = bottomEdge - barBounds.width();
                }
            }
            // 开始绘制
            if (bounds.top >= topEdge) {
                // 完整显示
                drawBarSegment(canvas, bounds, barHeight, leftEdge, rightEdge, data,
                        rangeData.getBoardColor(), rangeData.getRectColor(), 0);
            } else if (bounds.bottom > topEdge) {
                // 部分显示
                bounds.top = topEdge;
                drawBarSegment(canvas, bounds, barHeight, leftEdge, rightEdge, data,
                        rangeData.getBoardColor(), rangeData.getRectColor(), 0);
            }
        }
    }

    public final void drawBars(Canvas canvas, RecyclerView parent, SteppedAxis axis) {
        final int viewRightX = parent.getWidth() - parent.getPaddingRight();
        final int viewLeftX = parent.getPaddingLeft();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            final TimedChartEntry data = (TimedChartEntry) view.getTag();

            final RectF barBounds = BarRenderHelper.getBarRect(view, parent, axis, config, data);
            // 图形的半径
            float height = config.height;

            // height is passed to BarPathBuilder with the rect: 8 while dragging, otherwise
            // config.height, or 36 when that is zero or less.
            if (config.isDragging) {
                height = 8;
            } else if (height <= 0) {
                height = 36;
            }

            if (config.fillMode == 1) {
                // 绘制范围图形
                drawRangeBars(canvas, barBounds, height, viewLeftX, viewRightX, data, parent, axis);
            } else {
                // 绘制
                drawBarSegment(canvas, barBounds, height, viewLeftX, viewRightX, data, getBarColor(data),
                        getBarColor(data), 1);
            }
        }
    }

    public int getBarColor(TimedChartEntry data) {
        // Entries in slot 0 use config.colorIndex; all other slots use config.durationCount.
        if (data.getSlotIndex() == 0) {
            return config.colorIndex;
        } else {
            return config.durationCount;
        }
    }
}
