/*
 * Database helper that deletes the leftover "project_summary" database each time it opens, and for
 * a logged-in user also deletes the one under the no-account "cn" directory.
 */
package fitness.summary.cache

import account.AccountService
import account2.getAccountService
import android.content.Context
import database.BaseDbHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File

/**
 * 遗留数据库需要删除，这里每次打开都判空删除
 *
 */
class ProjectSummaryDbHelper(ctx: Context) : BaseDbHelper(ctx) {

    override fun isMigrationEnabled(): Boolean {
        return false
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        // 清理先用户未登录时遗留的数据库
        getContext().deleteDatabase("project_summary")
        if (AccountService.getAccountService().isLoggedIn) {
            val dir = AccountDirResolver.resolveDir(getContext(), "no_account", "cn")
            val file = File(dir, "project_summary")
            // A null database path makes this check false, so nothing is deleted then; the current
            // database is also kept when its own path is the no-account one.
            if (file.exists() && db.path?.contains("no_account") == false) {
                getContext().deleteDatabase(file.absolutePath)
            }
        }
    }

}
