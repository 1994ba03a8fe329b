/*
 * Keeps an ordered list of transcoders keyed by source and target class and answers lookups
 * against it. getTranscoder returns the shared identity transcoder when the source is already
 * assignable to the target. Otherwise it returns the first registered entry whose source accepts
 * the data class and whose output fits the target, and throws when none does. getResourceClasses
 * reports the requested target once per route, and the methods that touch the list are
 * synchronized on the registry.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟踪已注册的转码器
 */
public class TranscoderRegistry {

    /**
     * One registered route, from a source class to a resource class.
     */
    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> sourceClass;
        public final Class<R> resourceClass;
        public final Transcoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> fromClass, Class<R> toClass, Transcoder<Z, R> transcoder) {
            this.sourceClass = fromClass;
            this.resourceClass = toClass;
            this.transcoder = transcoder;
        }

        public boolean matches(Class<?> fromClass, Class<?> toClass) {
            // Both ends are covariant: an entry from Drawable to BitmapDrawable matches a request
            // from BitmapDrawable to Drawable.
            return sourceClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(resourceClass);
        }
    }

    /**
     * Registration order is lookup order; duplicate routes are kept, and the earliest matching one
     * wins.
     */
    public final List<TranscoderEntry<?, ?>> entries = new ArrayList<>();

    public synchronized <Z, R> void register(Class<Z> fromClass, Class<R> toClass,
                                             Transcoder<Z, R> transcoder) {
        // Appends the route without checking for an existing one.
        entries.add(new TranscoderEntry<>(fromClass, toClass, transcoder));
    }

    public synchronized <Z, R> Transcoder<Z, R> getTranscoder(Class<Z> fromClass, Class<R> toClass) {
        // No conversion is needed here; for example, BitmapDrawable to Drawable returns the
        // identity transcoder without consulting the entries.
        if (toClass.isAssignableFrom(fromClass)) {
            // Casting to exactly R and Z here is safe because we only allow AssignableFrom passes.
            return (Transcoder<Z, R>) (Transcoder<?, ?>) IdentityTranscoder.getIdentity();
        }
        // Scans in registration order and returns the first match.
        for (TranscoderEntry<?, ?> entry : entries) {
            if (entry.matches(fromClass, toClass)) {
                // Checking matches above guarantees that this cast is safe.
                @SuppressWarnings("unchecked")
                Transcoder<Z, R> result = (Transcoder<Z, R>) entry.transcoder;
                return result;
            }
        }

        // Reached only when neither the identity case nor any entry applies.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + fromClass
                + " to " + toClass);
    }

    public synchronized <Z, R> List<Class<R>> getResourceClasses(Class<Z> dataClass,
                                                                 Class<R> resourceClass) {
        final List<Class<R>> transcodeClasses = new ArrayList<>();

        // When the data class already fits, the requested class is the single result.
        if (resourceClass.isAssignableFrom(dataClass)) {
            transcodeClasses.add(resourceClass);
            return transcodeClasses;
        }

        for (TranscoderEntry<?, ?> entry : entries) {
            // Adds resourceClass, not entry.resourceClass, once per matching entry, so two matches
            // give [R, R], and an empty list means no route exists.
            if (entry.matches(dataClass, resourceClass)) {
                transcodeClasses.add(resourceClass);
            }
        }

        return transcodeClasses;
    }
}
