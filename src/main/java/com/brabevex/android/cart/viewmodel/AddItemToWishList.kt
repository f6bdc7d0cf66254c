/*
 * Sends an add-to-wish-list request with stored city and pin code and posts the wrapped response
 * to the view model's add-item LiveData.
 */
package com.brabevex.android.cart.viewmodel

import com.brabevex.android.network.wishlist.WishListNetworkDataSource
import com.brabevex.android.util.Preferences

internal suspend fun addItemToWishListBlock(
    wishListDataSource: WishListNetworkDataSource,
    skuId: Int?,
    cartViewModel: CartViewModel
) {
    // A null skuId becomes product id -1.
    val addToWishListResponse = wishListDataSource.addToWishList(
        productId = skuId ?: -1,
        cityId = Preferences.cityId.toString(),
        pinCode = Preferences.pinCode.toString()
    )

    cartViewModel.addItemLiveData.postValue(addToWishListResponse)
}
