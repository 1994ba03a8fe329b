/*
 * Holds a segment count and an array of insomnia summaries, by default zero and empty.
 */
package com.mi.algorithm.data

class SleepInsomniaSegments(cnt: Short = 0, seg: Array<SleepInsomniaSummary> = arrayOf()) {
    var cnt: Short = cnt
    var seg: Array<SleepInsomniaSummary> = seg

    override fun toString(): String {
        return "cnt + $cnt, seg + $seg"
    }
}
