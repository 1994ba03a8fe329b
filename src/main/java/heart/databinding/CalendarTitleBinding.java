/*
 * Binds the calendar title layout. The first constructor has mapBindings collect three views into
 * an array; the second gives the title bar and frame to the base class, keeps the root
 * LinearLayout, and marks the binding dirty. The only state is the dirty flag, and each access to
 * it is under the object's lock: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package heart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import res.IdRes;

public class CalendarTitleBinding extends CalendarTitleBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by id go to these slots, and slot 0 is left for the root, which has no entry
        // here.
        sViewsWithIds.put(IdRes.calendar_title_bar, 1);
        sViewsWithIds.put(IdRes.calendar_frame_container, 2);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public CalendarTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CalendarTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.xiaomi.fitness.baseui.calendar.view.DataTitleBarView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that let the root be found for slot 0; setRootTag then links this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1, but the invalidateAll call at the end of the constructor replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
}
