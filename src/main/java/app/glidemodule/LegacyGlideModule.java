/*
 * Deprecated callback interface handing a module the context, Glide and its Registry.
 */
package app.glidemodule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyGlideModule {
    void registerComponents(Context context, Glide glide, Registry registry);
}
