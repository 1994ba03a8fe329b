/*
 * Exposes the health and hospital HealthDeviceApi objects from HealthApiService, each looked up
 * through EntryPoints with the application on first access and then cached by lazy.
 */
package app.command.ipc

import app.process.getApplication
import app.util2.AppUtil
import di.EntryPoints

val healthApi: HealthDeviceApi by lazy { EntryPoints.getFromContext(AppUtil.getApplication(), HealthApiService::class.java).healthApi }

val hospitalApi: HealthDeviceApi by lazy {
    EntryPoints.getFromContext(getApplication(), HealthApiService::class.java).hospitalApi
}

val HealthDeviceApi.Companion.hospitalInstance: HealthDeviceApi
    @JvmName("hospitalInstance") get() = hospitalApi

val HealthDeviceApi.Companion.instance: HealthDeviceApi
    @JvmName("instance") get() = healthApi

fun HealthDeviceApi.Companion.getHospitalInstance(): HealthDeviceApi = hospitalApi

fun HealthDeviceApi.Companion.getInstance(): HealthDeviceApi = healthApi
