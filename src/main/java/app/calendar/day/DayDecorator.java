/*
 * Declares how a calendar renders one day cell: normal, muted and highlighted day text, a dot
 * under the text, and a CircleModel decoration.
 */
package app.calendar.day;

import android.graphics.Canvas;
import android.graphics.RectF;

import app.util2.ScreenUtils;

import app.calendar.model.CircleModel;

import org.joda.time.LocalDate;

public interface DayDecorator {
	/**
	 * Interface fields are implicitly final, so both pixel sizes are fixed once the interface
	 * initializes.
	 */
	public static int dotRadius = ScreenUtils.dpToPxDefault(1.65f);
	public static int dotOffset = ScreenUtils.dpToPxDefault(1f);

	public void drawDay(Canvas canvas, RectF rect, LocalDate day, boolean isSelected);
	public void drawMutedDay(Canvas canvas, RectF rect, LocalDate day);
	public void drawDot(Canvas canvas, RectF cellRect);
	public void drawDecoration(Canvas canvas, RectF rect, CircleModel model);
	public void drawHighlightedDay(Canvas canvas, RectF rect, LocalDate day, boolean isToday);
}
