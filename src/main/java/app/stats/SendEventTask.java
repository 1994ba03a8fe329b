/*
 * Runnable carrying four strings. When run, it builds an AnalyticsEvent through
 * EventFactory.createEvent and posts it on the default EventBus. EventTracker.trackEvent passes
 * category, action, label and value in field order.
 */
package app.stats;

import bus.EventBus;
import event.EventFactory;

public final class SendEventTask implements Runnable {

    public final String eventId;
    public final String eventName;
    public final String page;
    public final String extra;

    @Override
    public void run() {
        AnalyticsEvent event = EventFactory.createEvent(eventId, eventName, page, extra);
        EventBus.getDefault().post(event);
    }

    public SendEventTask(String eventId, String eventName, String page, String extra) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.page = page;
        this.extra = extra;
    }

}
