/*
 * Room callback that, on the database's creation and on every open, registers the database name
 * and its connector with the SummarySyncManager singleton, then runs the connector's
 * initialization on that database handle.
 */
package app.db.schema

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class SummaryDatabaseCallback(
    private val databaseName: String,
    private val connector: SummaryConnector
) : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        registerSummary(db)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        registerSummary(db)
    }

    /**
     * The connector must be registered before initConnector runs, because initConnector looks it
     * up by name and does nothing when it is absent.
     */
    private fun registerSummary(db: SupportSQLiteDatabase) {
        val instance = SummarySyncManager.getInstance()
        instance.registerDatabase(databaseName)
        instance.registerConnector(databaseName, connector)
        instance.initConnector(databaseName, db)
    }
}
