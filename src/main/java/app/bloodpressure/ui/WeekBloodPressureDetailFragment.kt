/*
 * Fixes the period to "weeks" with period index 1.
 */
package app.bloodpressure.ui

class WeekBloodPressureDetailFragment : BasePopupFragment() {

    override fun getDefaultPeriod(): String = "weeks"

    override fun getPeriodIndex(): Int = 1

}
