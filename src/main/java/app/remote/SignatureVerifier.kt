/*
 * Decides whether this app should answer an incoming binder call, based on the first package of
 * the calling uid. The caller passes if that package is the app's own, if the uid is already
 * cached with that package, or if the package's signature hash is in trustedTypes. Any caller also
 * passes when this app is debuggable.
 */
package app.remote

import android.content.Context
import android.os.Binder
import app.log.AppLogger
import app.util2.SignatureUtils
import java.util.concurrent.ConcurrentHashMap

object SignatureVerifier {
    private val trustedTypes = ArrayList<String>();
    private val uidPackageCache = ConcurrentHashMap<Int, String>()

    fun isPrivileged(context: Context): Boolean {
        // Only meaningful during an incoming binder call; elsewhere this returns the app's own
        // uid, which passes.
        val currentUid = Binder.getCallingUid()
        val pkg = context.packageManager.getPackagesForUid(currentUid)?.firstOrNull()
        if (pkg.isNullOrEmpty()) return false
        if (pkg.equals(context.packageName)) {
            AppLogger.logVerbose("SignVerifier", "Privileged -- for app itself")
            return true
        }
        val uidPkg = uidPackageCache[currentUid]
        if (uidPkg != null && uidPkg.equals(pkg)) return true
        val sign = SignatureUtils.getSignatureHash(context, pkg)
        return if (trustedTypes.contains(sign)) {
            AppLogger.logVerbose("SignVerifier", "Privileged type: internal")
            uidPackageCache[currentUid] = pkg
            true
        } else if ((context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            AppLogger.logVerbose("SignVerifier", "Privileged -- for debug")
            true
        } else {
            false
        }
    }
}
