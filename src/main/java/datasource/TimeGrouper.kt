/*
 * Buckets time-stamped items into consecutive windows of gap seconds that start at
 * beginDayInSecond, first reducing the list through an optional ItemSink. Each item is keyed by
 * the start time of its window.
 */
package datasource

import com.mi.fitness.data.export.data.ITimeData

object TimeGrouper {
    fun <T: ITimeData> groupByTime(
        beginDayInSecond: Long,
        gap: Long,
        itemList: List<T>?,
        distinct: ItemSink<T>? = null,
    ): Map<Long, List<T>> {
        if (itemList.isNullOrEmpty()) {
            return emptyMap()
        }

        val resultMap = HashMap<Long, MutableList<T>>()
        val distinctMap = mutableMapOf<Long, T>()
        val pickedList = ArrayList<T>()

        // The sink decides which item each key keeps; only the map values go on, in the order they
        // were first inserted.
        distinct?.run {
            itemList.forEach {
                distinct.accept(distinctMap, it)
            }
            pickedList.addAll(distinctMap.values)
            distinctMap.clear()
        } ?: pickedList.addAll(itemList)

        pickedList.forEach {
            val time = it.timestamp
            // 日期更早则不计入
            if (time < beginDayInSecond) {
                return@forEach
            }
            // Floors to the window start, e.g. begin 1000, gap 3600, time 8500: 7500 / 3600 = 2,
            // so the key is 7200 + 1000 = 8200; a gap of 0 throws ArithmeticException.
            val k = (time - beginDayInSecond) / gap * gap + beginDayInSecond
            var list = resultMap[k]
            if (list == null) {
                list = ArrayList()
                resultMap[k] = list
            }
            list.add(it)
        }
        return resultMap
    }
}
