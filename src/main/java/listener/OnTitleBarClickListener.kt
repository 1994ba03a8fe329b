package listener

/**
 * Told when the date in a data page's title bar is tapped (the page opens its calendar).
 */
interface OnTitleBarClickListener {
    fun onTitleBarClick()
}
