/*
 * Receives the sync result and status for a device after calibration asks for a medical data sync;
 * each event is only written to the verbose log.
 */
package com.mi.zenvetor.bloodpressure.activity

import app.log.AppLogger
import app.remote3.ServiceCallback

class CalibrationSyncCallback : ServiceCallback{
    override fun onResult(did: String, type: Int, msg: String?) {
        AppLogger.logVerboseDefault("requestResearchCalibration onSyncSuccess $did > $msg")
    }

    override fun onStatus(did: String, type: Int) {
        AppLogger.logVerboseDefault("requestResearchCalibration onSyncSuccess $did > $type")
    }
}
