/*
 * Fetches the wish list for the saved city and pin code and posts the response's data to
 * wishListLiveData.
 */
package com.brabevex.android.cart.viewmodel

import com.brabevex.android.network.wishlist.WishListNetworkDataSource
import com.brabevex.android.util.Preferences

internal suspend fun CartViewModel.loadWishList(dataSource: WishListNetworkDataSource?) {
    val res =
        dataSource?.getWishList(Preferences.cityId.toString(), Preferences.pinCode.toString())
    // A null data source or response posts null.
    wishListLiveData.postValue(res?.data)
}
