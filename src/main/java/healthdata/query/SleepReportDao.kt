/*
 * Binds the report contract to DailySleepReport without adding any methods.
 */
package healthdata.query

import com.mi.fitness.data.export.data.aggregation.DailySleepReport

interface SleepReportDao : ReportDao<DailySleepReport>
