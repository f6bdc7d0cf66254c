/*
 * Stores each non-null wish list it receives in Preferences. A null is ignored, so the stored data
 * stays as it was.
 */
package com.brabevex.android.pdp.fragment

import com.brabevex.android.network.wishlist.WishListData
import com.brabevex.android.util.Preferences

internal object WishListSaver : (WishListData?) -> Unit {

    override fun invoke(data: WishListData?) {
        if(data != null) {
            Preferences.setWishListData(data)
        }
    }
}
