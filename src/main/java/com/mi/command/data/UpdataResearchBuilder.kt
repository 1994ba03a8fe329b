/*
 * Groups network and device result callbacks, each defaulting to a no-op, so callers may set only
 * the ones they need.
 */
package com.mi.command.data

import api.response.ApiException

class UpdataResearchBuilder {
    var onNetSuccess: (Boolean) -> Unit = {}
    var onNetFailure: (ApiException) -> Unit = {}
    var onDeviceSuccess: (String?) -> Unit = {}
    var onDeviceFailure: (String?, Int) -> Unit = { _, _ -> }
}
