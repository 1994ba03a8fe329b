package app.injection

import app.health.ConfigHolder

/**
 * An internal subclass that adds no behaviour to ConfigHolder.
 */
internal class DeviceHostFragment : ConfigHolder()
