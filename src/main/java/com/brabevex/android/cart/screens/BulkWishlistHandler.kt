package com.brabevex.android.cart.screens

import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink

internal class BulkWishlistHandler(private val composeView: ComposeView,
                                   private val dialog: CartOosBottomSheetDialog) :
    (String) -> Unit {
    /**
     * The string argument is not read.
     */
    override fun invoke(it: String) {
        Events.sendEvent(
            context = composeView.context,
            screenName = dialog.sourceScreen,
            eventName = "All Products Wishlisted",
            attributes = hashMapOf<String, Any?>(
                "source" to dialog.attributeSourceName,
            )
        )
        // The items go to the wishlist first; their removal from the cart follows once that
        // succeeded. No snack bar callback is passed here, unlike BulkRemoveHandler.
        dialog.cartViewModel.bulkAddToWishList(Furlink.cartNetworkDataSource) {
            dialog.cartViewModel.bulkRemoveCartItems(Furlink.cartNetworkDataSource)
        }
    }
}
