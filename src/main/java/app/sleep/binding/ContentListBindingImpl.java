/*
 * Builds a ContentListBinding from a view tree that has already been inflated. The static table
 * maps 32 view ids to slots 1 to 32, and mapBindings fills a 33-slot array with the root at slot
 * 0. The array constructor then casts each slot to its widget type. There are no observed fields,
 * so the binding cycle comes down to one flag. The constructor's invalidateAll() sets mDirtyFlags
 * to 1 and requests a rebind, executeBindings() resets it to 0 without touching any view, and
 * hasPendingBindings() reports it. All three access the flag under the instance lock.
 */
package app.sleep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import belvavia.IdRes;

public class ContentListBindingImpl extends ContentListBinding {

    /**
     * Null because the layout includes no other layouts; mapBindings receives the null as it is.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set. The constructor's final invalidateAll() replaces it with 1, so -1 is seen
     * only while the superclass constructor runs.
     */
    public long mDirtyFlags = -1L;

    /**
     * The layout's outer LinearLayout, taken from slot 0. Only this subclass exposes it; the
     * abstract class does not.
     */
    @NonNull
    public final LinearLayout rootLayout;

    // view id -> index in the mapped bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, icon_top maps to slot 1, so the array constructor passes bindings[1] as
        // iconTop.
        sViewsWithIds.put(IdRes.icon_top, 1);
        sViewsWithIds.put(IdRes.extra_layout, 2);
        sViewsWithIds.put(IdRes.value_text, 3);
        sViewsWithIds.put(IdRes.bottom_icon_right, 4);
        sViewsWithIds.put(IdRes.value_label, 5);
        sViewsWithIds.put(IdRes.divider, 6);
        sViewsWithIds.put(IdRes.footer_layout, 7);
        sViewsWithIds.put(IdRes.summary_text, 8);
        sViewsWithIds.put(IdRes.bottom_layout, 9);
        sViewsWithIds.put(IdRes.detail_label, 10);
        sViewsWithIds.put(IdRes.note_text, 11);
        sViewsWithIds.put(IdRes.item_list, 12);
        sViewsWithIds.put(IdRes.action_button, 13);
        sViewsWithIds.put(IdRes.subtitle_text, 14);
        sViewsWithIds.put(IdRes.content_frame, 15);
        sViewsWithIds.put(IdRes.header_layout, 16);
        sViewsWithIds.put(IdRes.footer_icon_left, 17);
        sViewsWithIds.put(IdRes.footer_icon_bottom, 18);
        sViewsWithIds.put(IdRes.icon_left, 19);
        sViewsWithIds.put(IdRes.toolbar_layout, 20);
        sViewsWithIds.put(IdRes.items_layout, 21);
        sViewsWithIds.put(IdRes.bottom_icon_left, 22);
        sViewsWithIds.put(IdRes.bottom_text, 23);
        sViewsWithIds.put(IdRes.footer_icon_right, 24);
        sViewsWithIds.put(IdRes.footer_text, 25);
        sViewsWithIds.put(IdRes.footer_icon_top, 26);
        sViewsWithIds.put(IdRes.footer_label, 27);
        sViewsWithIds.put(IdRes.icon_right, 28);
        sViewsWithIds.put(IdRes.label_text, 29);
        sViewsWithIds.put(IdRes.summary_label, 30);
        // title_text's slot 31 is passed first among the views, as bindings[31] for titleText.
        // Pointing an id at a different slot would either swap views or throw ClassCastException
        // at the cast.
        sViewsWithIds.put(IdRes.title_text, 31);
        sViewsWithIds.put(IdRes.detail_text, 32);
    }

    /**
     * mapBindings walks root and returns 33 entries, one for each slot from 0 to 32. A slot whose
     * id is not found in the tree stays null.
     */
    public ContentListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    /**
     * Returns false in every case: the local field count is 0, so no observable is registered and
     * no change can request a rebind.
     */
    @Override
    public boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    /**
     * No expressions are bound, so the only work is resetting the flag that invalidateAll() set.
     */
    @Override
    public void executeBindings() {
        // Cleared under the instance lock, the same lock that hasPendingBindings() and invalidateAll() take.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings() clears the flags.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Sets the single dirty bit, then asks the base class for a rebind. That rebind ends in
     * executeBindings() setting the flag back to 0.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind() runs after the lock is released, with the flag already set to 1.
        requestRebind();
    }

    /**
     * Arguments follow the superclass parameter order, not the slot numbers. For example,
     * bindings[31] (title_text) goes first and bindings[6] (divider) goes last.
     */
    public ContentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[31], (LinearLayout) bindings[16],
                (RelativeLayout) bindings[20], (FrameLayout) bindings[15],
                (TextView) bindings[14], (LinearLayout) bindings[21], (ImageView) bindings[19],
                (TextView) bindings[29], (ImageView) bindings[28], (ImageView) bindings[1],
                (LinearLayout) bindings[7], (TextView) bindings[25], (ImageView) bindings[17],
                (ImageView) bindings[24], (TextView) bindings[27], (ImageView) bindings[26],
                (ImageView) bindings[18], (LinearLayout) bindings[9], (TextView) bindings[23],
                (ImageView) bindings[22], (ImageView) bindings[4], (RecyclerView) bindings[12],
                (Button) bindings[13], (TextView) bindings[3], (TextView) bindings[5],
                (LinearLayout) bindings[2], (TextView) bindings[32], (TextView) bindings[10],
                (TextView) bindings[8], (TextView) bindings[30], (TextView) bindings[11],
                (View) bindings[6]);
        rootLayout = (LinearLayout) bindings[0];
        // The root's own tag is cleared, and setRootTag(root) then records this binding on the
        // root view so it can be found from that view later.
        rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned. It marks the binding dirty, so
        // hasPendingBindings() stays true until the first executeBindings().
        invalidateAll();
    }
}
