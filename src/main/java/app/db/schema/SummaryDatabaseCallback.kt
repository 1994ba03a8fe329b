package app.db.schema

import n1.n0_2
import r1.g_2

class SummaryDatabaseCallback(
    private val databaseName: String,
    private val connector: SummaryConnector
) : n0_2.b_2() {
    override fun a(db: g_2) {
        super.a(db)
        registerSummary(db)
    }

    override fun c(db: g_2) {
        super.c(db)
        registerSummary(db)
    }

    /**
     * Runs from both overridden callbacks. Registration is keyed by database name, and initialize
     * returns early once it has finished.
     */
    private fun registerSummary(db: g_2) {
        val instance = SummarySyncManager.getInstance()
        instance.registerDatabase(databaseName)
        instance.registerConnector(databaseName, connector)
        instance.initConnector(databaseName, db)
    }
}
