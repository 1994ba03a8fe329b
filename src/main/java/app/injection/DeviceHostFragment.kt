package app.injection

import app.health.ConfigHolder

/**
 * A subclass that adds no behaviour to ConfigHolder.
 */
class DeviceHostFragment : ConfigHolder()
