package database

import android.content.Context
import n1.n0_2
import r1.g_2

/**
 * Room callback holding the context of the database it is registered on; onOpen runs each time
 * the database is opened.
 */
abstract class BaseDbHelper(private val context: Context) : n0_2.b_2() {

    fun getContext(): Context = context

    /**
     * Whether the first creation of the database counts as an open too.
     */
    open fun isMigrationEnabled(): Boolean = true

    open fun onOpen(db: g_2) {
    }

    override fun a(db: g_2) {
        if (isMigrationEnabled()) {
            onOpen(db)
        }
    }

    override fun c(db: g_2) {
        onOpen(db)
    }
}
