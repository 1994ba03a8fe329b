/*
 * Supplies period type 1 and period key "weeks" to its base.
 */
package app.bloodpressure.ui

class WeekBloodPressureFragment : BaseDialogFragment() {

    override fun getDefaultPeriodKey(): String {
        return "weeks"
    }

    override fun getPeriodType(): Int {
        return 1
    }
}
