/*
 * Nullable record of one device model's details; only minVersion can be reassigned after
 * construction.
 */
package app.device

data class DeviceModelInformation(
    val moduleInfo: String?,
    var minVersion: String?,
    val intro: String?,
    val supportPressureType: Int?
)
