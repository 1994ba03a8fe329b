package app.cybemex

/**
 * Told when the date in a detail page's title bar is tapped.
 */
interface OnTitleBarClickListener {
    fun openCalendar()
}
