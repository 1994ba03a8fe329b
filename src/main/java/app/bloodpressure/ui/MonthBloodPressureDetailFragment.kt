/*
 * Fixes the period to "months" with period index 2.
 */
package app.bloodpressure.ui

class MonthBloodPressureDetailFragment : BaseSheetFragment() {

    override fun getDefaultPeriod(): String = "months"

    override fun getPeriodIndex(): Int = 2

}
