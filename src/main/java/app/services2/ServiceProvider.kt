/*
 * Hands callers the SummarySyncManager singleton, typed as a nullable PairCallback.
 */
package app.services2

import app.db.schema.SummarySyncManager
import app.sync.PairCallback

class ServiceProvider {

    /**
     * Returns the SummarySyncManager instance.
     */
    fun getService(): PairCallback? {
        return SummarySyncManager.getInstance()
    }

}
