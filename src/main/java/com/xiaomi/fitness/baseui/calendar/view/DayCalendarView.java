/*
 * Shows one month as a grid of seven columns and rowCount rows, draws each day through a
 * DayDecorator, and lets the user pick a day by tap or through accessibility actions. Each onDraw
 * pass rebuilds cellRects for every cell, and rebuilds the parallel visibleRects and visibleDates
 * for only the cells it draws. Tap lookup and the accessibility nodes therefore match the last
 * drawn frame. Taps, accessibility clicks and setSelectDateInvalidate all go through selectDate.
 * selectDate either slides the view out and back with animateMonthSwitch, or stores the date and
 * calls notifySelect. setDisplayDate chooses the month the grid is built from and supplies the
 * per-day marks.
 */
package com.xiaomi.fitness.baseui.calendar.view;

import android.animation.Animator;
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
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import app.calendar.view.OnDaySelectListener;
import android.animation.AnimatorListenerAdapter;
import app.calendar3.CalendarAttributes;
import app.calendar3.CalendarAttributesReader;
import app.calendar.day.DayDecorator;
import app.calendar.day.SelectedDayDecorator;
import app.util2.AppUtil;
import app.calendar3.DateUtils;
import app.util2.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.LocalDate;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

public class DayCalendarView extends View {

    /**
     * Filled in row-major order by onDraw, one rect per entry of monthDates, so index i here
     * matches index i there. It is empty until the first draw, so until then taps match nothing.
     */
    public List<RectF> cellRects; //当前内容控件中的日期矩形范围，用于事件检测
    /**
     * Shares its index with visibleDates. It holds only the cells onDraw drew: in-month days, or
     * every cell when pressMode is set.
     */
    public List<RectF> visibleRects; //当前内容控件中不是月背景日期矩形范围，用于Talkback检测
    public List<LocalDate> visibleDates; //当前内容控件中不是月背景日期，用于Talkback检测
    public List<LocalDate> monthDates; //当前内容控件中的日期
    public LocalDate selectedDate; //选中的日期
    public LocalDate displayDate; //显示的日期
    public CalendarAttributes styleConfig; //风格配置
    /**
     * Derived as monthDates.size() / 7, so 35 dates give 5 rows. computeCellRect picks its
     * vertical layout by whether this is 5.
     */
    public int rowCount;
    public DayDecorator painter;
    public OnDaySelectListener itemSelectListener;
    public DayAccessibilityHelper accessHelper;
    /**
     * Keyed by date.toDate().getTime() / 1000, the day's start in epoch seconds. Only a value of 1
     * draws a dot, and a null map draws none.
     */
    public HashMap<Long, Integer> dateMarks;

    //手势处理
    public GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on the down event makes onTouchEvent report the gesture as consumed.
            // The view then keeps receiving it, so onSingleTapUp can fire.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            //转换成列表索引
            for (int i = 0; i < cellRects.size(); i++) {
                RectF rect = cellRects.get(i);
                // The tap point is truncated to whole pixels and the first matching cell wins.
                // Cells that onDraw skipped are still in cellRects, so a tap on one reaches
                // selectDate, which rejects it unless pressMode is set.
                if (rect.contains((int) e.getX(), (int) e.getY())) {
                    LocalDate pickDate = monthDates.get(i);
                    //与选中日期同年同月同日时不处理
                    if (isSameDay(pickDate)) {
                        break;
                    }
                    selectDate(pickDate);
                    break;
                }
            }
            // The tap is consumed even when it lands between cells.
            return true;
        }
    });

    /**
     * Starts with today as both the selected and the displayed date and builds the first grid from
     * it. Marks stay null, so no dots are drawn until setDisplayDate supplies them.
     */
    public DayCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //读取配置
        styleConfig = CalendarAttributesReader.readAttributes(context, attrs);
        //默认选中日期
        selectedDate = LocalDate.now();
        displayDate = selectedDate;
        //保存日期矩形
        cellRects = new ArrayList<>();
        visibleRects = new ArrayList<>();
        visibleDates = new ArrayList<>();
        //读取月的日期列表
        monthDates = DateUtils.getMonthDates(selectedDate);
        rowCount = monthDates.size() / 7;
        //装饰器类（更改显示样式）
        painter = new SelectedDayDecorator(styleConfig);
        //Accessibility代理
        accessHelper = new DayAccessibilityHelper(this);
        //关联代理
        ViewCompat.setAccessibilityDelegate(this, accessHelper);
    }

    //绘制
    @Override
    public void onDraw(Canvas canvas) {
        // Read through the getter, so a subclass overriding getCalendarPainter replaces the
        // decorator used for drawing.
        DayDecorator painter = getCalendarPainter();
        // All three lists are cleared first so their indices match this pass only. As a result,
        // tap indices and accessibility ids are reassigned on every redraw.
        cellRects.clear();
        visibleRects.clear();
        visibleDates.clear();
        for (int r = 0; r < rowCount; r++) {
            for (int c = 0; c < 7; c++) {
                //日期范围
                RectF rect = computeCellRect(r, c);
                //事件范围
                cellRects.add(rect);
                //当前日期
                LocalDate date = monthDates.get(r * 7 + c);
                //只显示本月的日期
                if (!app.util2.DateUtils.isSameMonth(displayDate, date)) {
                    // Without pressMode, days outside displayDate's month keep their tap rect but
                    // are neither drawn nor exposed to accessibility.
                    if (!styleConfig.pressMode) {
                        continue;
                    }
                }
                //备份需要Talkback处理的日期，不包括月背景日期
                visibleRects.add(rect);
                visibleDates.add(date);
                // Future days are drawn muted, never with the selected state, and never get a mark
                // dot.
                boolean isOut = DateUtils.isFuture(date);
                if (isOut) {
                    painter.drawMutedDay(canvas, rect, date);
                } else {
                    //如果有背景
                    if (DateUtils.hasBackground(date)) {
                        // The selected flag uses LocalDate equality with selectedDate, so only
                        // that exact day is drawn as selected.
                        painter.drawHighlightedDay(canvas, rect, date, date.equals(selectedDate));
                    } else {
                        painter.drawDay(canvas, rect, date, date.equals(selectedDate));
                    }
                }
                if (!isOut && dateMarks != null) {
                    Integer mark = dateMarks.get(date.toDate().getTime() / 1000);
                    if (mark != null && mark == 1) {
                        painter.drawDot(canvas, rect);
                    }
                }
            }
        }
    }

    /**
     *
     * @param date
     * @param start 动画开始
     * @param end    动画结束
     * @param showAnimDuration 动画时间
     */
    public final void animateMonthSwitch(final LocalDate date, final float start, final float end, final long showAnimDuration) {
        // With showRuler off, the month changes at once with no translation.
        if (styleConfig.showRuler) {
            ObjectAnimator showAnim = ObjectAnimator.ofFloat(this, "translationX", start, end);
            // The duration is split one third out and two thirds back. For example, 300 ms gives
            // 200 ms for the slide to end and 400 ms for the return.
            showAnim.setDuration(2 * showAnimDuration / 3);
            showAnim.setInterpolator(new AccelerateInterpolator());
            showAnim.start();
            showAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The grid is rebuilt and the listener called while the view sits at the end
                    // offset. It then slides back from end to start showing the new dates.
                    updateDates(date);
                    notifySelect(date);
                    ObjectAnimator hideAnim =
                            ObjectAnimator.ofFloat(DayCalendarView.this, "translationX", end, start);
                    hideAnim.setDuration(4 * showAnimDuration / 3);
                    hideAnim.setInterpolator(new DecelerateInterpolator());
                    hideAnim.start();
                }
            });
        } else {
            //立即切换
            updateDates(date);
            notifySelect(date);
        }
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        // The helper sees hover events first so touch exploration can focus individual days.
        // Events it does not handle fall through to the default handling.
        if (accessHelper.dispatchHoverEvent(event)) {
            return true;
        }

        return super.dispatchHoverEvent(event);
    }

    /**
     * Rebuilds the grid for date's month without invalidating. Both calls in animateMonthSwitch
     * are followed by notifySelect, which invalidates.
     */
    public final void updateDates(LocalDate date) {
        //刷新日期
        monthDates = DateUtils.getMonthDates(date);
        rowCount = monthDates.size() / 7;
    }

    /**
     * 根据当前行列,和尺寸确定日期的中心,计算行列绘制位置
     *
     * @param rowIndex
     * @param colIndex
     * @return
     */
    public final RectF computeCellRect(int rowIndex, int colIndex) {
        // Relies on the measured width and height, so the rects are only meaningful after the view
        // has been measured.
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        int cellSize = (int) (styleConfig.unselectHeight * 2);
        //日期控件之间的间隔
        int interval = (w - cellSize * 7) / (6 + 2);

        // The leftover width is split into eight gaps, and each cell starts one gap after the
        // previous one. For example, w = 1080 and cellSize = 100 give interval = 47, so column 0
        // spans 47..147 and column 6 spans 929..1029.
        float left = colIndex * cellSize + (colIndex + 1) * interval;

        if (AppUtil.isRtl()) {
            // Mirrors against the view width. The RTL rect is interval + cellSize wide, for example
            // 900..1050 for column 0.
            float right = w - left;
            left = right - (interval + cellSize);
            // Uses the same vertical layout as the left-to-right branch below.
            if (rowCount == 5) {
                int cellHeight = h / rowCount;
                float top = rowIndex * cellHeight;
                float bottom = top + cellHeight;
                return new RectF(left, top, right, bottom);
            } else {
                int cellHeight = h / 5;

                int minH = (cellHeight * 4) / 5;

                // 计算并调整上下坐标
                float top = rowIndex * minH + (cellHeight - minH) / 2;
                float bottom = top + minH;

                return new RectF(left, top, right, bottom);
            }
        }

        float right = (colIndex + 1) * (interval + cellSize);
        // With five rows, each row takes exactly h / 5 of the height. For any other count, rows
        // are 4/5 of h / 5 tall, stacked without gaps and shifted down by half the leftover. For
        // example, h = 750 gives cellHeight 150 and minH 120, so row r spans 15 + 120r to 135 +
        // 120r and six rows end at 735.
        if (rowCount == 5) {
            int cellHeight = h / rowCount;
            float top = rowIndex * cellHeight;
            float bottom = top + cellHeight;
            return new RectF(left, top, right, bottom);
        } else {
            int cellHeight = h / 5;

            int minH = (cellHeight * 4) / 5;

            // 计算并调整上下坐标
            float top = rowIndex * minH + (cellHeight - minH) / 2;
            float bottom = top + minH;

            return new RectF(left, top, right, bottom);
        }
    }

    /**
     * 响应监听器
     *
     * @param date
     */
    public final void notifySelect(LocalDate date) {
        // The listener is optional; the redraw happens either way so the new selection is painted.
        if (itemSelectListener != null) {
            itemSelectListener.onDaySelected(date);
        }
        invalidate();
    }

    /**
     * 返回日期是否是选择日期(比较年、月和日)
     *
     * @param date
     * @return
     */
    public final boolean isSameDay(LocalDate date) {
        // Compares year, month and day with selectedDate field by field; date must not be null.
        return date.getYear() == selectedDate.getYear() && date.getMonthOfYear() == selectedDate.getMonthOfYear() &&
                date.getDayOfMonth() == selectedDate.getDayOfMonth();
    }

    /**
     * 选择日期
     * 1. 选中日期跟当前月不是同一个月，自动向前或者往后切换视图，通知外部刷新界面
     * 2. 选中日期是当前月，切换成选中日期，标记选中
     *
     * @param date
     */
    public void selectDate(final LocalDate date) {
        //只能选择本月的日期
        if (!app.util2.DateUtils.isSameMonth(displayDate, date)) {
            // Without pressMode, a day outside displayDate's month is rejected before any state
            // changes.
            if (!styleConfig.pressMode) {
                return;
            }
        }
        // Out-of-range days are ignored in every case, next-month days included. A negative
        // translation slides left for a later month and a positive one slides right for an
        // earlier month.
        if (DateUtils.isNextMonth(selectedDate, date) && !DateUtils.isFuture(date)) {
            selectedDate = date;
            // selectedDate is stored before the slide starts, so frames drawn during the slide
            // already use the new selection.
            animateMonthSwitch(date, 0, -ScreenUtils.getScreenWidth(), 300L);

        } else if (DateUtils.isFuture(date)) {//忽略
            return;
        } else if (DateUtils.isPreviousMonth(date, selectedDate)) {
            selectedDate = date;
            animateMonthSwitch(date, 0, ScreenUtils.getScreenWidth(), 300L);

        } else {
            // Any non-future day that neither the next-month nor the previous-month check matched
            // is selected in place without animation.
            selectedDate = date;
            notifySelect(date);
        }
    }

    /**
     * Replaces the mark map, so passing null removes every dot. The grid is rebuilt from the new
     * month, and selectedDate is left unchanged.
     */
    public void setDisplayDate(LocalDate date, HashMap<Long, Integer> marks) {
        displayDate = date;
        dateMarks = marks;
        monthDates = DateUtils.getMonthDates(displayDate);
        rowCount = monthDates.size() / 7;
        invalidate();
    }

    /**
     * Sets the selection directly. It skips selectDate's month, future and animation rules and
     * does not call the listener.
     */
    public void setSelectDate(LocalDate date) {
        selectedDate = date;
        invalidate();
    }

    //选择日期，与选中日期同年同月同日时不处理
    public void setSelectDateInvalidate(LocalDate date) {
        // Follows the same rule as a tap: a matching year, month and day is a no-op.
        if (isSameDay(date)) {
            return;
        }
        // Any other day goes through selectDate, including its listener call.
        selectDate(date);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public DayDecorator getCalendarPainter() {
        return painter;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event goes to the gesture detector, and its result decides whether the event
        // counts as handled.
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnDayCalendarItemSelectListener(OnDaySelectListener listener) {
        // Only one listener is kept; a new call replaces the previous one, and null stops
        // notifications.
        itemSelectListener = listener;
    }

    //可访问代理，兼容Talkback操作
    public class DayAccessibilityHelper extends ExploreByTouchHelper {

        /**
         * Reused for every node to carry the float bounds as whole pixels.
         */
        public final Rect tempRect = new Rect();

        public DayAccessibilityHelper(View hostView) {
            super(hostView);
        }

        //找到用户操作的控件索引
        @Override
        public int getVirtualViewAt(float x, float y) {
            // Virtual ids are indices into visibleRects and visibleDates. -1 is the helper's host
            // id, so a point outside every drawn day maps to the view itself.
            for (int i = 0; i < visibleRects.size(); i++) {
                if (visibleRects.get(i).contains(x, y)) {
                    return i;
                }
            }
            return -1;
        }

        //获取所有投放到控件的索引
        @Override
        public void getVisibleVirtualViews(List<Integer> virtualViewIds) {
            // Exposes ids 0 to size - 1, one per day drawn in the last pass.
            for (int index = 0; index < visibleRects.size(); index++) {
                virtualViewIds.add(index);
            }
        }

        @Override
        public boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
            //16为点击操作
            if (action == 16 &&
                    virtualViewId >= 0 && virtualViewId < visibleRects.size() &&
                    virtualViewId < visibleDates.size()) {
                LocalDate itemDate = visibleDates.get(virtualViewId);
                selectDate(itemDate);
                return true;
            }
            return false;
        }

        @Override
        public void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
            // Ids that no longer fit the lists still get empty bounds, a description and a
            // non-clickable state. The helper expects every populated node to have bounds and text
            // or a description.
            if (virtualViewId >= 0 && virtualViewId < visibleRects.size() &&
                    virtualViewId < visibleDates.size()) {
                //获取当前日期范围
                RectF rect = visibleRects.get(virtualViewId);
                //获取对应的日期
                LocalDate itemDate = visibleDates.get(virtualViewId);
                //设置Talkback定位后的落点区域
                tempRect.set((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);

                node.setBoundsInParent(tempRect);
                //获取实际的日期描述
                String description = DateUtils.getDateDescription(itemDate);
                //可点击的
                node.setClickable(true);
                //设置日期
                node.setContentDescription(description);
            } else {
                tempRect.setEmpty();
                node.setBoundsInParent(tempRect);
                node.setContentDescription("");
                node.setClickable(false);
            }

        }


    }
}
