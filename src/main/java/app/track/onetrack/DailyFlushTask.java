/*
 * Runnable that does nothing unless UploadEnvironment is available and type is 2. In that case it
 * calls schedule(0, true) and then schedule(1, true) on the UploadScheduler instance, and restarts
 * the LogService instance. Other types do nothing.
 */
package app.track.onetrack;

import app.track.log.LogService;
import app.track.upload.UploadEnvironment;
import app.track.upload.UploadScheduler;

public class DailyFlushTask implements Runnable {

    public final TrackHandler handler;
    public final int type;

    @Override
    public void run() {
        if (!UploadEnvironment.isAvailable()){
            return;
        }
        if (type == 2){
            UploadScheduler.getInstance().schedule(0,true);
            UploadScheduler.getInstance().schedule(1,true);
            LogService.getInstance().restart();
        }

    }

    public DailyFlushTask(TrackHandler handler, int type) {
        this.handler = handler;
        this.type = type;
    }
}
