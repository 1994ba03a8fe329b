/*
 * Tests whether a package is installed by asking the package manager for its info. The two public
 * strings are mutable fields exposed to Java without getters.
 */
package app.util2

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object PackageUtils {
    @JvmField
    var WEARABLE_PACKAGE_NAME: String = "com.google.android.wearable.app.cn"

    @JvmField
    var SETUP_WIZARD_ACTION: String = "com.android.setupwizard.PARTNER_SETUP"

    fun isPackageInstalled(context: Context, pkgName: String?): Boolean {
        var res = false
        // A null or empty name returns false without a query, as does a name the package manager
        // cannot find.
        if (!pkgName.isNullOrEmpty()) {
            var info: PackageInfo? = null
            try {
                info = context.packageManager.getPackageInfo(pkgName, 0)
            } catch (_: PackageManager.NameNotFoundException) {
            }
            if (info != null) {
                res = true
            }
        }
        return res
    }
}
