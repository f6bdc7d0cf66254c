/*
 * Gson model of a wishlist reply, holding one wishlist entry and the full product list; that list
 * starts empty rather than null.
 */
package com.brabevex.android.network.wishlist

import com.brabevex.android.network.home.PlpProductsDto
import com.google.gson.annotations.SerializedName

class WishListData {
    /**
     * Nested wishlist entry whose id keeps -1 when the id key is absent.
     */
    class WishListItem {
        @SerializedName("product")
        var product: PlpProductsDto? = null

        @SerializedName("id")
        val id = -1
    }

    @SerializedName("wishlist")
    var wishListItem: WishListItem? = null

    @SerializedName("products")
    var wishlists: ArrayList<PlpProductsDto> = ArrayList()
}
