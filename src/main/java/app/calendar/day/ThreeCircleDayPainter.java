/*
 * Paints calendar day cells: the day number, a small dot under it for event days, and three nested
 * upper half-ring arcs whose filled length follows a CircleModel's progress values. drawDecoration
 * stores the model it gets in the shared circleModel field before drawing the arcs, and
 * drawDayContent reads that field to replace the number with an icon once all three progress
 * values reach 1. textPaint and strokePaint are shared across calls, so the drawing methods set
 * colour, alpha and width before each draw.
 */
package app.calendar.day;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import org.joda.time.LocalDate;

import app.calendar.model.CircleModel;
import app.calendar3.CalendarAttributes;
import app.icon.IconIds;
import app.util2.AppUtil;
import app.util2.ScreenUtils;
import app.util2.SpanBuilder;

public class ThreeCircleDayPainter extends BaseDayDecorator {
  public Paint textPaint;
  public Paint highlightPaint;
  /**
   * Full opacity, used as the text alpha for normal and highlighted days; muted days pass
   * settings.dayBackground as the alpha instead.
   */
  public int dayAlpha = 0xFF;
  public CircleModel circleModel;
  public CalendarAttributes settings;
  public Paint strokePaint;
  /**
   * Alpha of the faint full-length track drawn behind each progress arc; initPaints sets it to 51
   * of 255.
   */
  public int circleAlpha;

  public ThreeCircleDayPainter(CalendarAttributes settings) {
    this.settings = settings;
    textPaint = createPaint();
    highlightPaint = createPaint();
    circleModel = CircleModel.empty();
    // Must run here because the arc methods use strokePaint and circleAlpha, which are set only in
    // initPaints.
    initPaints();
  }

  @Override
  public void drawDay(Canvas canvas, RectF bounds, LocalDate day, boolean hasEvent) {
    drawDayText(canvas, bounds, dayAlpha, day, hasEvent);
  }

  @Override
  public void drawMutedDay(Canvas canvas, RectF bounds, LocalDate day) {
    drawDayContent(canvas, bounds, settings.dayBackground, day, false);
  }

  @Override
  public void drawHighlightedDay(Canvas canvas, RectF bounds, LocalDate day, boolean hasEvent) {
    if (hasEvent) {
      drawDayContent(canvas, bounds, dayAlpha, day, true);
      drawSelectionCircle(canvas, bounds);
    } else {
      drawDayContent(canvas, bounds, dayAlpha, day, false);
    }
  }

  @Override
  public void drawDecoration(Canvas canvas, RectF bounds, CircleModel circleModel) {
    super.drawDecoration(canvas, bounds, circleModel);
    Log.d("onDrawThreeCircle"," CircleModel:"+circleModel);
    // drawDayContent later reads this field; a day drawn before any decoration sees the empty
    // model from the constructor.
    this.circleModel = circleModel;
    PointF canvasOrigin = new PointF(bounds.left, bounds.top);
    // Only the width sets the ring size, so the arcs fill a square whose side is the width of
    // bounds.
    float diameter = bounds.width();
    drawThreeCircles(canvas, canvasOrigin, diameter);

  }

  public final void drawOuterArc(
      Canvas canvas, PointF canvasOrigin, float diameter, float margin, float strokeWidth) {
    canvas.save();
    // strokePaint is shared, so its colour is saved here and put back after both arcs are drawn.
    int color = strokePaint.getColor();
    Path arcPath = new Path();
    RectF arcRect = new RectF(
        canvasOrigin.x + margin, canvasOrigin.y + margin,
        canvasOrigin.x + diameter - margin, canvasOrigin.y + diameter - margin);
    // Android angles run clockwise from three o'clock, so a start of 180 with a sweep of 180
    // traces the top half from left, over the top, to right.
    arcPath.arcTo(arcRect, 180, 180, true);
    strokePaint.setColor(circleModel.outerColor);
    strokePaint.setAlpha(circleAlpha);
    strokePaint.setStrokeWidth(strokeWidth);
    canvas.drawPath(arcPath, strokePaint);
    Path arcValue = new Path();
    // The sweep scales with progress: 0.5 gives 90 degrees, ending at the top of the ring.
    arcValue.arcTo(arcRect, 180, 180 * circleModel.outerProgress, true);
    strokePaint.setStrokeWidth(strokeWidth);
    // The progress arc reuses the track colour at full opacity, so it shows as a solid stretch
    // over the faint track.
    strokePaint.setAlpha(0xFF);
    canvas.drawPath(arcValue, strokePaint);
    strokePaint.setColor(color);
    canvas.restore();
  }

  public final void drawMiddleArc(
      Canvas canvas, PointF canvasOrigin, float diameter, float margin, float spacing,
      float strokeWidth) {
    canvas.save();
    // Inset one spacing step further than the outer arc, so this ring sits inside it.
    RectF arcRect = new RectF(
        canvasOrigin.x + margin + spacing, canvasOrigin.y + margin + spacing,
        canvasOrigin.x + diameter - margin - spacing,
        canvasOrigin.y + diameter - margin - spacing);
    Path arcPath = new Path();
    arcPath.arcTo(arcRect, 180, 180, true);
    strokePaint.setColor(circleModel.middleColor);
    strokePaint.setAlpha(circleAlpha);
    strokePaint.setStrokeWidth(strokeWidth);
    canvas.drawPath(arcPath, strokePaint);
    Path arcValue = new Path();
    arcValue.arcTo(arcRect, 180, 180 * circleModel.middleProgress, true);
    strokePaint.setStrokeWidth(strokeWidth);
    strokePaint.setAlpha(0xFF);
    canvas.drawPath(arcValue, strokePaint);
    canvas.restore();
  }

  public final void drawInnerArc(
      Canvas canvas, PointF canvasOrigin, float diameter, float margin, float spacing,
      float strokeWidth) {
    canvas.save();
    // Inset two spacing steps, making this the innermost ring.
    RectF arcRect = new RectF(
        canvasOrigin.x + margin + spacing * 2, canvasOrigin.y + margin + spacing * 2,
        canvasOrigin.x + diameter - margin - spacing * 2,
        canvasOrigin.y + diameter - margin - spacing * 2);
    Path arcPath = new Path();
    arcPath.arcTo(arcRect, 180, 180, true);
    strokePaint.setStrokeWidth(strokeWidth);
    strokePaint.setColor(circleModel.innerColor);
    strokePaint.setAlpha(circleAlpha);
    canvas.drawPath(arcPath, strokePaint);
    Path arcValue = new Path();
    arcValue.arcTo(arcRect, 180, 180 * circleModel.innerProgress, true);
    strokePaint.setStrokeWidth(strokeWidth);
    strokePaint.setAlpha(0xFF);
    canvas.drawPath(arcValue, strokePaint);
    canvas.restore();
  }


  public final void drawSelectionCircle(Canvas canvas, RectF bounds) {
    int current = textPaint.getColor();
    textPaint.setColor(settings.selectColor);
    float textHeight = textPaint.descent() - textPaint.ascent();
    // The dot sits below the centre by half the text height plus 6dp plus DayDecorator.dotOffset;
    // the paint colour is switched to selectColor only for this draw.
    float textOffset = (textHeight / 2) + ScreenUtils.dpToPxDefault(6);
    int y = (int) (bounds.centerY() + textOffset + DayDecorator.dotOffset);
    canvas.drawCircle(bounds.centerX(), y, DayDecorator.dotRadius, textPaint);
    textPaint.setColor(current);
  }

  public final void drawDayContent(
      Canvas canvas, RectF bounds, int alpha, LocalDate day, boolean hasEvent) {
    if (hasEvent) {
      textPaint.setColor(settings.selectColor);
    } else {
      textPaint.setColor(settings.normalTextColor);
    }
    int fontResource = settings.dayDotResId;
    if (fontResource != -1) {
      SpanBuilder.applyFontResource(textPaint, fontResource);
    }
    textPaint.setAlpha(alpha);
    textPaint.setTextSize(settings.textSize);
    // A day whose three progress values are all at least 1 shows the completion icon instead of
    // its number.
    if (circleModel.outerProgress>=1f && circleModel.middleProgress>=1f && circleModel.innerProgress>=1f){
    Drawable done = AppUtil.getApplication().getDrawable(IconIds.selectedDayIcon);
    float size = ScreenUtils.dpToPxDefault(18);
    // With showDayType the icon's top is the cell centre; otherwise its bottom lands 5dp below the
    // text baseline (baseline + 5dp − 18dp). In both cases it then moves down another 4dp.
    int top = (int) (settings.showDayType ?
        bounds.centerY() :
        (getTextBaseline(bounds) + ScreenUtils.dpToPxDefault(5) - size)) + ScreenUtils.dpToPxDefault(4);
    done.setBounds((int) (bounds.centerX() - size / 2), top, (int) (bounds.centerX() + size / 2),
        (int) (top + size));
    done.draw(canvas);
  }else{
      canvas.drawText(
        String.valueOf(day.getDayOfMonth()),
        bounds.centerX(),
        settings.showDayType ?
            bounds.centerY() :
            getTextBaseline(bounds) + ScreenUtils.dpToPxDefault(5),
        textPaint);
  }
  }

  public final void drawThreeCircles(Canvas canvas, PointF canvasOrigin, float diameter) {
    // Example: diameter 65 gives outerMargin 10, margin 5, spacing 10 and stroke 10 − 10/7.5 ≈
    // 8.67. The arc rects are then inset 5, 15 and 25, leaving about 1.33px between rings.
    float outerMargin = diameter / 6.5f;
    float margin = outerMargin / 2;
    float spacing = outerMargin;
    float strokeWidth = spacing - spacing / 7.5f;
    drawOuterArc(canvas, canvasOrigin, diameter, margin, strokeWidth);
    drawMiddleArc(canvas, canvasOrigin, diameter, margin, spacing, strokeWidth);
    drawInnerArc(canvas, canvasOrigin, diameter, margin, spacing, strokeWidth);
  }

  public final void drawDayText(
      Canvas canvas, RectF bounds, int alpha, LocalDate day, boolean hasEvent) {
    // Event days get holidayTypeTextColor plus the dot; other days use otherMonthColor.
    if (hasEvent) {
      textPaint.setColor(settings.holidayTypeTextColor);
      drawSelectionCircle(canvas, bounds);
    } else {
      textPaint.setColor(settings.otherMonthColor);
    }
    int fontResource = settings.dayDotResId;
    if (fontResource != -1) {
      SpanBuilder.applyFontResource(textPaint, fontResource);
    }
    textPaint.setAlpha(alpha);
    textPaint.setTextSize(settings.textSize);
    canvas.drawText(
        String.valueOf(day.getDayOfMonth()),
        bounds.centerX(),
        settings.showDayType ?
            bounds.centerY() :
            getTextBaseline(bounds) + ScreenUtils.dpToPxDefault(5),
        textPaint);
  }

  public final int getTextBaseline(RectF bounds) {
    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
    // fontMetrics.top is negative. For example, with top −40, bottom 10 and centerY 50 the
    // baseline is 50 + 20 − 5 = 65, which roughly centres the glyphs vertically.
    return (int) ((bounds.centerY() - fontMetrics.top / 2) - fontMetrics.bottom / 2);
  }

  public Paint createPaint() {
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    // Centre alignment makes the x passed to drawText (bounds.centerX()) the middle of the number.
    paint.setTextAlign(Paint.Align.CENTER);
    return paint;
  }

  public final void initPaints() {
    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    strokePaint.setStyle(Paint.Style.STROKE);
    // Butt caps make each arc stop exactly at its end angle, so a progress arc does not run past
    // its share of the track.
    strokePaint.setStrokeCap(Paint.Cap.BUTT);
    circleAlpha = 51;
  }
}
