package app.services

import app.process.getApplication
import app.sync.PairCallback
import app.sync.SyncService
import di.EntryPointResolver
import healthdata.query.HealthDataProvider
import healthdata.query.HealthRecordDao
import healthdata.query.HealthRecordWriter

/**
 * Resolved once on first access and then cached. Later changes to the entry point are not seen.
 * Kotlin's lazy is synchronized by default, so concurrent first reads resolve only once.
 */
val PairCallback.PairCallbackHolder.instance: PairCallback by lazy {
    EntryPointResolver.getFromContext(getApplication(), ServiceLocator::class.java).accountManager
}

val SyncService.NoOpSyncCallbacks.instance: SyncService by lazy {
    EntryPointResolver.getFromContext(getApplication(), ServiceLocator::class.java).cloudManager
}

val HealthDataProvider.ProviderInstance.instance: HealthDataProvider by lazy {
    EntryPointResolver.getFromContext(getApplication(), ServiceLocator::class.java).deviceManager
}

val HealthRecordDao.HealthRecordDaoInstance.instance: HealthRecordDao by lazy {
    EntryPointResolver.getFromContext(getApplication(), ServiceLocator::class.java).healthDataManager
}

val HealthRecordWriter.HealthRecordWriterInstance.instance: HealthRecordWriter by lazy {
    EntryPointResolver.getFromContext(getApplication(), ServiceLocator::class.java).userManager
}
