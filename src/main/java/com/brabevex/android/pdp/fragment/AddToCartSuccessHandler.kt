/*
 * Runs after an add-to-cart with the resulting cart, which may be null. It re-enables adding
 * through the shared canAddToCart state, shows a success snackbar on the fragment's view, and
 * feeds the cart into the offer dialog state. It then logs an analytics event built from the
 * liquidation offer, progress bar and product tile it was given.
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

internal class AddToCartSuccessHandler(
    private val fragment: PdpMainFragment,
    private val offerDialogData: MutableState<OfferAppliedData?>,
    private val composeView: ComposeView,
    private val liquidationOffer: LiquidationOfferWidgetDto,
    private val progressBarData: CartProgressBar,
    private val tile: ProductTile5Dto,
    private val canAddToCart: MutableState<Boolean>,
) : (CartDataDto?) -> Unit {
    override fun invoke(result: CartDataDto?) {
        // Cleared first, so the add action is usable again before any UI or logging work.
        canAddToCart.value = true

        AgoraSnackBar.make(
            SnackBarType.SUCCESS,
            "Item added to cart successfully!",
            -1,
        ).show(fragment.view)

        // A null cart result is passed on as it is.
        offerDialogData.value = getOfferDialogDataFromCart(result)
        // Logged under the "pdp" category with the offer's line of product in lower case (null
        // when missing), the progress as a Float, a fixed button type and the tile's id.
        Events.sendEvent(composeView.context, "pdp", "ATC: Progress Bar Product List", hashMapOf(
            "lineofproduct" to liquidationOffer.lineOfProduct?.lowercase(),
            "progress_completion_percentage" to progressBarData.progress.toFloat(),
            "button_type" to "see_all_products",
            "product_id" to tile.id,
        ))
    }
}
