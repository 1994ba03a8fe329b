/*
 * Concrete binding for the sport-risk layout: a ScrollView root whose adviceContainer includes the
 * sport_no_data layout. mapBindings fills a ten-slot array: 0 is the ScrollView, 1 the container,
 * 2 the nested SportNoDataBinding, and 3 to 9 the views in viewsWithIds. The lifecycle owner,
 * invalidation, execution and pending check are forwarded to the nested binding, and a full change
 * reported by it sets dirty bit 0x1.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.res.Ids;
import app.res.Layouts;

import com.mi.zenvetor.sport.view.SportRiskAdviceCardView;
import com.mi.zenvetor.sport.view.SportRiskLevelCardView;

public class SportRiskBindingImpl extends SportRiskBinding {

    @Nullable
    public static final IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // IncludedLayouts(10) matches the array size. setIncludes records that the view in slot 1
        // contains sport_no_data, whose binding goes into slot 2.
        includes = new IncludedLayouts(10);
        includes.setIncludes(1, new String[] {"sport_no_data"}, new int[] {2}, new int[] {Layouts.sportNoData});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(Ids.riskTitle, 3);
        viewsWithIds.put(Ids.riskLevelCard, 4);
        viewsWithIds.put(Ids.riskAdviceCard, 5);
        viewsWithIds.put(Ids.levelContainer, 6);
        viewsWithIds.put(Ids.riskContainer, 7);
        viewsWithIds.put(Ids.riskIcon, 8);
        viewsWithIds.put(Ids.riskLevelText, 9);
    }
    @NonNull
    public final ScrollView scrollView;

    public long dirtyFlags = -1;

    public SportRiskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    public SportRiskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0, which onFieldChange maps to the included
        // binding.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (SportNoDataBinding) bindings[2]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[8]
            , (SportRiskAdviceCardView) bindings[5]
            , (SportRiskLevelCardView) bindings[4]
            );
        this.adviceContainer.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Links the nested binding to this one as its container.
        setContainedBinding(this.noDataInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.noDataInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the child's pending bindings after clearing this binding's own flags, which have
        // nothing to set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.noDataInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true if either this binding or the included one still has work; the child is
            // asked outside the lock.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.noDataInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidation, distinct from 0x1, which onChangeNoDataBinding sets
            // when the include reports a change.
            dirtyFlags = 0x2L;
        }
        // The include is marked too before requestRebind() runs, so both start dirty.
        this.noDataInclude.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the included binding, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataBinding((SportNoDataBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNoDataBinding(SportNoDataBinding ViewModel, int fieldId) {
        // Only BR._all marks this binding dirty. It OR-s in 0x1, so a pending 0x2 is kept; any
        // other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
