package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One column of a RecyclerView chart: an empty view whose tag is the column's entry; the chart's
 * decorations draw the bars over it.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public final View contentView;

    public ViewHolder(View contentView) {
        super(contentView);
        this.contentView = contentView;
    }
}
