/*
 * Provides the product list from a ProductInfoService binder requested in init. A caller's filter
 * is wrapped in a binder callback, so the service can pass it product JSON and get back a
 * keep-or-drop answer. The JSON list in the reply is parsed into ProductInfo. A missing service or
 * a null reply gives an empty list.
 */
package device.research

import app.process.fromJsonList
import app.provider.ProviderBase
import app.remote.BinderDelegate
import app.remote.ServiceConnector
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import fitness.service.ProductFilter
import fitness.service.ProductInfoService
import java.lang.reflect.Modifier
import com.xiaomi.fitness.device.manager.bean.Product as ProductInfo

class ProductInfoAccessor : ProviderBase() {
    private val productInfoFetcher = BinderDelegate<ProductInfoService?>("ProductInfoFetcher")
    private var mProductInfoFetcher: ProductInfoService? by productInfoFetcher

    override fun getProductList(filter: ((ProductInfo) -> Boolean)?): List<ProductInfo> {
        val remoteList = if (null == filter) {
            // Without a filter, the service receives null.
            mProductInfoFetcher?.queryProducts(null)
        } else {
            mProductInfoFetcher?.queryProducts(ProductFilterCallback(filter))
        }
        return remoteList?.fromJsonList(ProductInfo::class.java) ?: emptyList()
    }

    init {
        ServiceConnector.getBinder(502) { binder ->
            mProductInfoFetcher = ProductInfoService.Stub.asInterface(binder)
        }
    }

    private class ProductFilterCallback(
        private val predicate: (ProductInfo) -> Boolean
    ) : ProductFilter.Stub() {
        /**
         * Runs the caller's predicate on the parsed product. A string that fails to parse throws
         * from fromJson inside this binder call.
         */
        override fun filter(json: String): Boolean {
            val gson = GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT)
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .serializeSpecialFloatingPointValues()
                .setLenient()
                .create()
            return predicate(gson.fromJson<ProductInfo>(json, object : TypeToken<ProductInfo>() {}.type))
        }
    }

    companion object
}
