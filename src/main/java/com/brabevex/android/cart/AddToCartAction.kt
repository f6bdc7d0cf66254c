/*
 * Adds a tapped product to the cart by calling
 * LiquidationOffer.addToCartFromLiquidationOfferWidget, which gets a success callback and a
 * failure callback. The shared canAddToCart flag is set to false before the request and set back
 * to true in both callbacks. Anything observing the flag therefore sees false until the request
 * finishes. On success, the returned cart goes into CartViewModel, a snackbar is shown,
 * offerDialogData is refilled and an analytics event is sent. On failure, only a failure snackbar
 * is shown.
 */
package com.brabevex.android.cart

import android.view.View
import androidx.compose.runtime.MutableState
import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.viewmodel.CartViewModel
import com.brabevex.android.component.AgoraSnackBar
import com.brabevex.android.component.SnackBarType
import com.brabevex.android.events.Events
import com.brabevex.android.liquidation_flow.LiquidationOffer
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.ProductTile5Dto
import com.brabevex.android.network.cart.ProgressBar
import com.brabevex.android.network.liquidation_offer.models.LiquidationOfferWidgetDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const

/*
This class is used as a lambda action for add to cart button click.
This is used for adding additional products provided in the progress bar widget.
 */
class AddToCartAction(
    private val appState: AgoraAppState?,
    private val cartViewModel: CartViewModel,
    private val canAddToCart: MutableState<Boolean>,
    private val view: View,
    private val offerDialogData: MutableState<OfferAppliedData?>,
    private val data: LiquidationOfferWidgetDto,
    private val progressData: ProgressBar,
) : (ProductTile5Dto) -> Unit {
    override fun invoke(product: ProductTile5Dto) {
        canAddToCart.value = false
        // When appState or any of these values is null, the fallbacks are used: cityId becomes
        // "1", pincode becomes Const.DEFAULT_PIN_CODE, and cartId and productId become -1.
        val cityId = appState?.cityId?.value?.toString() ?: "1"
        val pincode = appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
        val cartId = appState?.cartDto?.value?.id ?: -1
        val productId = product.id ?: -1

        // Rental products always send a 12-month tenure, and every other line of product sends
        // null.
        val months =
            if (product.lineOfProduct == Const.ProductGroup.RENT.value) 12 else null

        LiquidationOffer.addToCartFromLiquidationOfferWidget(
            cartViewModel,
            Furlink.cartNetworkDataSource,
            cityId,
            pincode,
            cartId,
            productId,
            months,
            appState,
            {
                // it is the cart from the success callback. Wrapping it in UiState.Success updates
                // the view model's cart state with it.
                cartViewModel.updateCartData(
                    UiState.Success(
                        it,
                    ),
                )
                canAddToCart.value = true
                AgoraSnackBar.make(
                    SnackBarType.SUCCESS,
                    "Item added to cart successfully!",
                    -1,
                ).show(view)
                // The offer dialog state is rebuilt from the returned cart, so it matches the new
                // cart contents.
                offerDialogData.value = getOfferDialogDataFromCart(it)
                // lineofproduct comes from the widget data, not the product. Null fields are sent
                // as null map entries.
                Events.sendEvent(
                    view.context,
                    "cart",
                    "ATC: Progress Bar Product List",
                    hashMapOf(
                        "lineofproduct" to data.lineOfProduct?.lowercase(),
                        "progress_completion_percentage" to progressData.progress?.toFloat(),
                        "button_type" to "see_all_products",
                        "product_id" to product.id,
                    ),
                )
            },
            {
                // The failure path also restores the flag, so a failed request does not leave
                // adding blocked.
                canAddToCart.value = true
                AgoraSnackBar.make(
                    SnackBarType.FAILURE,
                    "Oops! Unable to add item to cart. Please try again later.",
                    -1,
                ).show(view)
            },
        )
    }
}
