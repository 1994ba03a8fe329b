/*
 * Monthly sleep page whose period type 2 falls into the month branch of BaseSleepFragment's
 * switch.
 */
package app.sleep

class SleepMonthFragment : SleepHiltFragment() {
    override fun getPeriodType(): Int = 2

    companion object
}
