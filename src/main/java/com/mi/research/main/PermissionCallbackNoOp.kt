/*
 * Boolean callback that discards its result; checkPrivacy passes it to the privacy check.
 */
package com.mi.research.main

internal object PermissionCallbackNoOp : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
