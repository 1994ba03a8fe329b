/*
 * Packs five TrackConfig booleans into one int bit mask: track 1, debug 2, test 4, log 8 and
 * upload 16. A null config gives 0, and track plus upload give 17.
 */
package app.track.onetrack;

import app.track.config.TrackConfig;

public class OneTrackFlags {

    public static int toFlags(TrackConfig stat) {
        if (stat == null) {
            return 0;
        }
        int flags = 0;
        if (stat.isTrackEnabled()) {
            flags = flags | 1;
        }
        if (stat.isDebugEnabled()) {
            flags = flags | 2;
        }
        if (stat.isTestEnabled()) {
            flags = flags | 4;
        }
        if (stat.isLogEnabled()) {
            flags = flags | 8;
        }
        if (stat.isUploadEnabled()) {
            flags = flags | 16;
        }
        return flags;
    }
}
