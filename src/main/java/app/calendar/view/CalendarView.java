/*
 * Custom view that draws one month of dates as a grid and lets the user pick a day by tap or
 * through accessibility. Each onDraw rebuilds cellRects for every grid cell, along with the
 * parallel visibleCellRects and visibleDates lists for cells that can be chosen. Taps map a point
 * to a date through cellRects, while the accessibility helper exposes the visible lists as virtual
 * views. Both paths go through selectDate, which ignores dates it cannot pick, swipes to a
 * neighbouring month with an animation or notifies the OnDaySelectListener directly. Drawing is
 * delegated to a DayDecorator, a ThreeCircleDayPainter by default.
 */
package app.calendar.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import app.calendar.day.DayDecorator;
import app.calendar.day.ThreeCircleDayPainter;
import app.calendar.model.CircleModel;
import app.calendar3.CalendarAttributes;
import app.calendar3.CalendarAttributesReader;
import app.util2.AppUtil;
import app.calendar3.DateUtils;
import app.util2.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

public class CalendarView extends View {
    public DayDecorator calendarPainter;
    public OnDaySelectListener selectListener;
    public LocalDate selectDate;
    public CalendarAttributes config;
    public LocalDate today;
    /**
     * Rects for every grid cell from the last onDraw, in row-major order, so index i matches
     * dates.get(i); the list is empty until the first draw, so taps before then hit nothing.
     */
    public List<RectF> cellRects;
    /**
     * visibleCellRects and visibleDates are filled together in onDraw with only the selectable
     * cells (every cell in pressMode); an index into them is the accessibility virtual view id.
     */
    public List<RectF> visibleCellRects;
    public List<LocalDate> visibleDates;

    public List<LocalDate> dates; //所有需要显示的日期
    /**
     * Number of grid rows, dates.size() / 7; for example, 35 dates give 5 rows.
     */
    public int weekCount;
    public GestureDetector gestureDetector;
    /**
     * Keys are d.toDate().getTime() / 1000, seconds since the epoch, which is the form onDraw
     * looks up.
     */
    public Map<Long, CircleModel> specialDatePainters;//特殊日期的画笔
    public CircleModel defaultPainter; // 没有对应画笔时使用的默认画笔

    public CalendarAccessibilityHelper accessibilityHelper;
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Scans cellRects rather than the visible list so that i also indexes dates; a hit
                // on an undrawn cell still reaches selectDate, which then ignores it unless
                // pressMode is set.
                for (int i = 0; i < cellRects.size(); i++) {
                    RectF r = cellRects.get(i);
                    if (r.contains((int) e.getX(), (int) e.getY())) {
                        LocalDate d = dates.get(i);
                        // Year, month and day are compared, so the same date in another year is
                        // not treated as already selected.
                        if (!isSameDayAsSelected(d)) {
                            selectDate(d);
                        }
                        break;
                    }
                }
                return true;
            }
        });
        this.config = CalendarAttributesReader.readAttributes(context, attrs);
        selectDate = LocalDate.now();
        today = selectDate;
        cellRects = new ArrayList<>();
        visibleCellRects = new ArrayList<>();
        visibleDates = new ArrayList<>();
        dates = DateUtils.getMonthDates(selectDate);
        // Integer division: a size that is not a multiple of 7 leaves the partial last week
        // undrawn.
        weekCount = dates.size() / 7;

        this.calendarPainter = new ThreeCircleDayPainter(config);
        accessibilityHelper = new CalendarAccessibilityHelper(this);
        ViewCompat.setAccessibilityDelegate(this,accessibilityHelper);
    }

    public class CalendarAccessibilityHelper extends ExploreByTouchHelper {
        public final Rect tempRect = new Rect();

        public CalendarAccessibilityHelper(View host) {
            super(host);
        }

        @Override
        public int getVirtualViewAt(float x, float y) {
            for (int i = 0; i < visibleCellRects.size(); i++) {
                if (visibleCellRects.get(i).contains(x, y)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void getVisibleVirtualViews(List<Integer> virtualViewIds) {
            for (int i = 0; i < visibleCellRects.size(); i++) {
                virtualViewIds.add(i);
            }
        }

        @Override
        public void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
            // Both lists are checked because an id can outlive the draw that created it; the node
            // still gets bounds and a non-null description.
            if (virtualViewId < 0 || virtualViewId >= visibleCellRects.size() || virtualViewId >= visibleDates.size()) {
                // The requested node is not valid in the parent's content
                // description, so set empty bounds on this node and provide no
                // text content.
                tempRect.setEmpty();
                node.setBoundsInParent(tempRect);
                node.setContentDescription("");
                node.setClickable(false);
            } else {
                // The node is valid.
                final RectF r = visibleCellRects.get(virtualViewId);
                final LocalDate d = visibleDates.get(virtualViewId);
                // fill in default values for the node
                tempRect.set((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                node.setBoundsInParent(tempRect);
                // fill in the node's content information
                String desc = DateUtils.getDateDescription(d);
                node.setClickable(true);
                node.setContentDescription(desc);
            }
        }

        @Override
        public boolean onPerformActionForVirtualView(int virtualViewId,
                         int action, Bundle arguments) {
            // Only clicks are handled; a visible date has already passed the selectable test that
            // selectDate applies first.
            if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                if (virtualViewId >= 0 && virtualViewId < visibleCellRects.size() && virtualViewId < visibleDates.size()) {
                    final LocalDate d = visibleDates.get(virtualViewId);
                    selectDate(d);
                    return true;
                }
                return false;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        // Always attempt to dispatch hover events to accessibility first.
        if (accessibilityHelper.dispatchHoverEvent(event)) {
            return true;
        }
        return super.dispatchHoverEvent(event);
    }

    /**
     * Two-phase slide: the view moves out over 2/3 of the duration, then the month is swapped and
     * the listener notified, then it slides back over 4/3. For 300 ms that is 200 ms out and 400
     * ms back. Without showRuler, the swap and notification happen at once.
     */
    public final void animateSwipe(final LocalDate selectItem, float currentTranslationX, float translationX, long animationDuration) {
        if (config.showRuler) {
            ObjectAnimator animatorFront = ObjectAnimator.ofFloat(this, "translationX", currentTranslationX, translationX);
            animatorFront.setDuration(animationDuration * 2 / 3);
            animatorFront.setInterpolator(new AccelerateInterpolator());
            animatorFront.start();
            animatorFront.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    updateDates(selectItem);
                    notifySelectListener(selectItem);
                    // Runs from the target offset back to the starting one, so the new month comes
                    // in from the side the old one left.
                    ObjectAnimator animatorBack = ObjectAnimator.ofFloat(CalendarView.this, "translationX", translationX, currentTranslationX);
                    animatorBack.setDuration(animationDuration * 4 / 3);
                    animatorBack.setInterpolator(new DecelerateInterpolator());
                    animatorBack.start();
                }
            });
        } else {
            updateDates(selectItem);
            notifySelectListener(selectItem);
        }
    }

    public final void updateDates(LocalDate selectItem) {
        dates = DateUtils.getMonthDates(selectItem);
        weekCount = dates.size() / 7;
    }

    /**
     * Each cell is margin wide and is preceded by a gap of cellWidth. For example, a width of 1080
     * px and an unselectHeight of 20 give margin 40, cellHeight 60 and cellWidth (1080 - 280) / 8
     * = 100, so column 0 spans 100..140 and column 1 spans 240..280.
     */
    public final RectF computeCellRect(int row, int col) {
        int calendarWidth = getMeasuredWidth();
        int headerHeight = ScreenUtils.dpToPxDefault(10);
        int margin = (int) (config.unselectHeight * 2);
        float cellHeight = margin * 1.5f;
        int cellWidth = (calendarWidth - margin * 7) / 8;
        int left = col * margin + (col + 1) * cellWidth;
        float top = (cellHeight * row) + headerHeight;
        float bottom = top + cellHeight;
        RectF r;
        if (AppUtil.isRtl()) {
            // In RTL the left edge is mirrored against the view's own width.
            left = calendarWidth - left;
            // In the example, column 0 becomes 940..980, the mirror of 100..140.
            r = new RectF(left - margin, top, left, bottom);
        } else {
            r = new RectF(left, top, (col + 1) * (cellWidth + margin), bottom);
        }
        return r;
    }

    /**
     * Throws NullPointerException when d is null.
     */
    public final boolean isSameDayAsSelected(LocalDate d) {
        // The year is compared too: the same month and day in another year returns false.
        return d.getYear() == selectDate.getYear() && d.getMonthOfYear() == selectDate.getMonthOfYear() && d.getDayOfMonth() == selectDate.getDayOfMonth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The listener is optional; invalidate runs either way, so the new selection is redrawn.
     */
    public final void notifySelectListener(LocalDate selectItem) {
        if (selectListener != null) {
            selectListener.onDaySelected(selectItem);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        DayDecorator calendarPainter = getCalendarPainter();
        // All three lists are rebuilt on every draw, so hit-testing and accessibility follow the
        // layout that was last drawn.
        cellRects.clear();
        visibleCellRects.clear();
        visibleDates.clear();
        for (int row = 0; row < weekCount; row++) {
            //一周
            for (int col = 0; col < 7; col++) {
                RectF r = computeCellRect(row, col);
                cellRects.add(r);
                // row * 7 + col follows the order in which cells are added to cellRects, which
                // onSingleTapUp relies on.
                final LocalDate d = dates.get(row * 7 + col);
                // Cells that are neither selectable nor shown in pressMode are not drawn and get
                // no accessibility node.
                if (DateUtils.isSelectable(today, d) || config.pressMode) {
                    visibleCellRects.add(r);
                    visibleDates.add(d);
                    if (specialDatePainters != null) {
                        // A date with no entry in the map falls back to defaultPainter;
                        // decorations are drawn only after a map has been set.
                        long startTime = d.toDate().getTime() / 1000;
                        CircleModel circlePainter = specialDatePainters.get(startTime);
                        if (circlePainter == null) {
                            circlePainter = defaultPainter;
                        }

                        calendarPainter.drawDecoration(canvas, r, circlePainter);
                    }
                    // This uses a full equals, including the year, like isSameDayAsSelected.
                    boolean isSelected = d.equals(selectDate);
                    // Future days are drawn muted with no selection flag, and today takes
                    // precedence over the plain style.
                    if (DateUtils.isFuture(d)) {
                        calendarPainter.drawMutedDay(canvas, r, d);
                    } else if (DateUtils.isToday(d)) {
                        calendarPainter.drawHighlightedDay(canvas, r, d, isSelected);
                    } else {
                        calendarPainter.drawDay(canvas, r, d, isSelected);
                    }
                }
            }
        }
    }

    /**
     * Sets the selection directly, with no selectability check, no listener call and no month
     * change, so dates stays on its current month.
     */
    public void setSelectDate(LocalDate selectDate) {
        this.selectDate = selectDate;
        invalidate();
    }

    /**
     * Skips a date that is already selected, so tapping the current day does not notify again.
     */
    public void setSelectDateInvalidate(LocalDate date) {
        //如果点击的是同一天
        if (isSameDayAsSelected(date)) {
            return;
        }

        selectDate(date);
    }

    /**
     * Picks a branch by month relative to the current selection. In the swipe branches selectDate
     * changes at once, but dates changes only when the outward animation ends. A future date
     * outside the next month leaves everything unchanged.
     */
    public void selectDate(LocalDate date) {
        // Dates that cannot be selected are ignored unless config.pressMode is set.
        if ((!DateUtils.isSelectable(today, date)) && !config.pressMode) {
            return;
        }
        // Next month is tested before isFuture, so such a date swipes left by the screen width
        // even when it lies ahead.
        if (DateUtils.isNextMonth(selectDate, date)) {
            selectDate = date;
            animateSwipe(date, 0, -1 * (ScreenUtils.getScreenWidth()), 300);
        } else if (DateUtils.isFuture(date)) {

        } else if (DateUtils.isPreviousMonth(date, selectDate)) {
            // A date in the previous month slides the view right by the screen width.
            selectDate = date;
            animateSwipe(date, 0, ScreenUtils.getScreenWidth(), 300);
        } else {
            // A date in the same month is selected without animation, and the listener is notified
            // at once.
            selectDate = date;
            notifySelectListener(date);
        }
    }

    public DayDecorator getCalendarPainter() {
        return calendarPainter;
    }

    public void setOnDayCalendarItemSelectListener(OnDaySelectListener listener) {
        selectListener = listener;
    }
}
