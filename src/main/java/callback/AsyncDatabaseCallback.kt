package callback

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.RoomDatabase
import task.exec.TaskExecutor

/**
 * Room callback holding the context of the database it is registered on. The work of onCreate runs on the
 * background executor whether or not async is enabled: the database being created can't run its own DAOs
 * until it is open (a DAO call there waits for the open), and Room keeps them off the main thread.
 */
abstract class AsyncDatabaseCallback(private val context: Context) : RoomDatabase.Callback() {

    fun getContext(): Context = context

    open fun isAsyncEnabled(): Boolean = true

    override fun onCreate(db: SupportSQLiteDatabase) {
        TaskExecutor.getBackgroundExecutor().execute { onAsyncCreate(db) }
    }

    abstract fun onAsyncCreate(db: SupportSQLiteDatabase)
}
