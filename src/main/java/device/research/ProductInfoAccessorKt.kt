package device.research

import app.provider.ProviderBase

/**
 * Built on first access and shared for the rest of the process; it binds to the companion's
 * product info binder (502) when created.
 */
private val productAccessorLazy: Lazy<ProviderBase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    ProductInfoAccessor()
}

val ProviderBase.Companion.instance: ProviderBase
    get() = productAccessorLazy.value
