package app.chart

/**
 * One vertical range of a range bar, from lower to upper in chart values, with its fill and
 * border colours.
 */
class BarRange(@JvmField var lower: Float, @JvmField var upper: Float) {
    var rectColor = 0
    var boardColor = 0
}
