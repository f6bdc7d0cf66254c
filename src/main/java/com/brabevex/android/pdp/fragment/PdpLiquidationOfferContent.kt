/*
 * Renders a liquidation-offer bottom sheet for the product page. It picks the rent or buy offer
 * widget from app state based on the loaded product's line, then takes the matching progress bar
 * from cart state, and draws the sheet only when both are present. Tapping add-to-cart first
 * disables the button through a remembered flag, then starts the cart request; the success and
 * failure callbacks both receive that same flag. Closing the sheet toggles it on the supplied
 * coroutine scope.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.OfferAppliedData
import com.brabevex.android.liquidation_flow.LiquidationOffer
import com.brabevex.android.liquidation_flow.components.LiquidationOfferBottomSheet
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.util.Const
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class PdpLiquidationOfferContent(
    private val appState: AgoraAppState?,
    private val pdpData: MutableState<PdpResponseDto?>,
    private val cartState: State<CartScreenData?>?,
    private val fragment: PdpMainFragment,
    private val offerDialogData: MutableState<OfferAppliedData?>,
    private val composeView: ComposeView,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {

        columnScope.apply {

            // A product counts as rent only when its line equals the RENT value, ignoring case. If
            // the product data or its line is null, the comparison yields false, so the buy widget
            // is used.
            val notifyPDPOfLiquidationOffer =
                when (pdpData.value?.lineOfProduct?.equals(Const.ProductGroup.RENT.value, ignoreCase = true) == true) {
                    true -> appState?.liquidationOfferWidgetForRent
                    false -> appState?.liquidationOfferWidgetForBuy
                }

            // The flag is remembered so that disabling add-to-cart survives recomposition. It
            // starts true, so the button is enabled the first time the sheet is shown.
            val canAddToCart = remember {
                mutableStateOf(true)
            }

            // If the chosen widget state or its current value is null, nothing is rendered.
            notifyPDPOfLiquidationOffer?.value?.let { liquidationOffer ->

                val offerProgressState = if (liquidationOffer.lineOfProduct == Const.ProductGroup.RENT.value)
                    // This branch tests the offer's own line of product with a case-sensitive
                    // exact match. That is separate from the case-insensitive product check used
                    // to pick the widget.
                    cartState?.value?.rentData?.progressBar
                else {
                    cartState?.value?.buyData?.progressBar
                }

                // Without a progress bar for the matching cart section, the sheet is not drawn.
                // When it is drawn, the bar's progress is converted to Float for the sheet.
                offerProgressState?.let { offerProgressBar ->

                    LiquidationOfferBottomSheet(
                        data = liquidationOffer,
                        progress = (offerProgressBar.progress).toFloat(),
                        onProductClick = OpenPdpFromLiquidationOffer(fragment),
                        onAddToCartClick = { selectedProduct ->
                            canAddToCart.value = false

                            LiquidationOffer.addToCartFromLiquidationOfferWidget(
                                viewModel = fragment.viewModel,
                                cartDataSource = Furlink.cartNetworkDataSource,
                                cityId = appState?.cityId?.value?.toString() ?: "1",
                                pinCode = appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                                cartId = appState?.cartDto?.value?.id ?: -1,
                                productId = selectedProduct.id ?: -1,
                                tenure = if (selectedProduct.lineOfProduct == Const.ProductGroup.RENT.value) 12 else null,
                                appState = appState,
                                successCallBack = LiquidationOfferDialogCallback(
                                    fragment = fragment,
                                    offerDialogData = offerDialogData,
                                    composeView = composeView,
                                    liquidationOfferWidget = liquidationOffer,
                                    progressBar = offerProgressBar,
                                    selectedProductTile = selectedProduct,
                                    canAddToCart = canAddToCart,
                                ),
                                failureCallBack = LiquidationCanAddToCartReset(canAddToCart),
                            )
                        },
                        onCloseClick = {
                            coroutineScope.launch {
                                // `toggleSheet` suspends, so it has to run inside the launched
                                // coroutine. Because it flips visibility, a click while the sheet
                                // is visible hides it.
                                sheetState.toggleSheet()
                            }
                        },
                        canAddToCart = canAddToCart.value,
                        screenName = "PDP" // Event provenance is PDP only
                    )
                }
            }
        }
    }
}
