/*
 * Wraps each WishListService call in execute from BaseNetworkDataSource, so callers receive a
 * DataWrapper<WishListData> rather than a raw Retrofit response. The two add methods send the
 * product id as the JSON body under catalogId, while removal puts it in the URL path. City id and
 * pin code pass unchanged into the query parameters.
 */
package com.brabevex.android.network.wishlist

import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper

class WishListNetworkDataSource(
    private val wishListService: WishListService
) : BaseNetworkDataSource() {

    suspend fun getWishList(
        cityId: String?, pinCode: String?
    ): DataWrapper<WishListData> = execute {
        wishListService.getWishList(cityId, pinCode)
    }

    suspend fun addToWishList(
        productId: Int,
        cityId: String?,
        pinCode: String?
    ): DataWrapper<WishListData> {
        // A fresh one-entry map per call, so the body is always exactly {"catalogId": productId}.
        val map: HashMap<String, Int> = HashMap()
        map["catalogId"] = productId
        return execute {
            wishListService.addItemToWishList(
                map, cityId, pinCode
            )
        }
    }

    suspend fun addToWishListFromSummary(
        productId: Int,
        cityId: String?,
        pinCode: String?,
        context: String?
    ): DataWrapper<WishListData> {
        val map: HashMap<String, Int> = HashMap()
        map["catalogId"] = productId
        return execute {
            // Reaches the same POST endpoint as addToWishList, adding only the context query
            // value.
            wishListService.addItemToWishListFromSummary(
                cityId, pinCode, context, map
            )
        }
    }

    suspend fun removeItemFromWishList(
        productId: Int,
        cityId: String?,
        pinCode: String?
    ): DataWrapper<WishListData> = execute {
        wishListService.removeItemFromWishList(
            productId, cityId, pinCode
        )
    }

}
