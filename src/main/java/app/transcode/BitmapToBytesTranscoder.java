/*
 * Compresses a Bitmap resource into a byte-array resource, using the format and quality fixed at
 * construction, then recycles the source resource.
 */
package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * 一个位图对字节数组的转码
 */
public class BitmapToBytesTranscoder implements Transcoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapToBytesTranscoder() {
        // The no-argument form encodes as JPEG at maximum quality.
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapToBytesTranscoder(Bitmap.CompressFormat compressFormat, int quality) {
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    @SuppressWarnings("resource")
    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        // An in-memory stream needs no closing, which is why the resource warning is suppressed.
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        // 按指定格式和质量压缩位图，然后释放原资源
        toTranscode.get().compress(compressFormat, quality, os);
        // The input resource is recycled once encoding is done, so the caller must not use
        // toTranscode afterwards.
        toTranscode.recycle();

        // The result holds a copy of the stream's bytes.
        return new BytesResource(os.toByteArray());
    }
}
