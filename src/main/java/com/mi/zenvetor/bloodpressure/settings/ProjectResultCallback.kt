/*
 * Success callback for the project fetch that stores the project with id 102 on the activity and
 * refreshes the supported devices view on the main thread.
 */
package com.mi.zenvetor.bloodpressure.settings

import app.process.launchOnMain
import com.mi.research.project.http.bean.ProjectResult

class ProjectResultCallback(
    private val activity: DynamicBloodPressureReportDetailsActivity
) : Function1<ProjectResult, Unit> {

    override fun invoke(result: ProjectResult) {
        onProjectResult(result)
    }

    private fun onProjectResult(result: ProjectResult) {
        for (project in result.projectList) {
            if (project.projectId == 102) {
                activity.project = project
                launchOnMain {
                    activity.updateSupportedDevices()
                }
                // Only the first match is used; with none, nothing is refreshed.
                break
            }
        }
    }
}
