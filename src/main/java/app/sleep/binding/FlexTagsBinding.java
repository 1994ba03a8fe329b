/*
 * Holds the three views of a tag layout: a LinearLayoutCompat, a FlexboxLayout and a RecyclerView.
 * They are final fields that a subclass constructor sets once, after the views have been located.
 */
package app.sleep.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexTagsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat compatLayout;

    @NonNull
    public final FlexboxLayout flexLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Each argument is stored unchanged. The subclass passes 0 as the local field count.
     */
    public FlexTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayoutCompat compatLayout, FlexboxLayout flexLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compatLayout = compatLayout;
        this.flexLayout = flexLayout;
        this.recyclerView = recyclerView;
    }
}
