/*
 * Gives DayDecorator implementations empty drawDecoration and drawDot bodies plus a no-op
 * drawRangeBackground hook, and leaves the three day-drawing methods to subclasses.
 */
package app.calendar.day;

import android.graphics.Canvas;
import android.graphics.RectF;

import app.calendar.model.CircleModel;

public abstract class BaseDayDecorator implements DayDecorator {
	@Override
	public void drawDecoration(Canvas canvas, RectF rect, CircleModel model) {}

	@Override
	public void drawDot(Canvas c, RectF rect) {}

	public void drawRangeBackground(Canvas c, RectF rect, int radiusX, int radiusY, boolean filled) {}
}
