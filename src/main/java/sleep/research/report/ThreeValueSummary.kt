/*
 * Holds three optional integer values as one group.
 */
package sleep.research.report

class ThreeValueSummary {
    var firstValue: Int? = null
    var secondValue: Int? = null
    var thirdValue: Int? = null

    /**
     * True only when all three are null; a value of 0 counts as present.
     */
    fun isEmpty(): Boolean {
        return firstValue == null && secondValue == null && thirdValue == null
    }
}
