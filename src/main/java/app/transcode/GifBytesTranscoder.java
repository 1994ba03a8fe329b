package app.transcode;

import java.nio.ByteBuffer;

import bytes.BytesResource;

import gif.GifDrawable;

import options.LoadOptions;

import resource.Resource;

import util.ByteBufferUtil;

/**
 * 一个 GifDrawable 到 byte[] 的转码器
 */
public class GifBytesTranscoder implements Transcoder<GifDrawable, byte[]> {

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, LoadOptions options) {
        final GifDrawable gifData = toTranscode.get();
        // Bytes come from the drawable's buffer; the GIF resource is not released here.
        final ByteBuffer byteBuffer = gifData.getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
