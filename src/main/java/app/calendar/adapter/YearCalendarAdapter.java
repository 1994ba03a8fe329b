/*
 * Shows one MonthCalendarView page per timestamp in dates, each titled with its year and given the
 * map that dateCache holds for it. Unlike the day and week adapters, every bind passes the
 * selection on after DateUtils.normalizeDate, whether or not it is null. A click in a page reaches
 * onYearCalendarItemClick, which stores the date, refreshes every page and then notifies the
 * YearSelectListener. scrollToDate searches dates, which must be ascending, for the millis of the
 * first day of the given date's year.
 */
package app.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.fitness.baseui.calendar.view.MonthCalendarView;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

import org.joda.time.LocalDate;

import res.PickerViewIds;
import res.UiResourceIds;

import app.calendar3.DateUtils;

public class YearCalendarAdapter extends RecyclerView.Adapter<YearCalendarAdapter.YearViewHolder> implements MonthCalendarView.OnYearCalendarItemClickListener {
    public final HashMap<Long, HashMap<Long, Integer>> dateCache;
    public LinkedList<Long> dates;
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    public LocalDate selectedDate;
    public Context context;
    public YearSelectListener listener;

    public YearCalendarAdapter(Context context, LinkedList<Long> dates, RecyclerView recyclerView, LocalDate selectedDate, HashMap<Long, HashMap<Long, Integer>> dateCache) {
        super();
        this.context = context;
        this.dates = dates;
        this.dateCache = dateCache;
        this.recyclerView = recyclerView;
        this.selectedDate = selectedDate;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public YearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(UiResourceIds.yearCalendarItem, parent, false);
        return (new YearViewHolder(view));
    }

    @Override
    public void onBindViewHolder(YearViewHolder holder, int position) {
        // The selection goes through DateUtils.normalizeDate before each page sees it, and it is
        // passed even when null.
        holder.bindYear(this.dates.get(position), DateUtils.normalizeDate(this.selectedDate));
        holder.calendarView.setOnYearCalendarItemClickListener(this);
    }

    @Override
    public int getItemCount() {
        return this.dates.size();
    }

    public void scrollToDate(LocalDate date) {
        long timestamp = app.util2.DateUtils.toMillis(DateUtils.firstDayOfYear(date));
        int index = Collections.binarySearch(this.dates, timestamp);
        if (index >= 0) {
            this.recyclerView.scrollToPosition(index);
        } else {
            // Clamping keeps a year after the last page on that page. With four pages, a miss past
            // the end returns -5, giving point 4, clamped to 3.
            this.recyclerView.scrollToPosition(Math.min(-index - 1, this.dates.size() - 1));
        }

    }

    public void setSelectedDate(LocalDate date) {
        this.selectedDate = date;
        // Rebinds all pages, since each one reads selectedDate during onBindViewHolder.
        this.notifyDataSetChanged();
    }

    /**
     * Saves the clicked date and refreshes the pages first, then informs the listener.
     */
    @Override
    public void onYearCalendarItemClick(LocalDate date) {
        this.setSelectedDate(date);
        if (this.listener != null) {
            this.listener.onYearSelected(date);
        }

    }

    public void setListener(YearSelectListener listener) {
        this.listener = listener;
    }

    public interface YearSelectListener {
        void onYearSelected(LocalDate date);
    }

    public class YearViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public MonthCalendarView calendarView;

        public YearViewHolder(View itemView) {
            super(itemView);
            // This item layout takes its title from the yearText id, not titleText as in the day
            // and week items.
            this.titleView = (TextView) itemView.findViewById(PickerViewIds.yearText);
            this.calendarView = (MonthCalendarView) itemView.findViewById(PickerViewIds.calendarView);
        }

        public void bindYear(long time, LocalDate selectedDate) {
            HashMap<Long, Integer> map = YearCalendarAdapter.this.dateCache.get(time);
            LocalDate date = app.util2.DateUtils.toLocalDate(time);
            this.calendarView.setDisplayDate(date, selectedDate, map);
            // Only the year number of the timestamp is shown, turned into a string by
            // concatenation.
            this.titleView.setText(date.getYear() + "");
        }
    }
}
