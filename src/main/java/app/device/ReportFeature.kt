/*
 * Report feature contract: it takes device model lists, initializes and releases with a Context,
 * and reports whether it is enabled; its companion hosts provideReportFeature.
 */
package app.device

import android.content.Context

interface ReportFeature {
    fun setReports(reports: List<DeviceModelInformation>)
    fun initialize(context: Context)
    fun release(context: Context)
    fun isEnabled(): Boolean

    companion object
}
