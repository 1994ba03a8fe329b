/*
 * TableMapper built from constructor values. The fixed column names come from
 * TableMapper.ColumnNames. The draft table is named "_draft_" plus the draftTable override, or the
 * source table name when there is none; for example, a tableName of "steps" with no override gives
 * "_draft_steps". Only timeIn0Tz has a default for columns added by an upgrade.
 */
package app.db.schema

import android.text.TextUtils
import app.util2.DayStartUtils
import com.mi.fitness.data.export.data.item.HomeDataType

class SummaryTableMapper(
    override val tableName: String,
    override val dataType: HomeDataType,
    override val version: Int,
    override val supportKeys: List<String>,
    otherColumns: Map<String, Class<*>>,
    private val draftTable: String? = null,
) : TableMapper {
    override val columnTypes: Map<String, Class<*>>

    init {
        columnTypes = otherColumns
    }

    override val draftTableName: String
        get() {
            val tableLabel = draftTable ?: tableName
            return "_draft_$tableLabel"
        }

    override val keyColumn: String
        get() = TableMapper.ColumnNames.getKeyColumn(this)

    override val sidColumn: String
        get() = TableMapper.ColumnNames.getSidColumn(this)

    override val timeColumn: String
        get() = TableMapper.ColumnNames.getTimeColumn(this)

    override val timeInZoneColumn: String
        get() = TableMapper.ColumnNames.getTimeInZoneColumn(this)

    override val deletedColumn: String
        get() = TableMapper.ColumnNames.getDeletedColumn(this)

    /**
     * TextUtils.equals makes this a null-safe exact match, and every other column returns null,
     * which means no default clause. The value is computed when upgradeDraftTable asks for it, so
     * all existing rows receive the same number.
     */
    override fun getDefaultValue(column: String): String? {
        if (TextUtils.equals(column, "timeIn0Tz")) {
            // Existing rows get the current time in seconds shifted by the zone offset
            val defaultTimeIn0Tz =
                System.currentTimeMillis() / 1000 + DayStartUtils.getCurrentZoneOffsetSeconds()
            return defaultTimeIn0Tz.toString()
        }
        return null
    }
}
