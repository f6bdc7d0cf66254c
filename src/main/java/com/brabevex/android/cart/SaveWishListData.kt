/*
 * Stores wish list data in Preferences; null data is skipped, leaving stored data untouched.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.wishlist.WishListData
import com.brabevex.android.util.Preferences

internal fun saveWishListData(data: WishListData?) {
    data?.let { Preferences.setWishListData(it) }
}
