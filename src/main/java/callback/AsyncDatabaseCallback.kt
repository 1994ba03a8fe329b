package callback

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import n1.n0_2
import task.exec.TaskExecutor

/**
 * Room callback holding the context of the database it is registered on. With async enabled, the
 * work of onCreate runs on the background executor instead of the thread opening the database.
 */
abstract class AsyncDatabaseCallback(private val context: Context) : n0_2.b_2() {

    fun getContext(): Context = context

    open fun isAsyncEnabled(): Boolean = true

    override fun onCreate(db: SupportSQLiteDatabase) {
        if (isAsyncEnabled()) {
            TaskExecutor.getBackgroundExecutor().execute { onAsyncCreate(db) }
        } else {
            onAsyncCreate(db)
        }
    }

    abstract fun onAsyncCreate(db: SupportSQLiteDatabase)
}
