/*
 * FeedbackBase subclass carrying one FeedbackRequest, which must be assigned before it is read.
 */
package app.feedback.ui

import app.feedback.FeedbackRequest

class FeedbackRequestHolder : FeedbackBase() {
    lateinit var mRequest: FeedbackRequest
}
