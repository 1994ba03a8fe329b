/*
 * Gives each ServiceLocator service as a companion extension function on its own type. Each is
 * backed by a top-level lazy property that looks up the entry point from the application on first
 * use and caches the instance. Every later call returns that same instance.
 */
package app.services

import app.process.getApplication
import app.sync.PairCallback
import app.sync.SyncService
import di.EntryPoints
import healthdata.query.HealthDataProvider
import healthdata.query.HealthRecordDao
import healthdata.query.HealthRecordWriter

/**
 * Kotlin's default lazy is synchronized, so calls racing to be first do the lookup only once.
 */
private val accountManager: PairCallback by lazy {
    EntryPoints.getFromContext(getApplication(), ServiceLocator::class.java).accountManager
}

fun PairCallback.Companion.accountManagerOf(): PairCallback = accountManager

private val cloudManager: SyncService by lazy {
    EntryPoints.getFromContext(getApplication(), ServiceLocator::class.java).cloudManager
}

fun SyncService.Companion.cloudManagerOf(): SyncService = cloudManager

private val deviceManager: HealthDataProvider by lazy {
    EntryPoints.getFromContext(getApplication(), ServiceLocator::class.java).deviceManager
}

fun HealthDataProvider.Companion.deviceManagerOf(): HealthDataProvider = deviceManager

private val healthDataManager: HealthRecordDao by lazy {
    EntryPoints.getFromContext(getApplication(), ServiceLocator::class.java).healthDataManager
}

fun HealthRecordDao.Companion.healthDataOf(): HealthRecordDao = healthDataManager

private val userManager: HealthRecordWriter by lazy {
    EntryPoints.getFromContext(getApplication(), ServiceLocator::class.java).userManager
}

fun HealthRecordWriter.Companion.userManagerOf(): HealthRecordWriter = userManager
