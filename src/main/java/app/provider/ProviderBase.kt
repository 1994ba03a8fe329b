package app.provider

import devicecore.AbstractProvider
import devicemodel.ProductInfo

abstract class ProviderBase : AbstractProvider<ProductInfo>() {
    /**
     * Empty companion gives a receiver for extension members on ProviderBase.Companion.
     */
    companion object
}
