package app.services2

import app.db.schema.SummarySyncManager
import app.sync.PairCallback

class ServiceProvider {

    /**
     * Returns whatever SummarySyncManager.pairCallback() gives, which may be null.
     */
    fun getService(): PairCallback? {
        return SummarySyncManager.pairCallback()
    }

}
