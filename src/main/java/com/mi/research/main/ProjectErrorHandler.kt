/*
 * Error callback for the project-list fetch: it logs a fixed message and discards the exception.
 */
package com.mi.research.main

import app.log.AppLogger
import api.response.ApiException

internal object ProjectErrorHandler: (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        AppLogger.logVerbose("RESEARCH_TYPE","getProjectList error ")
    }
}
