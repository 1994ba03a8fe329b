package app.transcode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Turns a loaded resource of one type into a resource of another (Glide's ResourceTranscoder).
 */
public interface Transcoder<Z, R> extends ResourceTranscoder<Z, R> {
}
