/*
 * Regroups raw records by their sid and drops records that have none. It can also turn a map of
 * record lists into one map per sid, keeping the original outer keys.
 */
package datasource

import app.log.FitnessLog
import com.mi.fitness.data.export.data.item.DailyRecordItem

object RecordGrouper {

    fun groupBySid(itemList: List<out DailyRecordItem>): Map<String, List<DailyRecordItem>> {
        return mutableMapOf<String, MutableList<DailyRecordItem>>().also { groups ->
            for (item in itemList) {
                val sid = item.sid
                if (sid.isNullOrEmpty()) {
                    FitnessLog.info("Data_repo", "sid is null in data: item = $item")
                    continue
                }
                groups.getOrPut(sid) {
                    mutableListOf()
                }.add(item)
            }
        }
    }

    /**
     * Example: {"k": [a with sid s1, b with sid s2]} becomes {s1: {"k": [a]}, s2: {"k": [b]}};
     * records that share a sid and a key are appended to one list.
     */
    fun invertGroups(itemListMap: Map<String, List<out DailyRecordItem>>): Map<String, Map<String, MutableList<DailyRecordItem>>> {
        return mutableMapOf<String, MutableMap<String, MutableList<DailyRecordItem>>>().also { result ->

            for ((day, itemList) in itemListMap) {
                groupBySid(itemList).forEach { (sid, sidData) ->
                    result.getOrPut(sid) {
                        mutableMapOf()
                    }.getOrPut(day) {
                        mutableListOf()
                    }.addAll(sidData)
                }
            }
        }
    }

}
