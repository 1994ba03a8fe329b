/*
 * Binds a layout whose root view is a WebView, with one identified button, and has no variables or
 * observed fields. The two-slot array from mapBindings feeds the WebBinding constructor. The dirty
 * flags only record whether a pass is pending, and executeBindings clears them.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import belvavia.IdRes;

public class WebButtonBinding extends WebBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the button and slot 0 is the WebView root, so mapBindings is asked for 2
        // slots.
        sViewsWithIds.put(IdRes.webButton, 1);
    }

    public WebButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent
                , root
                , ViewDataBinding.mapBindings(
                        bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public WebButtonBinding(
            androidx.databinding.DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        // The button is passed first to match WebBinding's parameter order, even though the root
        // is slot 0.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (WebView) bindings[0]
        );
        mDirtyFlags = -1L;
        // webView is the root itself, so this clears the root's tag before setRootTag stores this
        // binding on it.
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
