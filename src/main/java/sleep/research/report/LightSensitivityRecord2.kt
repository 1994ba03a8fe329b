/*
 * Pairs a measurement time with one light sensitivity value.
 */
package sleep.research.report

data class LightSensitivityRecord2(
    val measureTime: Long,
    val lightSensitivity: Int
) {
    override fun toString(): String {
        return "LightSensitivity(measureTime=$measureTime, lightSensitivity=$lightSensitivity)"
    }
}
