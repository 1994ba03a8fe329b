/*
 * Entry point that supplies the health and hospital HealthDeviceApi implementations.
 */
package app.command.ipc

interface HealthApiService {
    val healthApi: HealthDeviceApi

    val hospitalApi: HealthDeviceApi
}
