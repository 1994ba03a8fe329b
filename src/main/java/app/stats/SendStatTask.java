/*
 * Runnable carrying four strings. When run, it builds an AnalyticsEvent through
 * EventFactory.createStat and posts it on the default EventBus. EventTracker.trackStat passes
 * averageTime, panelName, metaContent and panelContent in field order.
 */
package app.stats;

import bus.EventBus;
import event.EventFactory;

public final class SendStatTask implements Runnable {

    public final String eventId;
    public final String eventName;
    public final String page;
    public final String extra;

    @Override
    public void run() {
        AnalyticsEvent event = EventFactory.createStat(eventId, eventName, page, extra);
        EventBus.getDefault().post(event);
    }

    public SendStatTask(String eventId, String eventName, String page, String extra) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.page = page;
        this.extra = extra;
    }

}
