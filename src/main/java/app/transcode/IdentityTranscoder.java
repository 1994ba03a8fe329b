package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * 原样返回输入资源的转码器
 */
public class IdentityTranscoder<Z> implements Transcoder<Z, Z> {

    /**
     * One shared instance serves every type because transcode only returns its input.
     */
    public static final IdentityTranscoder<?> IDENTITY = new IdentityTranscoder<Object>();

    // It's safe to use the unchecked warning here because IdentityTranscoder only ever returns
    // what it is passed.
    @SuppressWarnings("unchecked")
    public static <Z> Transcoder<Z, Z> getIdentity() {
        return (Transcoder<Z, Z>) IDENTITY;
    }

    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
        // The same resource object is returned, so ownership stays with the caller.
        return toTranscode;
    }
}
