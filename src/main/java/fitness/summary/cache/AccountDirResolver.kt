/*
 * Builds and returns a per-account, per-region path under the app databases directory, using a
 * fixed key when no account is given; a null account and region "cn" give the databases path +
 * "/no_account/cn".
 */
package fitness.summary.cache

import android.content.Context
import app.util2.FileUtils

object AccountDirResolver {
    fun resolveDir(
        context: Context,
        account: String?,
        region: String
    ): String {
        val userKey = account ?: NO_ACCOUNT_KEY
        val dir = FileUtils.getDatabasesDir(context).path +
                DIR_DELIMITER + userKey +
                DIR_DELIMITER + region
        if (!FileUtils.fileExists(dir)) {
            FileUtils.ensureParentDir(dir)
        }
        return dir
    }

    private const val NO_ACCOUNT_KEY = "no_account"
    private const val DIR_DELIMITER = "/"
}
