/*
 * Goes through the fetched projects and starts or stops device features based on each project's
 * status and the activity's research type. Project 103 drives the sleep tracker only for type 1,
 * and project 102 drives the report feature only for type 2. Other projects are only logged.
 */
package com.mi.research.main

import com.mi.research.project.http.bean.Project
import com.mi.research.project.http.bean.ProjectResult
import app.log.AppLogger
import app.device.ReportFeature
import app.device.SleepTracker
import app.device.provideReportFeature
import app.device.provideSleepTracker

internal class ProjectListCallback(private val activity: MainActivity) : (ProjectResult) -> Unit {
    override fun invoke(projectResult: ProjectResult) {
        val projectList = projectResult.projectList
        for (project: Project in projectList) {
            AppLogger.logVerbose("RESEARCH_TYPE", "projectItem $project")
            if (project.projectId == 103 && activity.getResearchType() == 1) {
                // Status 1 stops the tracker and status 2 or 0 starts it; any other status leaves
                // it unchanged.
                if (project.status == 1) {
                    SleepTracker.provideSleepTracker.stop(activity)
                } else if (project.status == 2 || project.status == 0) {
                    SleepTracker.provideSleepTracker.start(activity)
                }
            }
            if (project.projectId == 102 && activity.getResearchType() == 2) {
                // Status 1 initializes the report feature and status 2 or 0 releases it; any other
                // status skips to the next project.
                if (project.status == 1) {
                    ReportFeature.provideReportFeature.initialize(activity)
                    continue
                }
                if (project.status != 2 && project.status != 0) {
                    continue
                }
                ReportFeature.provideReportFeature.release(activity)
            }
        }
    }
}
