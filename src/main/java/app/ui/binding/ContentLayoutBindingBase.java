/*
 * Data-binding base for a layout whose only exposed view is a ConstraintLayout root, kept as a
 * final field set once in the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ContentLayoutBindingBase extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;


    public ContentLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
