/*
 * Abstract base for the legacy module interface whose registerComponents does nothing, so
 * subclasses override it only to add registry components.
 */
package app.glidemodule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class BaseGlideModule implements LegacyGlideModule {

    @Override
    @SuppressWarnings("deprecation")
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Default empty impl.
    }
}
