/*
 * Abstract binding base for an image item, holding the image and indicator views and the ImageItem
 * variable that ImageBindingImpl sets and binds.
 */
package app.feedback.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.feedback.ui.ImageItem;

public abstract class ImageBinding extends ViewDataBinding {
    public final ImageView indicatorView;
    public final ImageView imageView;
    public ImageItem imageInfo;

    public ImageBinding(Object object, View view, int i, ImageView indicatorView, ImageView imageView) {
        super(object, view, i);
        this.indicatorView = indicatorView;
        this.imageView = imageView;
    }
}
