/*
 * Factory lambda: each call creates a new, empty MutableLiveData for wish list data.
 */
package com.brabevex.android.cart.viewmodel

import androidx.lifecycle.MutableLiveData
import com.brabevex.android.network.wishlist.WishListData

internal val newWishListLiveData = { MutableLiveData<WishListData>() }
