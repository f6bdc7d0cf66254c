/*
 * Sends a summary add-to-wish-list request with caller-supplied city, pin code and context.
 */
package com.brabevex.android.cart.viewmodel

import com.brabevex.android.network.wishlist.WishListNetworkDataSource

internal suspend fun addItemToWishListFromSummaryBlock(
    wishListDataSource: WishListNetworkDataSource,
    skuId: Int,
    cityId: String,
    pincode: String,
    context: String,
    cartViewModel: CartViewModel
) {
    val addToWishListResponse = wishListDataSource.addToWishListFromSummary(
        productId = skuId,
        cityId = cityId,
        pinCode = pincode,
        context = context
    )

    // Posts into the same addItemLiveData as addItemToWishListBlock, so both paths reach one
    // observer.
    cartViewModel.addItemLiveData.postValue(addToWishListResponse)
}
