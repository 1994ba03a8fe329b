/*
 * Holds the views of webview_activity found by mapBindings. The root FrameLayout is at index 0,
 * and the views with ids web_view and web_progress are at 1 and 2, as listed in sViewsWithIds. The
 * binding has no variables or observed fields, so setVariable and onFieldChange always decline,
 * and executeBindings only clears the dirty flags.
 */
package com.xiaomi.fitness.webview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.healthresearch.R;

/**
 * Binding of webview_activity: the page and its loading bar, no bound variables.
 */
public class WebViewActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.web_progress, 2);
    }

    public final FrameLayout rootLayout;
    public final WebView webView;
    public final ProgressBar progressBar;

    /**
     * -1 until the constructor's invalidateAll sets it to 1. executeBindings resets it to 0, which
     * hasPendingBindings reads as nothing pending.
     */
    public long mDirtyFlags = -1L;

    public WebViewActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of view slots, matching indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public WebViewActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag below then links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        this.webView = (WebView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Synchronized like hasPendingBindings and invalidateAll, so the flag is read and written
        // under the same lock.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a rebind, which here only clears the flag in executeBindings.
        requestRebind();
    }
}
