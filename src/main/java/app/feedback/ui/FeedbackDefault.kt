/*
 * FeedbackBase subclass with no members beyond those it inherits.
 */
package app.feedback.ui

class FeedbackDefault : FeedbackBase()
