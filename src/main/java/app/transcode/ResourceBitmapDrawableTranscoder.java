package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import bitmap.BitmapDrawableResource;

import options.LoadOptions;

import resource.Resource;

import util.Checks;

/**
 * 通过 Transcoder 接口将 Bitmap 转换为 BitmapDrawable 类型的 Resource
 */
public class ResourceBitmapDrawableTranscoder implements Transcoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public ResourceBitmapDrawableTranscoder(Resources resources) {
        this.resources = Checks.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, LoadOptions options) {
        // Wraps the incoming bitmap resource together with the Resources given at construction.
        return BitmapDrawableResource.obtain(resources, toTranscode);
    }
}
