/*
 * Resolves a persist key in two independent ways. typeOf finds the HomeDataType whose key list
 * holds the key, and that type selects the entity class and the DAO of the project database; the
 * item class comes straight from itemClasses. A key absent from typeKeys gets null from
 * getEntityClass and getDao even when getItemClass knows it. All state is held in read-only maps
 * built once with the object.
 */
package app.server.request

import app.health.dao.BaseDao
import app.health.dao.BaseRecordEntity
import app.health.dao.BelvaViaEntity
import app.health.dao.BloodPressureRecordEntity
import app.health.dao.HrSegmentEntity
import app.health.dao.SleepSegmentEntity
import app.health.dao.SportInjuriesEntity
import com.mi.fitness.data.export.data.ProjectPersistKey
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureCheckItem
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureItem
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureReport
import com.mi.fitness.data.export.data.item.BelvaViaReport
import com.mi.fitness.data.export.data.item.BodyMovementRecord
import com.mi.fitness.data.export.data.item.DailyRecordItem
import com.mi.fitness.data.export.data.item.DynamicBloodPressureItem
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import com.mi.fitness.data.export.data.item.EcgMedicalItemReport
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.data.export.data.item.LightSensitivityRecord
import com.mi.fitness.data.export.data.item.PpgMedicalItemReport
import com.mi.fitness.data.export.data.item.SleepCycleRecord
import com.mi.fitness.data.export.data.item.SleepEvaluate
import com.mi.fitness.data.export.data.item.SleepSegmentReport
import com.mi.fitness.data.export.data.item.SportsInjuriesItem
import com.mi.fitness.persist.db.ProjectDatabase

/**
 * Maps each persist key to its data type, its table (entity class and DAO) and the item class its
 * JSON value decodes to.
 */
object DatabaseProvider {

    /**
     * getItemClass reads this map alone. An unlisted key gives null, and a key written twice would
     * keep only its last class.
     */
    private val itemClasses: Map<String, Class<out DailyRecordItem>> = linkedMapOf(
        ProjectPersistKey.AllDaySleep to SleepSegmentReport::class.java,
        ProjectPersistKey.DynamicBloodPressure to DynamicBloodPressureItem::class.java,
        ProjectPersistKey.AmbulatoryBloodPressure to AmbulatoryBloodPressureItem::class.java,
        ProjectPersistKey.AmbulatoryBloodPressureReport to AmbulatoryBloodPressureReport::class.java,
        ProjectPersistKey.DynamicBloodPressureSchedule to DynamicBloodPressureSchedule::class.java,
        ProjectPersistKey.AmbulatoryBloodPressureCheck to AmbulatoryBloodPressureCheckItem::class.java,
        ProjectPersistKey.PpgMedical to PpgMedicalItemReport::class.java,
        ProjectPersistKey.EcgMedical to EcgMedicalItemReport::class.java,
        ProjectPersistKey.SportInjuries to SportsInjuriesItem::class.java,
        ProjectPersistKey.BelvaViaReport to BelvaViaReport::class.java,
        ProjectPersistKey.SleepCycleReport to SleepCycleRecord::class.java,
        ProjectPersistKey.SleepEvaluate to SleepEvaluate::class.java,
        ProjectPersistKey.LightSensitivity to LightSensitivityRecord::class.java,
        ProjectPersistKey.BodyMovement to BodyMovementRecord::class.java,
    )

    /**
     * A key in several lists belongs to the first type in declaration order, since mapOf keeps
     * insertion order and typeOf stops at the first match. getCacheKeys and projectKeys read the
     * same lists.
     */
    private val typeKeys: Map<HomeDataType, List<String>> = mapOf(
        HomeDataType.SLEEP to listOf(ProjectPersistKey.AllDaySleep),
        HomeDataType.BLOOD_PRESSURE to ProjectPersistKey.bloodPressureKeyList,
        HomeDataType.HR to listOf(ProjectPersistKey.PpgMedical, ProjectPersistKey.EcgMedical),
        HomeDataType.SPORT_INJURIES to listOf(ProjectPersistKey.SportInjuries),
        HomeDataType.SLEEP_RESEARCH to ProjectPersistKey.belvaViaKeyList,
    )

    // Records stored at a day start, moved to zone 0 before they are saved.
    private val normalizedKeys = setOf(ProjectPersistKey.AmbulatoryBloodPressureReport)

    /**
     * Scans the lists in order, so a lookup costs up to the total key count. For example,
     * EcgMedical passes SLEEP and BLOOD_PRESSURE, unless it is listed there, and returns HR.
     */
    private fun typeOf(persistKey: String): HomeDataType? =
        typeKeys.entries.firstOrNull { persistKey in it.value }?.key

    /**
     * For example, EcgMedical gives HR, which gives HrSegmentEntity; a key with no type gives
     * null.
     */
    fun getEntityClass(persistKey: String): Class<out BaseRecordEntity>? {
        return when (typeOf(persistKey)) {
            HomeDataType.SLEEP -> SleepSegmentEntity::class.java
            HomeDataType.BLOOD_PRESSURE -> BloodPressureRecordEntity::class.java
            HomeDataType.HR -> HrSegmentEntity::class.java
            HomeDataType.SPORT_INJURIES -> SportInjuriesEntity::class.java
            HomeDataType.SLEEP_RESEARCH -> BelvaViaEntity::class.java
            null -> null
        }
    }

    /**
     * Independent of typeKeys: a key can have an item class but no table, or the reverse.
     */
    fun getItemClass(persistKey: String): Class<out DailyRecordItem>? = itemClasses[persistKey]

    /**
     * Like the when in getEntityClass, this when is a value over the enum with no else branch. A
     * new HomeDataType entry fails to compile here until it gets a DAO.
     */
    fun getDailyRecordDao(type: HomeDataType, db: ProjectDatabase): BaseDao<out BaseRecordEntity>? {
        return when (type) {
            HomeDataType.SLEEP -> db.sleepSegmentDao()
            HomeDataType.BLOOD_PRESSURE -> db.bloodPressureRecordDao()
            HomeDataType.HR -> db.heartRateRecordDao()
            HomeDataType.SPORT_INJURIES -> db.sportInjuriesDao()
            HomeDataType.SLEEP_RESEARCH -> db.belvaViaDao()
        }
    }

    fun getDaoForType(type: HomeDataType): BaseDao<out BaseRecordEntity>? =
        getDailyRecordDao(type, ProjectDatabase.getInstance())

    /**
     * Null when the key has no type; for example, SportInjuries gives SPORT_INJURIES, which gives
     * sportInjuriesDao().
     */
    fun getDao(persistKey: String): BaseDao<out BaseRecordEntity>? =
        typeOf(persistKey)?.let { getDaoForType(it) }

    /**
     * True only for AmbulatoryBloodPressureReport.
     */
    fun isNormalizedKey(persistKey: String): Boolean = persistKey in normalizedKeys

    /**
     * A type without an entry gives an empty list, not null.
     */
    fun getCacheKeys(type: HomeDataType): List<String> = typeKeys[type].orEmpty()

    /**
     * Concatenates the lists in type order. A key listed under two types appears twice, since
     * nothing removes duplicates.
     */
    fun projectKeys(): List<String> = typeKeys.values.flatten()
}
