/*
 * Built with the fragment, view, widget, progress bar, tile and two state holders, then called
 * with the cart returned by a successful add. Each call goes in a fixed order: re-enable adding,
 * confirm, set the dialog state, then log.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.cart.CartProgressBar
import com.brabevex.android.cart.OfferAppliedData
import com.brabevex.android.cart.getOfferDialogDataFromCart
import com.brabevex.android.component.AgoraSnackBar
import com.brabevex.android.component.SnackBarType
import com.brabevex.android.events.Events
import com.brabevex.android.network.ProductTile5Dto
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.liquidation_offer.models.LiquidationOfferWidgetDto

/**
 * Success callback of an add to cart from the liquidation offer sheet: enables the button again,
 * confirms with a snackbar, shows the offer dialog built from the returned cart and logs the add.
 */
internal class LiquidationOfferDialogCallback(
    private val fragment: PdpMainFragment,
    private val offerDialogData: MutableState<OfferAppliedData?>,
    private val composeView: ComposeView,
    private val liquidationOfferWidget: LiquidationOfferWidgetDto,
    private val progressBar: CartProgressBar,
    private val selectedProductTile: ProductTile5Dto,
    private val canAddToCart: MutableState<Boolean>,
) : (CartDataDto) -> Unit {
    override fun invoke(cart: CartDataDto) {
        // The button is re-enabled first, before any of the other steps run.
        canAddToCart.value = true
        // The snackbar is shown on composeView.
        AgoraSnackBar.make(SnackBarType.SUCCESS, "Item added to cart successfully!", -1).show(composeView)
        // Writing this MutableState lets the composition that reads offerDialogData show the
        // dialog for the new cart.
        offerDialogData.value = getOfferDialogDataFromCart(cart)
        // Fragment.context is null when the fragment is not attached, and then no event is sent.
        fragment.context?.let {
            // The line of product is lowercased, or null when absent; the bar's progress is sent
            // as a Float.
            Events.sendEvent(
                it,
                "pdp",
                "ATC: Progress Bar Product List",
                hashMapOf(
                    "lineofproduct" to liquidationOfferWidget.lineOfProduct?.lowercase(),
                    "progress_completion_percentage" to progressBar.progress.toFloat(),
                    "button_type" to "see_all_products",
                    "product_id" to selectedProductTile.id
                )
            )
        }
    }
}
