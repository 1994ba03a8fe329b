/*
 * Models a bar entry whose bar is a set of value ranges, plus the rounded overall minimum and
 * maximum of those ranges. The factory groups sorted integer values into BarRange objects. The
 * list constructor stores them and derives minValue and maxValue through updateRange.
 */
package app.model

import app.chart.BarRange
import app.util2.CollectionUtil
import java.util.Collections

open class RectValueChartEntry : TimedChartEntry {
    /*
    分隔区间值
     */
    var segmentRange = 0
    var maxValue = 0
    var minValue = 0

    //矩形区间集合
    lateinit var rectValueModels: List<BarRange>

    constructor(rectValueModelList: List<BarRange>, segmentRange: Int) : super() {
        rectValueModels = rectValueModelList
        this.segmentRange = segmentRange
        updateRange(rectValueModelList)
    }

    /**
     * This path leaves rectValueModels unassigned, so reading it on such an entry throws.
     */
    constructor(x : Int, y : Int, startTime: Long, type: Int) : super(x.toFloat(), y.toFloat(), startTime, type) {
    }

    fun updateRange(list: List<BarRange>) {
        // An empty list leaves minValue and maxValue at their previous values; otherwise both
        // bounds of every range are sorted together and the two extremes are rounded.
        if (list.isNotEmpty()) {
            val arrays: MutableList<Float> = ArrayList()
            for (model in list) {
                arrays.add(model.upper)
                arrays.add(model.lower)
            }
            arrays.sort();
            minValue = Math.round(arrays[0])
            maxValue = Math.round(arrays[arrays.size - 1])
        }
    }

    companion object Factory {
        /**
         * 获取矩形区间集合
         */
        fun createRectValueModels(
            segmentRange: Int,
            values: MutableList<Int>,
            rectColor: Int,
            boardColor: Int
        ): List<BarRange> {
            val rectList = ArrayList<BarRange>()
            if (CollectionUtil.isNullOrEmpty(values)) return rectList

            //如果数据大于一个则根据值进行正序排序
            if (values.size > 1) {
                // Sorts the caller's list in place, so the passed list comes back reordered.
                Collections.sort(values)
            }
            //初始值
            var startY: Int = values[0]
            var endY: Int = values[0]
            var rectValueModel = BarRange(startY.toFloat(), endY.toFloat())
            rectValueModel.rectColor = rectColor
            rectValueModel.boardColor = boardColor
            rectList.add(rectValueModel)

            for (i in 1 until values.size) {
                endY = values[i]
                // Each value is compared with the previous value, not with the range start, so
                // chains of small steps merge; e.g. segmentRange 5 and values 1,3,10 give ranges
                // 1..3 and 10..10.
                if ((endY - startY).toFloat() > segmentRange) {
                    rectValueModel = BarRange(endY.toFloat(), endY.toFloat())
                    rectValueModel.rectColor = rectColor
                    rectValueModel.boardColor = boardColor
                    rectList.add(rectValueModel)
                } else {
                    rectValueModel.upper = endY.toFloat()
                }
                startY = endY
            }
            return rectList
        }
    }


}
