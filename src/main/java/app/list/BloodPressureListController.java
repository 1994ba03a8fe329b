/*
 * Creates empty placeholder views and sizes each one only at bind time, from the RecyclerView's
 * current width. The decorations then find each column's entry by reading the child's tag. The
 * config and factory fields can be replaced through setters. items is kept by reference, and
 * items() returns that same list.
 */
package app.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.chart.ValueFormatter;
import app.model.TimedChartEntry;
import app.render.AxisConfig;
import app.render.LinearAxis;
import app.style.ViewStyle;

/**
 * Adapter of the RecyclerView bar charts: one column per entry, config.position columns across
 * the chart's inner width, each column's view tagged with its entry. It keeps the chart's x axis,
 * y axis and label formatter for the decorations that draw it.
 */
public class BloodPressureListController<E extends TimedChartEntry, A extends LinearAxis> extends RecyclerView.Adapter<ViewHolder> {
    protected final Context context;
    protected final List<E> items;
    protected final RecyclerView recyclerView;
    protected AxisConfig config;
    /**
     * Not set by the constructor; it stays null until setFactory is called.
     */
    protected A factory;
    protected final ViewStyle viewStyle;
    protected final ValueFormatter valueFormatter;

    public BloodPressureListController(Context context, List<E> items, RecyclerView recyclerView, AxisConfig config, ViewStyle viewStyle, ValueFormatter valueFormatter) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
        this.config = config;
        this.viewStyle = viewStyle;
        this.valueFormatter = valueFormatter;
    }

    public List<E> items() {
        return items;
    }

    public void setConfig(AxisConfig config) {
        this.config = config;
    }

    public void setFactory(A factory) {
        this.factory = factory;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = new View(parent.getContext());
        // Zero width is a placeholder; onBindViewHolder sets the real column width.
        view.setLayoutParams(new RecyclerView.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // If the RecyclerView has not been laid out yet, its width is 0 and the columns get 0
        // width.
        int inner = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        ViewGroup.LayoutParams layoutParams = holder.contentView.getLayoutParams();
        // Width 720 with 20 px padding on each side gives inner 680; position 7 gives 97 px
        // columns by integer division, leaving 1 px over. The max guards against dividing by zero
        // or a negative count.
        layoutParams.width = inner / Math.max(1, config.position);
        holder.contentView.setLayoutParams(layoutParams);
        holder.contentView.setTag(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero columns.
        return items == null ? 0 : items.size();
    }
}
