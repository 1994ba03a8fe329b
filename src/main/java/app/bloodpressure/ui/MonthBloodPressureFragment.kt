/*
 * Supplies period type 2 and period key "months" to its base fragment.
 */
package app.bloodpressure.ui

class MonthBloodPressureFragment : BaseActivityFragment() {

    override fun getPeriodType(): Int {
        return 2
    }

    override fun getDefaultPeriodKey(): String {
        return "months"
    }

}
