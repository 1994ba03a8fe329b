/*
 * Runnable that writes one harmless flag to two places: the given OneTrackImp's salt preferences
 * object, and TrackSettings for that tracker's context, so both hold the same value after run.
 */
package app.track.onetrack;

import app.track.util.TrackSettings;
import app.track.util.TrackUtils;

public class FlushTask implements Runnable {
    public final OneTrackImp oneTrack;
    public final boolean isHarmless;

    @Override
    public void run() {
        OneTrackImp.getSaltSp(oneTrack).setHarmless(isHarmless);

        TrackSettings.setHarmless(TrackUtils.fromContext(OneTrackImp.getContext(oneTrack)), isHarmless);
    }

    public FlushTask(OneTrackImp oneTrack, boolean isHarmless) {
        this.oneTrack = oneTrack;
        this.isHarmless = isHarmless;
    }
}
