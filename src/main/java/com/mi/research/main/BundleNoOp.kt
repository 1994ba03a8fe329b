/*
 * A Bundle-accepting function object that ignores its argument entirely.
 */
package com.mi.research.main

import android.os.Bundle

internal object BundleNoOp : (Bundle) -> Unit {
    override fun invoke(p1: Bundle) {}
}
