/*
 * Binds the day-of-week layout. mapBindings finds the LinearLayout root and eight identified
 * views, and the constructor hands the eight to WeekBinding and keeps the root as mRootLayout. One
 * dirty flag is the whole binding state: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.view.DayOfWeekView;

public class DayOfWeekLayoutBinding extends WeekBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 8 and the root takes slot 0, which is why mapBindings is asked for 9
     * entries.
     */
    public static final SparseIntArray sViewsWithIds;
    // Maps view ids to their slot in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.week_image, 1);
        sViewsWithIds.put(res.ViewIds.description_text, 2);
        sViewsWithIds.put(res.ViewIds.week_title, 3);
        sViewsWithIds.put(res.ViewIds.week_divider, 4);
        sViewsWithIds.put(res.ViewIds.week_subtitle, 5);
        sViewsWithIds.put(res.ViewIds.day_of_week_view, 6);
        sViewsWithIds.put(res.ViewIds.week_value, 7);
        sViewsWithIds.put(res.ViewIds.week_unit, 8);
    }
    // views
    public final LinearLayout mRootLayout;

    public long mDirtyFlags = -1L;
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    public DayOfWeekLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DayOfWeekLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow WeekBinding's parameter order, so slot 3 (week_title) goes first.
        // week_divider is cast only to View and accepts any view class, while slot 6 must hold a
        // DayOfWeekView.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (DayOfWeekView) bindings[6]
            );
        // mRootLayout is the root from slot 0. Its layout tag is cleared, then setRootTag stores
        // this binding on it.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pending pass instead of running it now, so several
        // invalidations before the next frame lead to one executeBindings call.
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
