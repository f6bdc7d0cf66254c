/*
 * Exposes product-detail requests to PdpService as suspend functions, each run inside the
 * inherited execute block and returned as a DataWrapper. Product and offer lookups are scoped by
 * city and pin code. The class holds no state of its own beyond the injected service, so its
 * methods need no call order.
 */
package com.brabevex.android.network.pdp

import com.brabevex.android.network.cart.OffersDto
import com.brabevex.android.network.home.BadgeThemeResponseDto
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.home.MultiValueRetrofitQueryMap
import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.network.util.Util

class PdpNetworkDataSource(
    private val service: PdpService
) : BaseNetworkDataSource() {
    suspend fun getProduct(
        id: String,
        cityId: String,
        pinCode: String
    ): DataWrapper<PdpResponseDto> = execute {
        service.getProduct(
            productId = id,
            cityId = cityId,
            pinCode = pinCode
        )
    }

    suspend fun getOffers(
        cityId: String,
        pinCode: String,
        productId: Int
    ): DataWrapper<OffersDto> {
        return execute {
            // The JSON body carries only productId and is built inside execute, so its creation
            // runs in the same wrapped block as the service call.
            val body = Util.createJsonRequestBody(
                "productId" to productId
            )
            service.getOffers(cityId = cityId, pinCode = pinCode, body)
        }
    }

    /**
     * The return type is inferred from service.getConfigs, and a null cityId is passed on
     * unchanged.
     */
    suspend fun getConfigurations(
        id: String,
        queryMap: Map<String, String>,
        cityId: Int?
    ) =
        execute { service.getConfigs(variantGroupId = id, params = queryMap, cityId = cityId) }


    suspend fun getBadgeTheme(
    ): DataWrapper<BadgeThemeResponseDto> {
        return execute { service.getBadgeTheme() }
    }

    suspend fun getAddOns(lop: String): DataWrapper<HomeResponseV2Dto> {
        // Maps the line of product to its add-on section type; anything unknown falls back to rent
        val type = when (lop) {
            "BUY_NEW" -> "PDP_NEW"
            "BUY_REFURBISHED" -> "PDP_REFURB"
            "RENT" -> "PDP_RENT"
            else -> "PDP_RENT"
        }
        // Only the mapped key reaches the service, never lop itself; for example, BUY_REFURBISHED
        // sends PDP_REFURB.
        return execute {
            service.getAddOns(key = type)
        }
    }

    suspend fun getAddOnsV2(collections: List<Int>): DataWrapper<RelatedProductDto> {
        return execute {
            service.getAddOnsV2(collections = collections)
        }
    }

    /**
     * The permalink string is sent as productId, and the subcategory map goes through as
     * multi-value query filters.
     */
    suspend fun getRelatedProducts(
        permalink: String,
        subCategories: MultiValueRetrofitQueryMap
    ): DataWrapper<RelatedProductDto> {
        return execute {
            service.getRelatedProducts(
                productId = permalink,
                filters = subCategories
            )
        }
    }
}
