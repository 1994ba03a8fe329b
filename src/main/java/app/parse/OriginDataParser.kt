/*
 * Accepts any non-empty body by returning an empty BelvaViaReport2 without reading its content; an
 * empty body is logged and yields null.
 */
package app.parse

import app.log.AppLogger
import health.parser.BaseDataParser
import sleep.research.report.FitnessBinaryData
import sleep.research.report.BelvaViaReport2

class OriginDataParser : BaseDataParser() {

    override suspend fun parse(binaryData: FitnessBinaryData): BelvaViaReport2? {
        if (binaryData.bodyData.isNotEmpty()) {
            return BelvaViaReport2.Builder().build()
        }
        AppLogger.logVerboseDefault("OriginDataParse data is empty ${binaryData.dataId}")
        return null
    }
}
