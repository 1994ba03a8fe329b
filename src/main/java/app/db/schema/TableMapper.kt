/*
 * Describes one source table for summary sync: its name, data type and version, an optional key
 * filter, the column names the draft table and triggers use, the extra columns with their types,
 * and defaults for columns added later. The ColumnNames companion returns fixed names regardless
 * of the mapper passed in, and SummaryTableMapper routes its column properties through it.
 */
package app.db.schema

import com.mi.fitness.data.export.data.item.HomeDataType

/**
 * version is compared with the number stored in _version_table_. Raising it is what makes
 * syncTable add new columnTypes entries to an existing draft table.
 */
interface TableMapper {
    /**
     * 表名
     */
    val tableName: String

    /**
     * Every getter ignores its mapper argument, so all mappers share the same key, sid, time,
     * time-in-zone and deleted column names.
     */
    interface ColumnNames {
        companion object {
            /**
             * 获取表主键列名
             *
             * @return 列名
             */
            @JvmStatic
            fun getKeyColumn(mapper: TableMapper?): String {
                return "key"
            }

            /**
             * 获取account_id（账号id）列名
             *
             * @return 列名
             */
            @JvmStatic
            fun getSidColumn(mapper: TableMapper?): String {
                return "sid"
            }

            /**
             * 获取记录时间列名
             *
             * @return 列名
             */
            @JvmStatic
            fun getTimeColumn(mapper: TableMapper?): String {
                return "time"
            }

            /**
             * 获取记录时间列名
             *
             * @return 列名
             */
            @JvmStatic
            fun getTimeInZoneColumn(mapper: TableMapper?): String {
                // This column is what queryTimeList filters on, orders by and returns as the time
                // list, and it is the one column given a default when it is added to an existing
                // draft table.
                return "timeIn0Tz"
            }

            /**
             * 是否删除标记列名
             *
             * @return 列名
             */
            @JvmStatic
            fun getDeletedColumn(mapper: TableMapper?): String {
                // The insert trigger copies a row only when this flag is 0, the update trigger
                // copies it when the flag becomes non-zero, and the draft table defaults it to 0.
                return "isDeleted"
            }
        }
    }

    /**
     * 当前业务的对应的数据类型
     */
    val dataType: HomeDataType

    /**
     * 表版本
     */
    val version: Int

    /**
     * 主键列
     */
    val keyColumn: String?

    /**
     * 支持的key列表，为空表示支持全部数据
     */
    val supportKeys: List<String>

    /**
     * 账号列名
     */
    val sidColumn: String?

    /**
     * 记录时间戳列名
     */
    val timeColumn: String?
    val timeInZoneColumn: String

    /**
     * 是否删除标记列名
     */
    val deletedColumn: String?

    /**
     * 汇总表
     */
    val draftTableName: String

    /**
     * 除了上面的列，其他所有的列（名、类型）
     */
    val columnTypes: Map<String, Class<*>>

    /**
     * 当表添加列时，会给老数据填充默认值，如果你希望老数据不是空，则返回对应的默认值
     */
    fun getDefaultValue(column: String): String?
}
