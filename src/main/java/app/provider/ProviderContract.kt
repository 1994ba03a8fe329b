package app.provider

import devicecore.ConnectedDevice
import devicemodel.DeviceInfo

/**
 * Fixes the connected-device type parameter to DeviceInfo with no added members.
 */
interface ProviderContract : ConnectedDevice<DeviceInfo>
