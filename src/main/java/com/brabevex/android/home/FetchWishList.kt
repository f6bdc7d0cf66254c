/*
 * Fetches the wish list for the stored city id and pin code into the view model.
 */
package com.brabevex.android.home

import com.brabevex.android.network.wishlist.WishListData
import com.brabevex.android.network.wishlist.WishListNetworkDataSource
import com.brabevex.android.util.Preferences

internal suspend fun HomeViewModel.loadWishList(wishListDataSource: WishListNetworkDataSource?) {
    val dataWrapper =
        wishListDataSource?.getWishList(Preferences.cityId.toString(), Preferences.pinCode.toString())
    // A null data source or null data posts null to observers.
    wishListLiveData.postValue(dataWrapper?.data as WishListData?)
}
