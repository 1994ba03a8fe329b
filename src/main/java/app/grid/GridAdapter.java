/*
 * Sizes each grid cell to a share of the RecyclerView's inner width and tags the cell with its
 * item. The share is the inner width divided by viewStyle.startIndex. Fractional pixels build up
 * in a remainder shared across binds, so that over a row the cells' widths add up to the full
 * width.
 */
package app.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.chart.ValueFormatter;
import app.list.BloodPressureListController;
import app.list.ViewHolder;
import app.model.GlucoseChartSet;
import app.model.TimedChartEntry;
import app.render.AxisConfig;
import app.render.LinearAxis;
import app.style.ViewStyle;

public class GridAdapter<T extends LinearAxis> extends BloodPressureListController<GlucoseChartSet, T> {

    /**
     * Running total of discarded fractions. It is shared by every bind and never reset here.
     */
    public float remainder = 0f;

    public GridAdapter(Context context, List<GlucoseChartSet> items, RecyclerView recyclerView, AxisConfig axisConfig, ViewStyle viewStyle, ValueFormatter valueFormatter) {
        super(context, items, recyclerView, axisConfig, viewStyle, valueFormatter);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        float width = recyclerView.getWidth() - recyclerView.getPaddingRight() - recyclerView.getPaddingLeft();
        int currentWidth = (int)(width / viewStyle.startIndex);
        float currentRemainder = (width / viewStyle.startIndex) - currentWidth;
        // Carry the fractional pixels over so that the item widths add up to the full row
        remainder += currentRemainder;
        // Example: an inner width of 1000 and a divisor of 6 give 166 with 0.667 left over. On the
        // second bind the remainder reaches 1.333, so that cell gets 167 and 0.333 carries on. A
        // total of exactly 1 does not add a pixel.
        if (remainder > 1) {
            currentWidth += 1;
            remainder -= 1;
        }
        setItemWidth(holder.contentView, currentWidth);
        bindItemTag(holder, position);
    }

    public final void bindItemTag(@NonNull ViewHolder holder, int position) {
        TimedChartEntry mli = items.get(position);
        // Each cell's view carries the item at its position as its tag.
        holder.contentView.setTag(mli);
    }

    public final void setItemWidth(View v, int w) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Applies the computed width and makes the height match the parent.
        layoutParams.width = w;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        v.setLayoutParams(layoutParams);
    }
}
