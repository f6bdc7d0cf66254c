/*
 * Exposes the catalogue, product, cart, search, address and subscription calls of CatalogueService
 * as suspend functions. Each one runs a single service call inside the inherited execute helper
 * and returns its DataWrapper. The class holds no state of its own: callers pass city, pincode and
 * plan ids on every call, and request bodies arrive already serialised as RequestBody.
 */
package com.brabevex.android.zenith.network.catalogue

import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.zenith.network.home.CatalogueDto
import com.brabevex.android.zenith.network.home.model.ProductDto
import okhttp3.RequestBody

class CatalogueDataSource(private val service: CatalogueService) : BaseNetworkDataSource()  {

    suspend fun getCatalogue(cityPlanId: String, pincode: String): DataWrapper<CatalogueDto> {
        return execute { service.getCatalogue(cityPlanId, pincode) }
    }
    suspend fun getProduct(productId: String, cityId: String, pincode: String): DataWrapper<PdpResponse> {
        // The service takes pincode before cityId, so the arguments are reordered here. Both are
        // Strings, so swapping them would still compile but send each value under the other query
        // name.
        return execute { service.getProduct(productId, pincode, cityId) }
    }

    suspend fun addToCart(params: RequestBody): DataWrapper<CartResponse> {
        return execute { service.addToCart(params) }
    }
    suspend fun deleteCartItem(params: RequestBody): DataWrapper<DeleteCartResponse> {
        return execute { service.deleteFromCart(params) }
    }
    suspend fun getCart(
        cityId: String,
        pincode: String,
        cityPlanId: String,
        subscriptionPlanId: String? = null,
        excludeVas: Boolean
    ): DataWrapper<CartResponse> {
        // Retrofit leaves a null subscriptionPlanId out of the query string rather than sending it
        // as an empty value.
        return execute { service.getCart(cityId, pincode, cityPlanId, subscriptionPlanId, excludeVas)
        }
    }

    suspend fun getSearchResults(cityId: String, pincode: String, query: String): DataWrapper<Map<String, ProductDto>> {
        return execute { service.getSearchResults(cityId, pincode, query) }
    }

    suspend fun getUserAddress(): DataWrapper<AddressDataDto> {
        return execute { service.getUserAddress() }
    }

    suspend fun modifySubscription(subscriptionPlanId: String, params: RequestBody): DataWrapper<Any> {
        return execute { service.modifySubscription(subscriptionPlanId, params) }
    }
}
