package com.brabevex.android.wishlist

import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * The wishlist calls of the older grid list, over [WishlistApi]: adding answers the ids then
 * wishlisted; removing answers no value, only success or the error.
 */
class WishlistService private constructor(private val api: WishlistApi) {

    fun addToWishList(id: Int): Observable<List<Int>> = api.addToWishlist(id)

    fun removeFromWishList(id: Int): Maybe<Void> = api.removeFromWishlist(id).ignoreElements().toMaybe()

    companion object {
        fun getInstance() = WishlistService(WishlistApi.WishlistApiHolder.getInstance())
    }
}
