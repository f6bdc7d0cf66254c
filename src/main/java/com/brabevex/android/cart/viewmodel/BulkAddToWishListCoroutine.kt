/*
 * Adds items to the wish list in bulk and reports the outcome through addItemLiveData.
 */
package com.brabevex.android.cart.viewmodel

import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status

suspend fun CartViewModel.bulkAddToWishListCoroutine(cartDataSource: CartNetworkDataSource, onAdded: (() -> Unit)? = null) {
    val vasResponseData = cartDataSource.bulkAddWishList()
    // A failed status or null data posts null instead and skips onAdded.
    if (vasResponseData.status == Status.SUCCESS && vasResponseData.data != null) {
        addItemLiveData.postValue(vasResponseData)
        onAdded?.invoke()
    } else addItemLiveData.postValue(null)
}
