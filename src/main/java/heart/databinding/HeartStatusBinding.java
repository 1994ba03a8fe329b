/*
 * Binds the heart status layout. mapBindings fills a six slot array, with the ConstraintLayout
 * root in slot 0 and the views from the id table in slots 1 to 5, and the second constructor
 * passes them to the base class. It then clears the root tag, links the binding to the root view
 * and marks it dirty. Under the object's lock, invalidateAll sets mDirtyFlags, hasPendingBindings
 * reads it and executeBindings clears it.
 */
package heart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.heart.viewmodel.HeartViewModel;

import res.BR;
import res.IdRes;

public class HeartStatusBinding extends HeartStatusBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers do not follow the text numbers: text 4 is slot 2, while texts 2 and 3 are
        // slots 3 and 4.
        sViewsWithIds.put(IdRes.heart_status_value_text_1, 1);
        sViewsWithIds.put(IdRes.heart_status_value_text_4, 2);
        sViewsWithIds.put(IdRes.heart_status_value_text_2, 3);
        sViewsWithIds.put(IdRes.heart_status_value_text_3, 4);
        sViewsWithIds.put(IdRes.heart_status_icon_image, 5);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HeartStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public HeartStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These arguments put the slots back into field order: the icon is slot 5, and valueText1
        // to valueText4 take slots 1, 3, 4 and 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Replaced by 0x2 when the constructor calls invalidateAll.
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
                mDirtyFlags = 0x2L;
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
        // The model is taken only under the heartViewModel id. Other ids leave it unset and return
        // false, and a non-null value of another type makes the cast throw.
        if (BR.heartViewModel == variableId) {
            setHeartViewModel((HeartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; no dirty bit or rebind request follows.
     */
    public void setHeartViewModel(HeartViewModel HeartViewModel) {
        this.mHeartViewModel = HeartViewModel;
    }
}
