/*
 * Draws calendar day numbers as plain text and range backgrounds as rounded rectangles, reading
 * every color and size from the shared CalendarAttributes. Text and dots share textPaint, and each
 * text draw reconfigures it, so a dot takes whatever color the last text draw left. strokePaint is
 * kept apart, so switching it between fill and stroke never disturbs the text settings.
 */
package app.calendar.day;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.calendar3.CalendarAttributes;
import app.util2.SpanBuilder;

import org.joda.time.LocalDate;

public class CircleDayDecorator extends BaseDayDecorator {

	/**
	 * Alpha from 0 to 255 for highlighted days; muted days use style.dayBackground as their alpha
	 * instead.
	 */
	public int alpha;
	public CalendarAttributes style;
	public Paint textPaint;
	public Paint strokePaint;

	public CircleDayDecorator(CalendarAttributes style) {
		this.alpha = 255;
		this.style = style;
		textPaint = createPaint();
		strokePaint = createPaint();
	}

	// Baseline that centers the text vertically in the cell
	public final int computeTextY(RectF rect) {
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		// Font top is negative and bottom positive, so with centerY 50, top -20 and bottom 6 the
		// baseline is 50 + 10 - 3 = 57.
		float metrics2 = rect.centerY() - metrics.top / 2f;
		return (int) (metrics2 - metrics.bottom / 2f);
	}

	public final Paint createPaint() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		return paint;
	}

	public final void drawDayText(Canvas canvas, RectF rect, int a, LocalDate day) {
		textPaint.setColor(style.normalTextColor);
		textPaint.setAlpha(a);
		textPaint.setTextSize(style.textSize);
		// A resource id of -1 keeps the paint's current typeface.
		if (style.dayDotResId != -1) {
			SpanBuilder.applyFontResource(textPaint, style.dayDotResId);
		}
		// With showDayType set, the baseline is the cell center itself, which places the digits
		// above center; otherwise computeTextY centers them.
		canvas.drawText("" + day.getDayOfMonth(), rect.centerX(), style.showDayType ? rect.centerY() : computeTextY(rect), textPaint);
	}

	@Override
	public void drawDot(Canvas canvas, RectF rect) {
		float textHeight = textPaint.descent() - textPaint.ascent();
		canvas.drawCircle(rect.centerX(), (int) ((rect.centerY() + textHeight / 2f) + DayDecorator.dotOffset), DayDecorator.dotRadius, textPaint);
	}

	@Override
	public void drawDay(Canvas canvas, RectF rect, LocalDate day, boolean selected) {
		drawSelectedDayText(canvas, rect, day, selected);
	}

	@Override
	public void drawHighlightedDay(Canvas canvas, RectF rect, LocalDate day, boolean selected) {
		drawDayText(canvas, rect, alpha, day);
	}

	@Override
	public void drawMutedDay(Canvas canvas, RectF rect, LocalDate day) {
		drawDayText(canvas, rect, style.dayBackground, day);
	}

	/**
	 * There is no setAlpha call, so the text alpha is whatever the chosen color carries, because
	 * setColor replaces the whole ARGB value.
	 */
	public final void drawSelectedDayText(Canvas canvas, RectF rect, LocalDate day, boolean selected) {
		if (selected) {
			textPaint.setColor(style.holidayTypeTextColor);
		} else {
			textPaint.setColor(style.normalTextColor);
		}
		if (style.dayDotResId != -1) {
			SpanBuilder.applyFontResource(textPaint, style.dayDotResId);
		}
		textPaint.setTextSize(style.textSize);
		canvas.drawText("" + day.getDayOfMonth(), rect.centerX(), style.showDayType ? rect.centerY() : computeTextY(rect), textPaint);
	}

	@Override
	public void drawRangeBackground(Canvas canvas, RectF rect, int radiusX, int radiusY, boolean filled) {
		drawRoundedRect(canvas, rect, radiusX, radiusY, filled);
	}

	public void drawRoundedRect(Canvas canvas, RectF rect, int x, int y, boolean isFilled) {
		if (isFilled) {
			strokePaint.setStyle(Paint.Style.FILL);
			strokePaint.setColor(style.dayBackgroundColor);
		} else {
			strokePaint.setStyle(Paint.Style.STROKE);
			// The 3px width stays on strokePaint afterwards; fill mode ignores it.
			strokePaint.setStrokeWidth(3f);
			strokePaint.setColor(style.dayBackgroundNormal);
		}
		canvas.drawRoundRect(rect, x, y, strokePaint);
	}
}
