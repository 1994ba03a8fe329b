package device.research

/**
 * Built on first access and shared for the rest of the process; it binds to the companion's
 * device info binder (501) when created.
 */
private val accessorLazy: Lazy<DeviceInfoAccessor> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DeviceInfoAccessorImpl()
}

val DeviceInfoAccessor.InstanceHolder.instance: DeviceInfoAccessor
    get() = accessorLazy.value
