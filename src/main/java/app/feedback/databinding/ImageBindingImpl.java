/*
 * Binds one ImageItem to a FrameLayout holding an image view and an indicator view: setImageInfo
 * stores the item and requests a rebind, and executeBindings loads the item's uri into the image
 * view and shows the indicator only for type 2. Nothing is registered for observation, so the
 * views update only after setImageInfo or invalidateAll.
 */
package app.feedback.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feedback.ui.ImageItem;

import feedback.FeedbackBindingIds;

import imaging.ImageLoading;

public class ImageBindingImpl extends ImageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final FrameLayout mboundView0;

    /**
     * Bits: 0x1 imageInfo replaced, 0x2 full rebind; 0x4 and 0x8 are set only on the local copy in
     * executeBindings and not read afterwards.
     */
    public long mDirtyFlags = -1L;


    public ImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root at 0, image view at 1, indicator at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields; nothing is observed, so onFieldChange returns false.
     */
    public ImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.indicatorView.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    public boolean setVariable(int variableId, Object variable){
        boolean variableSet = true;
        if (FeedbackBindingIds.imageInfo == variableId) {
            setImageInfo((ImageItem) variable);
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


    public void setImageInfo(ImageItem ImageInfo) {
        this.imageInfo = ImageInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(FeedbackBindingIds.imageInfo);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageItem imageInfo = this.imageInfo;
        boolean imageInfoTypeInt2 = false;
        Uri imageInfouri = null;
        int imageVISIBLEGONE = 0;
        int imageInfoType = 0;



        // A null imageInfo leaves type 0 and uri null, so the indicator is hidden and null goes to
        // ImageLoading.load; type 2 gives VISIBLE, type 1 gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            if (imageInfo != null) {
                // read imageInfo.uri
                imageInfouri = imageInfo.getUri();
                // read imageInfo.type
                imageInfoType = imageInfo.getType();
            }
            // read imageInfo.type == 2
            imageInfoTypeInt2 = (imageInfoType) == (2);
            if((dirtyFlags & 0x3L) != 0) {
                if(imageInfoTypeInt2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read imageInfo.type == 2 ? VISIBLE : GONE
                imageVISIBLEGONE = ((imageInfoTypeInt2) ? (View.VISIBLE) : (View.GONE));
        }
        // Either bit triggers both updates, so the image is reloaded on each bind.
        if ((dirtyFlags & 0x3L) != 0) {

            this.indicatorView.setVisibility(imageVISIBLEGONE);
            ImageLoading.load(this.imageView, imageInfouri);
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
            // Assigns 0x2, replacing pending bits, so hasPendingBindings is true until the next
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
