/*
 * Configures a SummaryConnector for the shared ProjectDatabase. getDbHelper returns that
 * database's open helper, and createMappers lists one SummaryTableMapper per record table. Each
 * mapper pairs a table name with a HomeDataType, the value 3, its own list of strings and the
 * common column type map.
 */
package app.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.schema.SummaryConnector
import app.db.schema.SummaryTableMapper
import app.db.schema.TableMapper
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.persist.db.ProjectDatabase

class TableConfigProvider : SummaryConnector() {
    override fun getDbHelper(): SupportSQLiteOpenHelper {
        return ProjectDatabase.getInstance().openHelper
    }

    override fun createMappers(): List<TableMapper> {
        // One map instance is shared by all four mappers and declares the timeIn0Tz column as
        // Long.
        val columnTypes = mapOf("timeIn0Tz" to Long::class.java)
        // hr_medical_record and sleep_research_record are the tables created by Migration1To2 and
        // Migration2To3.
        return listOf(
            SummaryTableMapper(
                "sleep_segment",
                HomeDataType.SLEEP,
                3,
                mutableListOf("sleep"),
                columnTypes
            ),

            SummaryTableMapper(
                "blood_pressure_record",
                HomeDataType.BLOOD_PRESSURE,
                3,
                mutableListOf("ambulatory_blood_pressure", "no_sense_blood_pressure", "no_sense_blood_pressure_report", "ambulatory_blood_pressure_plan"),
                columnTypes
            ),

            SummaryTableMapper(
                "hr_medical_record",
                HomeDataType.HR,
                3,
                mutableListOf("ppg", "ecg"),
                columnTypes
            ),

            SummaryTableMapper(
                "sleep_research_record",
                HomeDataType.SLEEP_RESEARCH,
                3,
                mutableListOf("sleep_diary_detail", "sleep_diary_evaluation", "sleep_evaluation_circle"),
                columnTypes
            ),
        )
    }
}
