package calendar2

/**
 * The parent fragment of the day/week/month tabs: the title bar hands it a click on the date.
 */
interface ParentFragmentCallback {
    fun onCalendarClick()
}
