/*
 * Base binding that stores six views passed in by a subclass constructor, two LinearLayout
 * containers, two RecyclerViews and two TextViews, as final fields.
 */
package app.sleep.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SleepRecordBindingBase extends ViewDataBinding {
    public final LinearLayout headerContainer;

    public final LinearLayout footerContainer;

    public final RecyclerView listView;

    public final RecyclerView secondListView;

    public final TextView headerText;

    public final TextView footerText;

    /**
     * Each pair shares a type, so swapping headerContainer with footerContainer, listView with
     * secondListView, or headerText with footerText still compiles; the caller's argument order
     * alone decides which view each field holds.
     */
    public SleepRecordBindingBase(final Object object, final View view, final int n, final LinearLayout headerContainer, final LinearLayout footerContainer, final RecyclerView listView, final RecyclerView secondListView, final TextView headerText, final TextView footerText) {
        super(object, view, n);
        this.headerContainer = headerContainer;
        this.footerContainer = footerContainer;
        this.listView = listView;
        this.secondListView = secondListView;
        this.headerText = headerText;
        this.footerText = footerText;
    }

}
