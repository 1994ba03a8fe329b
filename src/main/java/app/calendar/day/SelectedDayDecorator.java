/*
 * Draws day numbers for a calendar in which drawDay places the number on a filled circle of radius
 * style.selectHeight, and drawHighlightedDay can surround it with an outlined ring. textPaint is
 * reused for circles, labels and dots, so each text or circle method sets its color first, while
 * drawDot keeps whatever color the previous call left. ringPaint belongs to drawRing, which
 * returns it to stroke mode after a fill.
 */
package app.calendar.day;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.calendar3.CalendarAttributes;
import app.util2.SpanBuilder;

import org.joda.time.LocalDate;

public class SelectedDayDecorator extends BaseDayDecorator {

	public int alpha;
	public CalendarAttributes style;
	public Paint textPaint;
	public Paint ringPaint;

	public SelectedDayDecorator(CalendarAttributes style) {
		this.alpha = 255;
		this.style = style;
		textPaint = createPaint();
		ringPaint = createPaint();
	}

	// Baseline that centers the text vertically in the cell
	public final int computeTextY(RectF rect) {
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		float metrics2 = rect.centerY() - metrics.top / 2f;
		return (int) (metrics2 - metrics.bottom / 2f);
	}

	/**
	 * Not final, so a subclass override runs from this constructor before the subclass's own
	 * fields are initialized.
	 */
	public Paint createPaint() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		return paint;
	}

	/**
	 * Label color is holidayTypeTextColor when selected and selectColor otherwise; setAlpha
	 * follows setColor because setColor would overwrite the alpha.
	 */
	public final void drawDayLabel(Canvas canvas, RectF rect, int a, LocalDate day, boolean selected) {
		if (selected) {
			textPaint.setColor(style.holidayTypeTextColor);
		} else {
			textPaint.setColor(style.selectColor);
		}
		if (style.dayDotResId != -1) {
			SpanBuilder.applyFontResource(textPaint, style.dayDotResId);
		}
		textPaint.setAlpha(a);
		textPaint.setTextSize(style.textSize);
		canvas.drawText("" + day.getDayOfMonth(), rect.centerX(), style.showDayType ? rect.centerY() : computeTextY(rect), textPaint);
	}

	/**
	 * Same layout as drawDayLabel, but uses todayColor when selected and normalTextColor
	 * otherwise.
	 */
	public final void drawDayText(Canvas canvas, RectF rect, int a, LocalDate day, boolean selected) {
		if (selected) {
			textPaint.setColor(style.todayColor);
		} else {
			textPaint.setColor(style.normalTextColor);
		}
		if (style.dayDotResId != -1) {
			SpanBuilder.applyFontResource(textPaint, style.dayDotResId);
		}
		textPaint.setAlpha(a);
		textPaint.setTextSize(style.textSize);
		canvas.drawText("" + day.getDayOfMonth(), rect.centerX(), style.showDayType ? rect.centerY() : computeTextY(rect), textPaint);
	}

	@Override
	public void drawDay(Canvas canvas, RectF rect, LocalDate day, boolean selected) {
		// The circle is drawn first so the label drawn next lands on top of it.
		textPaint.setColor(style.dayBackgroundColor);
		canvas.drawCircle(rect.centerX(), rect.centerY(), style.selectHeight, textPaint);
		drawDayLabel(canvas, rect, alpha, day, selected);
	}

	@Override
	public void drawDot(Canvas canvas, RectF rect) {
		// The dot sits half the text height plus dotOffset below center: with center 50, ascent
		// -20 and descent 5, it lands at 62 plus dotOffset after truncation.
		float textHeight = textPaint.descent() - textPaint.ascent();
		canvas.drawCircle(rect.centerX(), (int) ((rect.centerY() + textHeight / 2f) + DayDecorator.dotOffset), DayDecorator.dotRadius, textPaint);
	}

	@Override
	public void drawHighlightedDay(Canvas canvas, RectF rect, LocalDate day, boolean selected) {
		// A selected highlighted day gets the todayColor ring before its todayColor text; other
		// days get plain normalTextColor text.
		if (selected) {
			drawRing(canvas, rect, true);
			drawDayText(canvas, rect, alpha, day, true);
		} else {
			drawDayText(canvas, rect, alpha, day, false);
		}
	}

	@Override
	public void drawMutedDay(Canvas canvas, RectF rect, LocalDate day) {
		drawDayText(canvas, rect, style.dayBackground, day, false);
	}

	// Draws an outlined ring, or a filled circle that leaves the paint's settings unchanged
	public final void drawRing(Canvas canvas, RectF rect, boolean outlined) {
		// The stroke width is set before branching, so the fill branch saves and restores this
		// width rather than an older one.
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(style.monthEventNumSize);
		if (outlined) {
			ringPaint.setColor(style.todayColor);
			canvas.drawCircle(rect.centerX(), rect.centerY(), style.selectHeight, ringPaint);
		} else {
			float strokeWidth = ringPaint.getStrokeWidth();
			Paint.Style paintStyle = ringPaint.getStyle();
			int color = ringPaint.getColor();
			ringPaint.setStyle(Paint.Style.FILL);
			ringPaint.setColor(style.dayBackgroundColor);
			canvas.drawCircle(rect.centerX(), rect.centerY(), style.selectHeight, ringPaint);
			ringPaint.setStyle(paintStyle);
			ringPaint.setColor(color);
			ringPaint.setStrokeWidth(strokeWidth);
		}
	}
}
