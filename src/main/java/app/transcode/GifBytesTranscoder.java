/*
 * Copies the data held in a GifDrawable's buffer into a new byte-array resource; unlike the bitmap
 * transcoder, it leaves the input resource unrecycled.
 */
package app.transcode;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.ByteBufferUtil;

/**
 * 一个 GifDrawable 到 byte[] 的转码器
 */
public class GifBytesTranscoder implements Transcoder<GifDrawable, byte[]> {

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        final GifDrawable gifData = toTranscode.get();
        // The buffer is read as it stands, and the options are not consulted.
        final ByteBuffer byteBuffer = gifData.getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
