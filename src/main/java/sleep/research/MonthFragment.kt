/*
 * Monthly chart panel that reports period type 2 to its base.
 */
package sleep.research

/**
 * 主要的功能:月度图表面板
 */
class MonthFragment : BaseDialogFragment() {
    override fun getPeriodType(): Int = 2

    companion object
}
