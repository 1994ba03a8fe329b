/*
 * Turns stored BaseRecordEntity rows, whose value field holds JSON, into DailyRecordItem objects.
 * The concrete item class comes from DatabaseProvider.getItemClass, looked up by the entity key.
 * convertEntity parses the JSON, copies the row's key, time, sid, project and zone offset onto the
 * item, and can shift the timestamp into another zone. groupAndConvert buckets rows by key and
 * sends each bucket through convertEntitiesByKey and convertEntityList, which drop rows that fail
 * to convert.
 */
package app.fitness.persist

import app.fitness.persist.FitnessPersistUtils.getOrCreateList
import app.health.dao.BaseRecordEntity
import app.log.FitnessLog
import app.server.request.DatabaseProvider
import com.mi.fitness.data.export.data.item.DailyRecordItem
import java.util.Collections

/**
 * 实体数据转换
 */
object ItemEntityUtil {
    /**
     * @param zoneOffsetInSec 与 timestamp 中跟的时区一致
     */
    fun <From : BaseRecordEntity, To : DailyRecordItem> convertEntity(
        entity: From,
        clazz: Class<To>,
        zoneOffsetInSec: Int?
    ): To? {
        val item = FitnessPersistUtils.fromJson(entity.value, clazz) ?: return null
        // check item
        if (item.timestamp <= 0) {
            return null
        }
        item.dbKey = entity.key
        item.dbTime = entity.time
        item.dbZoneOffsetInSec = entity.zoneOffsetInSec
        item.sid = entity.sid
        item.zoneOffsetInSec = entity.zoneOffsetInSec
        item.projectId = entity.projectId

        // 转换时区
        if (zoneOffsetInSec != null && zoneOffsetInSec != entity.zoneOffsetInSec) {
            item.zoneOffsetInSec = zoneOffsetInSec
            item.timestamp += (entity.zoneOffsetInSec - zoneOffsetInSec)
        }
        return item
    }


    /**
     * @param zoneOffsetInSec 与 timestamp 中跟的时区一致
     */
    fun toDailyRecordItem(entity: BaseRecordEntity, zoneOffsetInSec: Int? = null): DailyRecordItem? {
        val clazz = DatabaseProvider.getItemClass(entity.key)
        // An unknown key is logged as fatal and gives null instead of throwing.
        if (clazz == null) {
            FitnessLog.fatal(TAG, "${entity.key}, no support clazz")
            return null
        }
        return convertEntity(entity, clazz as Class<DailyRecordItem>, zoneOffsetInSec)
    }

    /**
     * @param zoneOffsetInSec 与 timestamp 中跟的时区一致
     */
    fun <From : BaseRecordEntity, To : DailyRecordItem> convertEntityList(
        list: List<From>,
        clazz: Class<To>,
        zoneOffsetInSec: Int? = null
    ): List<To> {
        // Keeps input order and skips entities that convert to null, so the result can be shorter
        // than the input list.
        val result = ArrayList<To>()
        for (entity in list) {
            val item = convertEntity(entity, clazz, zoneOffsetInSec)
            if (item != null) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * @param zoneOffsetInSec 与 timestamp 中跟的时区一致
     */
    fun convertEntitiesByKey(
        persistKey: String,
        entityList: List<BaseRecordEntity>,
        zoneOffsetInSec: Int?
    ): List<DailyRecordItem> {
        val clazz = DatabaseProvider.getItemClass(persistKey)
        // Unknown keys give an empty list, so groupAndConvert still maps such a key, but to an
        // empty list.
        if (clazz == null) {
            FitnessLog.fatal(TAG, "$persistKey, no support clazz")
            return Collections.emptyList()
        }
        return convertEntityList(entityList, clazz as Class<DailyRecordItem>, zoneOffsetInSec)
    }

    /**
     * @param zoneOffsetInSec 与 timestamp 中跟的时区一致
     */
    fun groupAndConvert(
        entityList: List<BaseRecordEntity>,
        zoneOffsetInSec: Int?
    ): MutableMap<String, List<DailyRecordItem>> {
        // 将数据按key进行分组
        val keyEntityMap = mutableMapOf<String, MutableList<BaseRecordEntity>>()
        // mutableMapOf keeps insertion order, so keys appear in the result in the order they first
        // occur in entityList.
        for (entity in entityList) {
            val keyList = keyEntityMap.getOrCreateList(entity.key)
            keyList.add(entity)
        }

        val result = mutableMapOf<String, List<DailyRecordItem>>()
        // 转成Item
        for ((key, value) in keyEntityMap) {
            val convertList = convertEntitiesByKey(key, value, zoneOffsetInSec)
            result[key] = convertList
        }
        return result
    }

    private const val TAG = "ItemEntityUtil"
}
