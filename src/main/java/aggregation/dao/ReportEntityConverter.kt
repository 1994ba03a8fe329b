/*
 * Rebuilds a report from a row: it parses the JSON with the type's class, sets timeInZero from the
 * row, and runs the result through ReportConvertor.convertReport. sid is then set on the object
 * that call returns, not on the parsed one.
 */
package aggregation.dao

import app.fitness.persist.FitnessPersistUtils
import cloud.FitnessDailyReportEntity
import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.fitness.data.export.data.item.HomeDataType

/**
 * fitness_daily_report数据数据库转换
 */
object ReportEntityConverter {

	fun toReport(dataType: HomeDataType, entity: FitnessDailyReportEntity): DailyBasicReport {
		val clazz = ReportClassResolver.getReportClass(dataType)
		val report = FitnessPersistUtils.fromJson(entity.value, clazz) as DailyBasicReport
		report.timeInZero = entity.timeInZero
		val resolvedReport = ReportConvertor.convertReport(dataType, report, entity.timeInZero)
		resolvedReport.sid = entity.sid
		return resolvedReport
	}
}
