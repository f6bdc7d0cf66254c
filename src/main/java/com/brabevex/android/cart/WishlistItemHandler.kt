/*
 * Callback that adds a cart item to the wishlist from the order summary. It always logs the
 * wishlist event, then requests the add through the wishlist network data source.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.State
import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.Furlink
import com.brabevex.android.util.Const

internal class WishlistItemHandler(
    val activity: CartActivity,
    val appState: AgoraAppState?,
    val pincode: State<Int>?
) : (CartGenericItem) -> Unit {

    override fun invoke(item: CartGenericItem) {
        activity.logProductWishlisted(item, "Order Summary")
        // An item with id 0 is logged but never sent to the wishlist.
        if (item.id != 0) {
            activity.viewModel.addItemToWishListFromSummary(
                Furlink.wishListNetworkDataSource,
                appState?.cityId?.value?.toString() ?: "1",
                pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                item.productId,
                "SUMMARY"
            )
        }
    }
}
