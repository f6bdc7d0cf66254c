/*
 * Handles the bulk remove action of the out-of-stock sheet. It logs an analytics event tagged with
 * the dialog's screen and source name, then asks the dialog's cart view model to remove the cart
 * items through the shared cart data source. A snack bar is shown only through the success
 * callback.
 */
package com.brabevex.android.cart.screens

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink

internal class BulkRemoveHandler(
    private val composeView: ComposeView,
    private val dialog: CartOosBottomSheetDialog,
    private val referenceView: View
) :
    (String) -> Unit {
    override fun invoke(it: String) {
        Events.sendEvent(
            context = composeView.context,
            screenName = dialog.sourceScreen,
            eventName = "All Products Deleted",
            attributes = hashMapOf<String, Any?>(
                "source" to dialog.attributeSourceName,
            )
        )
        // The event above is sent before this request, so it is logged whether or not the removal
        // succeeds.
        dialog.cartViewModel.bulkRemoveCartItems(
            cartDataSource = Furlink.cartNetworkDataSource,
            successCallBack = RemovedSnackBarShower(referenceView)
        )
    }
}
