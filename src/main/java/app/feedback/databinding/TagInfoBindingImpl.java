/*
 * Binds one TagInfo to a single row view: executeBindings sets the row title from the tag content
 * and shows its end icon only when the nested tag list is non-null and non-empty. setTagInfo and
 * invalidateAll set dirty bits and request a rebind; nothing is observed, so later changes inside
 * a TagInfo show only after one of them is called again.
 */
package app.feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.research.feedback.request.bean.TagInfo;
import com.xiaomi.fitness.widget.RightArrowBindingSingleLineTextView;

import java.util.ArrayList;

import feedback.FeedbackBindingIds;

public class TagInfoBindingImpl extends TagInfoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 tagInfo replaced, 0x2 full rebind. 0x4 and 0x8 are set only on the local copy in
     * executeBindings() to choose the null or non-null tag list branch.
     */
    public long mDirtyFlags = -1L;


    public TagInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the tag view is the layout root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields, so onFieldChange has nothing to handle and returns false.
     */
    public TagInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.xiaomi.fitness.widget.RightArrowBindingSingleLineTextView) bindings[0]
            );
        this.tagView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    public boolean setVariable(int variableId, Object variable){
        boolean variableSet = true;
        if (FeedbackBindingIds.tagInfo == variableId) {
            setTagInfo((TagInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    public void setTagInfo(TagInfo TagInfo) {
        this.tagInfo = TagInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(FeedbackBindingIds.tagInfo);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TagInfo tagInfo = this.tagInfo;
        ArrayList<TagInfo> tagInfotagList = null;
        boolean hasTagList = false;

        boolean hasTagListTagListSize0 = false;
        boolean tagListSize0 = false;

        String tagInfoTagContent = null;



        // A null tagInfo leaves content and list null, so the title is bound to null and the icon
        // hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            if (tagInfo != null) {
                // read tagInfo.tagContent
                tagInfoTagContent = tagInfo.getTagContent();
                // read tagInfo.tagList
                tagInfotagList = tagInfo.getTagList();
            }
            // read tagList != null
            hasTagList = (tagInfotagList) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(hasTagList) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Size is read only on the non-null branch: a list of 3 gives true, an empty list false,
        // and a null list skips this and keeps false.
        if ((dirtyFlags & 0x8L) != 0) {
            // read tagList != null ? tagList.size() : 0 > 0
            tagListSize0 = ((tagInfotagList) != (null) ? tagInfotagList.size() : 0) > (0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the end icon shows only for a non-empty tag list
            hasTagListTagListSize0 = hasTagList ? tagListSize0 : false;
        }
        // Both bits write title and icon together, so a replaced tagInfo refreshes both.
        if ((dirtyFlags & 0x3L) != 0) {

            RightArrowBindingSingleLineTextView.bindTitle(this.tagView, tagInfoTagContent);
            this.tagView.setEndIconVisible(hasTagListTagListSize0);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2 rather than ORing, dropping a pending 0x1 that the full-rebind bit
            // covers.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
