/*
 * Queues analytics events and stats on TaskExecutor, so callers return before SendEventTask or
 * SendStatTask builds and posts them.
 */
package app.stats;

import util.TaskExecutor;

public class EventTracker {
    public static void trackEvent(String category, String action, String label, String value) {
        TaskExecutor.execute(new SendEventTask(category, action, label, value));
    }

    public static void trackStat(String averageTime, String panelName, String metaContent, String panelContent) {
        TaskExecutor.execute(new SendStatTask(averageTime, panelName, metaContent, panelContent));
    }
}
