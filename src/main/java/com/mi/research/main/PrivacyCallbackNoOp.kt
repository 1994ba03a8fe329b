/*
 * Boolean callback that discards its result; the tab-selection privacy check uses it.
 */
package com.mi.research.main

internal object PrivacyCallbackNoOp: (Boolean) -> Unit {
    override fun invoke(it: Boolean) {}
}
