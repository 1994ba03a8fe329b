/*
 * Lists the five services that Services.kt looks up through EntryPoints from the application
 * context, each as a read-only property.
 */
package app.services

import app.sync.PairCallback
import app.sync.SyncService
import healthdata.query.HealthDataProvider
import healthdata.query.HealthRecordDao
import healthdata.query.HealthRecordWriter

interface ServiceLocator {
    val userManager: HealthRecordWriter
    val healthDataManager: HealthRecordDao
    val deviceManager: HealthDataProvider
    val accountManager: PairCallback
    val cloudManager: SyncService
}
