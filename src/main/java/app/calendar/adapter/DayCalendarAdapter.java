/*
 * Feeds a RecyclerView with one DayCalendarView page per timestamp in dates. Each page is titled
 * with DateUtils.formatTitle and given the inner map that dateCache holds for its timestamp. A day
 * picked in any page arrives at onDaySelected, which stores it as selectedDate, rebinds every page
 * so each one shows it, and then forwards it to the DayCalendarListener if one is set.
 * scrollToDate finds a page by binary search on the millis of a month's first day, so dates must
 * be in ascending order.
 */
package app.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.view.OnDaySelectListener;
import app.util2.AppUtil;
import app.calendar3.DateUtils;
import com.xiaomi.fitness.baseui.calendar.view.DayCalendarView;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

import org.joda.time.LocalDate;

import res.PickerViewIds;
import res.UiResourceIds;

public class DayCalendarAdapter extends RecyclerView.Adapter<DayCalendarAdapter.DayViewHolder> implements OnDaySelectListener {
    public final HashMap<Long, HashMap<Long, Integer>> dateCache;
    public LinkedList<Long> dates;
    public RecyclerView recyclerView;
    public LocalDate selectedDate;
    public DayCalendarListener listener;
    public LayoutInflater inflater;

    public DayCalendarAdapter(LinkedList<Long> dates, RecyclerView recyclerView, LocalDate selectedDate, HashMap<Long, HashMap<Long, Integer>> dateCache) {
        super();
        this.dates = dates;
        this.dateCache = dateCache;
        this.recyclerView = recyclerView;
        this.selectedDate = selectedDate;
        // The inflater comes from the application object, not from the parent view's context, so
        // inflated rows carry the application context.
        this.inflater = LayoutInflater.from(AppUtil.getApplication());
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(UiResourceIds.dayCalendarItem, parent, false);
        return (new DayViewHolder(view));
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        holder.bindDay(this.dates.get(position));
        // Set again on every bind because a recycled holder may have shown any page; the view
        // reports picks back to this adapter.
        holder.calendarView.setOnDayCalendarItemSelectListener(this);
        if (this.selectedDate != null) {
            holder.calendarView.setSelectDate(this.selectedDate);
        }

    }

    @Override
    public int getItemCount() {
        return this.dates.size();
    }

    public void scrollToDate(LocalDate date) {
        long timestamp = app.util2.DateUtils.toMillis(app.util2.DateUtils.firstDayOfMonth(date));
        int index = Collections.binarySearch(this.dates, timestamp);
        if (index >= 0) {
            this.recyclerView.scrollToPosition(index);
        } else {
            // On a miss, binarySearch returns -(insertion point) - 1. Example: with three pages
            // and a month after the last one, it returns -4, giving point 3, which the min clamps
            // to 2, the last page. An empty list gives min(0, -1) = -1.
            this.recyclerView.scrollToPosition(Math.min(-index - 1, this.dates.size() - 1));
        }

    }

    public void setSelectedDate(LocalDate date) {
        this.selectedDate = date;
        this.notifyDataSetChanged();
    }

    /**
     * The date is stored and every page rebound before the listener runs, so the listener already
     * sees the new selectedDate.
     */
    @Override
    public void onDaySelected(LocalDate date) {
        this.setSelectedDate(date);
        if (this.listener != null) {
            this.listener.onDateSelected(date);
        }

    }

    public void setListener(DayCalendarListener listener) {
        this.listener = listener;
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public DayCalendarView calendarView;

        public DayViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(PickerViewIds.titleText);
            this.calendarView = (DayCalendarView) itemView.findViewById(PickerViewIds.calendarView);
        }

        public void bindDay(long time) {
            // HashMap.get returns null for a timestamp with no cache entry, and that null goes on
            // to setDisplayDate.
            HashMap<Long, Integer> map = DayCalendarAdapter.this.dateCache.get(time);
            LocalDate date = app.util2.DateUtils.toLocalDate(time);
            this.calendarView.setDisplayDate(date, map);
            this.titleView.setText(DateUtils.formatTitle(date));
        }
    }
}
