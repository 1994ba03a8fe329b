/*
 * Runnable that turns one map-based event into a JSON string and hands it to the tracker's event
 * sender. run first asks OneTrackImp whether to skip the event. It then converts the properties
 * map to JSON, fetches the public properties for the event name and passes both to
 * EventBuilder.build, with the tracker's context, configuration, salt preferences and platform
 * attribute provider.
 */
package app.track.onetrack;

import app.track.util.TrackLog;
import app.track.util.TrackUtils;

import java.util.Map;

import org.json.JSONObject;

public class MapTrackTask implements Runnable {
    public final OneTrackImp oneTrack;
    public final Map properties;
    public final String eventName;

    @Override
    public void run() {
        try {
            if (OneTrackImp.shouldSkipEvent(oneTrack, eventName)) {
                return;
            }
            JSONObject propertiesJson = TrackUtils.toJson(properties, true);
            JSONObject publicProperties = OneTrackImp.getPublicProperties(oneTrack, eventName);
            String jsonEvent = EventBuilder.build(
                    eventName, propertiesJson,
                    OneTrackImp.getContext(oneTrack), OneTrackImp.getConfiguration(oneTrack), publicProperties,
                    OneTrackImp.getSaltSp(oneTrack), OneTrackImp.getPlatAttributeProvider(oneTrack)
            );
            OneTrackImp.getEventSender(oneTrack).send(eventName, jsonEvent);
        } catch (Exception ex) {
            // Any exception is logged here and not rethrown, so run returns normally and the event
            // is dropped.
            TrackLog.error("OneTrackImp", "track map error: " + ex.toString());
        }
    }

    public MapTrackTask(OneTrackImp oneTrack, String eventName, Map properties) {
        this.oneTrack = oneTrack;
        this.eventName = eventName;
        this.properties = properties;
    }
}
