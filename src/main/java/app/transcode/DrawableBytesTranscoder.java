/*
 * Converts a Drawable resource to bytes by choosing a delegate based on the drawable's runtime
 * type. A BitmapDrawable has its bitmap wrapped as a new pool-backed BitmapResource for the bitmap
 * transcoder. A GifDrawable resource is retyped as it stands and passed to the gif transcoder. Any
 * other drawable yields null.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.Resource;

public final class DrawableBytesTranscoder implements Transcoder<Drawable, byte[]> {
    /**
     * Handed to BitmapResource.obtain, so the wrapped bitmap is returned to this pool when that
     * resource is recycled.
     */
    public final BitmapPool bitmapPool;
    public final Transcoder<Bitmap, byte[]> bitmapTranscoder;
    public final Transcoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool, Transcoder<Bitmap, byte[]> bitmapTranscoder,
                                   Transcoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
        final Drawable drawable = toTranscode.get();

        // Stays null for drawables that are neither kind, so callers must handle a null result.
        Resource<byte[]> result = null;
        if (drawable instanceof BitmapDrawable) {
            // Only the bitmap is passed on, in a new resource; toTranscode itself is not handed to
            // the bitmap transcoder.
            Resource<Bitmap> bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(),
                    bitmapPool);

            result = bitmapTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            // The instanceof check above is what makes this unchecked retyping hold at runtime.
            final Resource<GifDrawable> gifResource = castToGifResource(toTranscode);
            result = gifTranscoder.transcode(gifResource, options);
        }

        return result;
    }

    /**
     * Returns the very same resource object; callers must first confirm that it holds a
     * GifDrawable, as transcode does.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Resource<GifDrawable> castToGifResource(
            Resource<Drawable> resource) {
        // 经原始类型改变资源的泛型参数
        return (Resource<GifDrawable>) (Resource) resource;
    }
}
