/*
 * Pairs a measurement time with one body movement value.
 */
package sleep.research.report

data class BodyMovementRecord2(
    val measureTime: Long,
    val bodyMovement: Int
) {
    override fun toString(): String {
        return "BodyMovement(measureTime=$measureTime, bodyMovement=$bodyMovement)"
    }
}
