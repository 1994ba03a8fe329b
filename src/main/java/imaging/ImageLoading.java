package imaging;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Binding helper that shows an image from a uri in an ImageView.
 */
public final class ImageLoading {

    public static void load(ImageView view, Uri uri) {
        Glide.with(view).load(uri).into(view);
    }
}
