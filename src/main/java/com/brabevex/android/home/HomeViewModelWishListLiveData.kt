/*
 * Each call builds a fresh, empty live data for wish list data.
 */
package com.brabevex.android.home

import androidx.lifecycle.MutableLiveData
import com.brabevex.android.network.wishlist.WishListData

internal object HomeViewModelWishListLiveData {
    operator fun invoke() = MutableLiveData<WishListData>()
}
