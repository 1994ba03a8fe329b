/*
 * Open ConfigHolder subclass that the feedback holders extend; it adds no members.
 */
package app.feedback.ui

import app.health.ConfigHolder

open class FeedbackBase : ConfigHolder() {
    companion object {
    }
}
