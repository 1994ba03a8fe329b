/*
 * Abstract provider base with its type fixed to Product, plus an empty companion object.
 */
package app.provider

import devicecore.AbstractProvider
import com.xiaomi.fitness.device.manager.bean.Product

abstract class ProviderBase : AbstractProvider<Product>() {
    companion object
}
