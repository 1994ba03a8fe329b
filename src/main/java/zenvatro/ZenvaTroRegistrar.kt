package zenvatro

import log2.FitnessLog

class ZenvaTroRegistrar {
    companion object {

    }
    /**
     * Only logs; reached through ZenvaTroComponent on event code 5.
     */
    fun addDataHandler() {
        FitnessLog.logWarn("fitness-sync", "addDataHandler")
    }
}
