/*
 * Each invocation returns a new, empty live data holding wish list data.
 */
package com.brabevex.android.home

import androidx.lifecycle.MutableLiveData
import com.brabevex.android.network.wishlist.WishListData

internal object HomeViewModelWishListSharedPrefsLiveData {
    operator fun invoke(): MutableLiveData<WishListData> {
        return MutableLiveData()
    }
}
