/*
 * Binds a RecyclerView of WeekCalendarView pages, one per timestamp in dates, each titled by
 * DateUtils.formatTitle and given the inner map cached for its timestamp. A pick inside any page
 * reaches onWeekCalendarItemSelect. It records the date as selectedDate, calls
 * notifyDataSetChanged so every page shows it, and then passes it to the WeekSelectListener if one
 * is set. scrollToDate searches dates for the millis of a month's first day, which works only when
 * dates is in ascending order.
 */
package app.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.fitness.baseui.calendar.view.WeekCalendarView;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

import org.joda.time.LocalDate;

import res.PickerViewIds;
import res.UiResourceIds;

import app.calendar3.DateUtils;

public class WeekCalendarAdapter extends RecyclerView.Adapter<WeekCalendarAdapter.WeekViewHolder> implements WeekCalendarView.OnWeekCalendarItemSelectListener {
    public LinkedList<Long> dates;
    public Context context;
    public LocalDate selectedDate;
    public RecyclerView recyclerView;
    public LayoutInflater inflater;
    /**
     * Maps each page timestamp to the map handed to that page's view. The adapter keeps the
     * caller's map object, so entries the caller adds later appear on the next bind.
     */
    public final HashMap<Long, HashMap<Long, Integer>> dateCache;
    public WeekSelectListener listener;

    public WeekCalendarAdapter(Context context, LinkedList<Long> dates, RecyclerView recyclerView, LocalDate selectedDate, HashMap<Long, HashMap<Long, Integer>> dateCache) {
        super();
        this.context = context;
        this.dates = dates;
        this.recyclerView = recyclerView;
        this.selectedDate = selectedDate;
        this.dateCache = dateCache;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(UiResourceIds.weekCalendarItem, parent, false);
        return (new WeekViewHolder(view));
    }

    @Override
    public void onBindViewHolder(WeekViewHolder holder, int position) {
        holder.bindWeek(this.dates.get(position));
        // Reattached on each bind since a recycled holder may come from any page.
        holder.calendarView.setOnWeekCalendarItemSelectListener(this);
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
            // A miss yields -(insertion point) - 1. If the month falls between the first and
            // second pages, binarySearch returns -2, so the view scrolls to page 1. A month past
            // all five pages returns -6, giving point 5, clamped to 4.
            this.recyclerView.scrollToPosition(Math.min(-index - 1, this.dates.size() - 1));
        }

    }

    public void setSelectedDate(LocalDate date) {
        this.selectedDate = date;
        // A full refresh is used because the old and new selections can sit on different pages.
        this.notifyDataSetChanged();
    }

    @Override
    public void onWeekCalendarItemSelect(LocalDate date) {
        this.setSelectedDate(date);
        if (this.listener != null) {
            this.listener.onWeekSelected(date);
        }

    }

    public void setListener(WeekSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the date picked in any week page, after the adapter has already stored it.
     */
    public interface WeekSelectListener {
        void onWeekSelected(LocalDate date);
    }

    public class WeekViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public WeekCalendarView calendarView;

        public WeekViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(PickerViewIds.titleText);
            this.calendarView = (WeekCalendarView) itemView.findViewById(PickerViewIds.calendarView);
        }

        public void bindWeek(long time) {
            // A timestamp missing from dateCache hands null to setDisplayDate.
            HashMap<Long, Integer> map = WeekCalendarAdapter.this.dateCache.get(time);
            LocalDate date = app.util2.DateUtils.toLocalDate(time);
            this.calendarView.setDisplayDate(date, map);
            this.titleView.setText(DateUtils.formatTitle(date));
        }
    }
}
