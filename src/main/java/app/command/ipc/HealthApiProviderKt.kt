package app.command.ipc

import app.process.getApplication
import app.util2.AppUtil
import di.b_2

/**
 * Resolved on first access, then cached for the life of the process. Both properties ask the same
 * service type for a different implementation.
 */
val healthApi: HealthDeviceApi by lazy { b_2.b(AppUtil.getApplication(), HealthApiService::class.java).healthApi }

val hospitalApi: HealthDeviceApi by lazy {
    b_2.b(getApplication(), HealthApiService::class.java).hospitalApi
}

/**
 * Lets callers write HealthDeviceApi.hospitalInstance.
 */
val HealthDeviceApi.Companion.hospitalInstance: HealthDeviceApi
    get() = hospitalApi

val HealthDeviceApi.Companion.instance: HealthDeviceApi
    get() = healthApi
