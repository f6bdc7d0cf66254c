/*
 * Handles swapping an out-of-stock cart item for a related product. It logs the out-of-stock
 * product's id, its line of product and the replacement's id. It then asks the dialog's cart view
 * model to perform the replacement, and a success snack bar follows only through the callback.
 */
package com.brabevex.android.cart.screens

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.cart.CartGenericItem
import com.brabevex.android.events.Events
import com.brabevex.android.home.toLineOfProduct
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.pdp.RelatedProduct

internal class ReplaceItemHandler(
    private val composeView: ComposeView,
    private val dialog: CartOosBottomSheetDialog,
    private val referenceView: View
) : (CartGenericItem, RelatedProduct) -> Unit {
    override fun invoke(cartGenericItem: CartGenericItem, relatedProduct: RelatedProduct) {
        Events.sendEvent(
            context = composeView.context,
            screenName = dialog.sourceScreen,
            eventName = "OOS Product Replaced",
            attributes = hashMapOf<String, Any?>(
                "oos_product_id" to cartGenericItem.productId,
                "oos_product_lop" to cartGenericItem.productTag.toLineOfProduct(),
                "replaced_product_id" to relatedProduct.id
            )
        )
        // The cart item's id is converted to a string for the call, and its tenure is passed on
        // unchanged.
        dialog.cartViewModel.replaceItem(
            cartDataSource = Furlink.cartNetworkDataSource,
            itemId = cartGenericItem.id.toString(),
            replacementId = relatedProduct.id,
            tenure = cartGenericItem.tenure,
            successCallBack = ReplacedSnackBarShower(referenceView)
        )
    }
}
