package database

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room callback holding the context of the database it is registered on; onOpen runs each time
 * the database is opened.
 */
abstract class BaseDbHelper(private val context: Context) : RoomDatabase.Callback() {

    fun getContext(): Context = context

    /**
     * Whether the first creation of the database counts as an open too.
     */
    open fun isMigrationEnabled(): Boolean = true

    override fun onOpen(db: SupportSQLiteDatabase) {
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        if (isMigrationEnabled()) {
            onOpen(db)
        }
    }

}
