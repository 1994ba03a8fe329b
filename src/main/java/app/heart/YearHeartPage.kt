/*
 * An InjectableFragment whose dateType getter always returns 2; its companion object is empty.
 */
package app.heart

class YearHeartPage : InjectableFragment() {
    override val dateType: Int
        get() = 2

    companion object {

    }
}
