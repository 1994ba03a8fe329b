/*
 * Concrete binding for the full sport-risk layout. mapBindings fills a nine-slot array: the
 * ConstraintLayout root at 0, the advice container at 1, the nested SportNoDataBinding at 2, and
 * six id-mapped views at 3 to 8. Invalidation, execution, the pending check and the lifecycle
 * owner are forwarded to the nested binding, and a full change it reports sets dirty bit 0x1.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.res.Ids;
import app.res.Layouts;

import com.mi.zenvetor.sport.view.SportRiskAdviceCardView;
import com.mi.zenvetor.sport.view.SportRiskLevelCardView;

public class SportRiskFullBindingImpl extends SportRiskFullBinding {

    @Nullable
    public static final IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // Size 9 must equal the count given to mapBindings. Slot 1 holds the include, whose
        // binding lands in slot 2.
        includes = new IncludedLayouts(9);
        includes.setIncludes(1, new String[] {"sport_no_data"}, new int[] {2}, new int[] {Layouts.sportNoData});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(Ids.riskLevelCard, 3);
        viewsWithIds.put(Ids.riskAdviceCard, 4);
        viewsWithIds.put(Ids.levelContainer, 5);
        viewsWithIds.put(Ids.riskContainer, 6);
        viewsWithIds.put(Ids.riskIcon, 7);
        viewsWithIds.put(Ids.riskLevelText, 8);
    }

    public long dirtyFlags = -1;

    public SportRiskFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    public SportRiskFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is cast from slot 0 and handed to the superclass, which stores it as
        // rootLayout.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (SportNoDataBinding) bindings[2]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            , (SportRiskAdviceCardView) bindings[4]
            , (SportRiskLevelCardView) bindings[3]
            );
        // Both tagged views have their tags cleared before setRootTag attaches this binding to
        // root.
        this.rootLayout.setTag(null);
        this.adviceContainer.setTag(null);
        setContainedBinding(this.noDataInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to the included binding, so both use one owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.noDataInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The included binding is executed after this one's dirty bits are cleared.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.noDataInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes this binding report pending too, even when its own flags are 0.
        if (this.noDataInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full invalidation; bit 0x1 is left for changes to the include.
            dirtyFlags = 0x2L;
        }
        // The include is also marked dirty before requestRebind() runs.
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
        // Field 0 is the one slot reserved by the local field count of 1.
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataBinding((SportNoDataBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNoDataBinding(SportNoDataBinding ViewModel, int fieldId) {
        // Any field id other than BR._all is ignored. OR-ing keeps a pending 0x2 bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
