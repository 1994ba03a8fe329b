/*
 * Error callback for the project fetch that ignores every ApiException it receives.
 */
package com.mi.zenvetor.bloodpressure.settings

import api.response.ApiException

object NoOpCallback : Function1<ApiException, Unit> {

    override fun invoke(exception: ApiException) {
        // 空操作
    }
}
