/*
 * Holds one RecyclerView reference, of the RecyclerView class imported here and not the androidx
 * one. A subclass finds the view and passes it in, and no inflate helper exists at this level.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import miuix.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;

    public RecyclerBinding2(Object bindingComponent, View root, int localFieldCount,
        RecyclerView recyclerView
) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
