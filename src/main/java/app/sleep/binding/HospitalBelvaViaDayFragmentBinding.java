/*
 * Maps the day page of the sleep health study into typed fields and binds no data to them.
 * mapBindings walks the root once and fills a 14-slot array, with the root at slot 0 and each id
 * in sViewsWithIds at its slot. The second constructor casts each slot to its field's type. After
 * that the class only tracks one dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import belvavia.IdRes;
import belvavia.LayoutRes;

/**
 * Day page of the sleep health study: root at 0, then the views DaySleepFragment reads, in the
 * order of sViewsWithIds.
 */
public class HospitalBelvaViaDayFragmentBinding extends ViewDataBinding {

    /**
     * Null because this class binds no included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout rootLayout;
    /**
     * Field letters don't follow slot order; each field is the view at the slot given in
     * sViewsWithIds, so C is the view with id day_show_report at slot 1 and J the one with
     * day_progress at slot 13.
     */
    @NonNull
    public final TextView C;
    @NonNull
    public final TextView M;
    @NonNull
    public final TextView B;
    @NonNull
    public final TextView I;
    @NonNull
    public final RecyclerView L;
    @NonNull
    public final LinearLayout D;
    @NonNull
    public final TextView E;
    @NonNull
    public final LinearLayout N;
    @NonNull
    public final LinearLayout F;
    @NonNull
    public final LinearLayout G;
    @NonNull
    public final TextView P;
    @NonNull
    public final TextView Q;
    @NonNull
    public final ProgressBar J;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the bindings index the second constructor reads for
        // that field. Swapping two numbers swaps two views, and a type mismatch fails its cast.
        sViewsWithIds.put(IdRes.day_show_report, 1);
        sViewsWithIds.put(IdRes.day_assessment_info, 2);
        sViewsWithIds.put(IdRes.day_health_pku, 3);
        sViewsWithIds.put(IdRes.day_view_more, 4);
        sViewsWithIds.put(IdRes.day_report_list, 5);
        sViewsWithIds.put(IdRes.day_choose_evaluate, 6);
        sViewsWithIds.put(IdRes.day_evaluate, 7);
        sViewsWithIds.put(IdRes.day_empty_layout, 8);
        sViewsWithIds.put(IdRes.day_content_layout, 9);
        sViewsWithIds.put(IdRes.day_evaluate_layout, 10);
        sViewsWithIds.put(IdRes.day_evaluate_text, 11);
        sViewsWithIds.put(IdRes.day_spirit_text, 12);
        sViewsWithIds.put(IdRes.day_progress, 13);
    }

    public HospitalBelvaViaDayFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the array size: slot 0 for the root plus slots 1 to 13, so a new id at slot 14
        // needs 15 here.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public HospitalBelvaViaDayFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.C = (TextView) bindings[1];
        this.M = (TextView) bindings[2];
        this.B = (TextView) bindings[3];
        this.I = (TextView) bindings[4];
        this.L = (RecyclerView) bindings[5];
        this.D = (LinearLayout) bindings[6];
        this.E = (TextView) bindings[7];
        this.N = (LinearLayout) bindings[8];
        this.F = (LinearLayout) bindings[9];
        this.G = (LinearLayout) bindings[10];
        this.P = (TextView) bindings[11];
        this.Q = (TextView) bindings[12];
        this.J = (ProgressBar) bindings[13];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view once the mapping tag is gone.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static HospitalBelvaViaDayFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through the library with the default component; when attachToRoot is false, the
        // parent only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes.G, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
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
            return mDirtyFlags != 0;
        }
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
