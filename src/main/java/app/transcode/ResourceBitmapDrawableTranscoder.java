/*
 * Turns a Bitmap resource into a BitmapDrawable resource built lazily against the given Resources.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

/**
 * 通过 Transcoder 接口将 Bitmap 转换为 BitmapDrawable 类型的 Resource
 */
public class ResourceBitmapDrawableTranscoder implements Transcoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public ResourceBitmapDrawableTranscoder(Resources resources) {
        // A null Resources is rejected when the transcoder is built, not at the first transcode.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // Options are ignored, and the bitmap resource is kept inside the returned one rather than
        // converted on the spot.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
