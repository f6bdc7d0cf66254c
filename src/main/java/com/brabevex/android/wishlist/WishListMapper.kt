/*
 * Maps each wishlist product's lineOfProduct to tag text, so one mapping both builds the tag row
 * and filters the list by the chosen tag; also checks id membership.
 */
package com.brabevex.android.wishlist

import com.brabevex.android.home.LineOfProduct
import com.brabevex.android.home.toProductTagText
import com.brabevex.android.network.home.PlpProductsDto
import com.brabevex.android.network.wishlist.WishListData

/**
 * "ALL" returns the list as is, null included; other values keep only products whose tag text
 * matches.
 */
fun WishListData.applyFilter(mSelectedFilter: String) =
    if (mSelectedFilter == "ALL")
        wishlists
    else
        wishlists?.filter { LineOfProduct.valueOf(it?.lineOfProduct ?: "").toProductTagText() == mSelectedFilter }

/**
 * Tags A, B, C become ALL, C, B, A, and later duplicates are dropped after reversing.
 */
fun WishListData.getHorizontalTags(): List<String> {
    // "ALL" is appended last, so reversing puts it first
    return wishlists?.mapNotNull { product ->
        LineOfProduct.valueOf(product?.lineOfProduct ?: "").toProductTagText()
    }?.plus("ALL")?.asReversed()?.distinct().orEmpty()
}

/**
 * A null list or null entries never match, giving false.
 */
fun WishListData.isCurrentIdWishListed(id: Int): Boolean {
    return (wishlists?.any { it?.id == id } == true)
}
