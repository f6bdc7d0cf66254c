/*
 * Supplies a factory lambda; each invocation creates a new, empty wish-list result LiveData.
 */
package com.brabevex.android.cart.viewmodel

import androidx.lifecycle.MutableLiveData
import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.network.wishlist.WishListData

internal val newAddItemLiveData = { MutableLiveData<DataWrapper<WishListData>>() }
