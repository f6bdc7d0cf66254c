/*
 * Turns taps on the product page's bottom bar into sheet changes, analytics events, cart calls and
 * screen navigation. It implements PdpBottomBarClickListener and keeps no state of its own; every
 * reaction reads or writes the shared Compose state handed in at construction. The add-to-cart tap
 * depends on pdpButtonState: NORMAL adds the item and sends events, while ADDED_TO_CART opens the
 * cart and resets the state to NORMAL. Bottom-sheet reactions follow one order: first assign
 * customSheetContent, then launch the sheet action on coroutineScope, so the sheet shows the new
 * content.
 */
package com.brabevex.android.pdp.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.CartActivity
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.OfferAppliedData
import com.brabevex.android.events.Events
import com.brabevex.android.help.WelraroHelper
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.pdp.toProductConfigSelectorData
import com.brabevex.android.pdp.component.PdpBottomBarClickListener
import com.brabevex.android.pdp.component.PdpButtonState
import com.brabevex.android.pdp.component.ProductGroupData
import com.brabevex.android.util.Const
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every field is owned by the caller and shared with the page's composables. Writes here, such as
 * to pdpButtonState, isLiquidationOfferExpanded and customSheetContent, recompose the UI directly.
 */
class PdpBottomBarListener(
    private val isLiquidationOfferExpanded: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val appState: AgoraAppState?,
    private val pdpData: MutableState<PdpResponseDto?>,
    private val cartState: State<CartScreenData?>?,
    private val fragment: PdpMainFragment,
    private val offerDialogData: MutableState<OfferAppliedData?>,
    private val composeView: ComposeView,
    private val sheetState: ModalBottomSheetState,
    private val customSheetContent: MutableState<(@Composable ColumnScope.() -> Unit)>,
    private val pdpButtonState: MutableState<PdpButtonState>,

    ) : PdpBottomBarClickListener {
    /**
     * Takes two steps: the first tap only expands the liquidation offer, and a tap while it is
     * already expanded opens the sheet with the offer content.
     */
    override fun onLiquidationClick() {
        if (isLiquidationOfferExpanded.value) {
            // The content is assigned before the toggle is launched, so the sheet renders the
            // liquidation offer rather than whatever content it held before.
            customSheetContent.value = {
                PdpLiquidationOfferContent(
                    appState,
                    pdpData,
                    cartState,
                    fragment,
                    offerDialogData,
                    composeView,
                    coroutineScope,
                    sheetState
                )(this)
            }
            // The toggle runs inside coroutineScope, so it is tied to that scope's lifetime and
            // does not block the click handler.
            coroutineScope.launch {
                toggleSheet(sheetState)
            }
        } else isLiquidationOfferExpanded.value = true
    }

    /**
     * Resets the button to NORMAL before anything else, so a previous "added" state does not carry
     * over to the newly chosen group. The page then reloads from link, or from an empty string
     * when link is null.
     */
    override fun onGroupChanged(productGroup: Const.ProductGroup, link: String?) {
        pdpButtonState.value = PdpButtonState.NORMAL
        // The analytics event is skipped when the view has no context or no product data is
        // loaded, but the refresh below still runs in both cases.
        composeView.context?.let { context ->
            pdpData.value ?: return@let
            val productId = pdpData.value?.id
            // The ids are joined with the default ", " separator, so ids 3 and 7 give "3, 7". A
            // null entry becomes "null", and an empty or missing list gives null.
            val collectionNames =
                pdpData.value?.collection?.takeIf { it.isNotEmpty() }
                    ?.joinToString { it?.collectionId.toString() }
            val fromLop = pdpData.value?.lineOfProduct
            val toLop = productGroup.value

            Events.sendEvent(
                context = context,
                screenName = "Product Detail Page",
                eventName = "PDP LOP Radio Selected",
                attributes = hashMapOf(
                    "product_id" to productId,
                    "collections" to collectionNames,
                    "from_lop" to fromLop,
                    "to_lop" to toLop
                )
            )
        }
        (fragment.activity as? PdpActivity)?.refreshData(link.orEmpty())

    }

    /**
     * Opens the tenure screen with the upfront offers and the full response from pdpData, tagged
     * with source "atc". Nothing happens if the host activity is not a PdpActivity.
     */
    override fun onTenureChangeClick(tenure: String) {
        (fragment.activity as? PdpActivity)?.let {
            it.navigateFromPdpToTenure(
                upfrontOffers =pdpData.value?.upfrontOffers,
                pdpResponseDto =pdpData.value,
                source = "atc")
        }
    }

    /**
     * Any button state other than NORMAL or ADDED_TO_CART makes this tap do nothing.
     */
    override fun onAddToCartClick(productGroupData: ProductGroupData?) {
        if (pdpButtonState.value == PdpButtonState.NORMAL) {
            (fragment.activity as PdpActivity).logEvent(
                screenName = "Product Details Page",
                eventName = "Product Added to Cart",
                extraAttributes = hashMapOf(
                    // Stock left is only reported when 1 to 5 units remain
                    "stock_left_tag" to pdpData.value?.availableUnits?.takeIf { it in 1..5 },
                    "related_product_id" to (fragment.activity as? PdpActivity)?.relatedProductId,
                    "lineofproduct" to pdpData.value?.lineOfProduct,
                    "tenure_selected" to fragment.viewModel.currentTenure.value,
                    "source_product_id" to (fragment.activity as? PdpActivity)?.sourceProductId,
                    "product_id" to pdpData.value?.id
                ),
                true
            )
            // Missing values fall back to defaults: city "1", Const.DEFAULT_PIN_CODE, and -1 for
            // both the cart id and the product id.
            fragment.viewModel.addToCart(
                cartDataSource = Furlink.cartNetworkDataSource,
                cityId = appState?.cityId?.value?.toString() ?: "1",
                pinCode = appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                cartId = appState?.cartDto?.value?.id ?: -1,
                productId = productGroupData?.id ?: -1,
                tenure = fragment.viewModel.currentTenure.value,
                context = composeView.context
            )
            // Add-on suggestions are requested for the product's collections, with a null
            // collection id sent as 0 and a missing list sent as empty.
            fragment.viewModel.getAddOnsPostAtc(
                collections = (pdpData.value?.collection?.map { it?.collectionId ?: 0 }
                    ?: emptyList()),
                ds = Furlink.pdpNetworkDataSource,
            )
            // The Facebook and add-to-cart events need an attached activity as their Context, so a
            // detached fragment skips both.
            if (fragment.activity != null) {
                Events.sendFacebookEventAddedToCart(
                    fragment.activity as Context,
                    productGroupData?.id?.toString() ?: "0",
                    pdpData.value?.lineOfProduct
                )

                val lineOfProductForEvent = pdpData.value?.lineOfProduct
                val priceForEvent = productGroupData?.price?.value
                // A null tenure counts as one month. For example, a price of 500 with a 12-month
                // tenure gives a package value of 6000; with no tenure it gives 500.
                val tenureMonths = fragment.viewModel.currentTenure.value ?: 1
                val subscriptionValue = priceForEvent?.times(tenureMonths)

                Events.sendAddToCartEvent(
                    fragment.activity as Context,
                    attributes = hashMapOf(
                        "item_id" to productGroupData?.id?.toString(),
                        "item_name" to pdpData.value?.label,
                        "quantity" to 1,
                        "price" to priceForEvent,
                        "value" to priceForEvent,
                        "total_subscription_value_of_package" to subscriptionValue,
                        "source" to "pdp",
                        "currency" to "INR"

                    ),
                    lop = lineOfProductForEvent
                )
            }
        } else if (pdpButtonState.value == PdpButtonState.ADDED_TO_CART) {
            // In the ADDED_TO_CART state, pdpData is expected to hold a loaded response.
            val currentData = pdpData.value!!.toProductConfigSelectorData()
            (fragment.activity as? PdpActivity)?.let {
                it.logEvent(
                    screenName = "Product Detail Page",
                    eventName = "Go To Cart",
                    extraAttributes = hashMapOf(
                        "size" to fragment.getConfigurationSelectedOptionValue(
                            currentData, "size"
                        ),
                        "storage" to fragment.getConfigurationSelectedOptionValue(
                            currentData, "storage"
                        ),
                        "primary_material" to fragment.getConfigurationSelectedOptionValue(
                            currentData, "primary_material"
                        ),
                        "finish" to fragment.getConfigurationSelectedOptionValue(
                            currentData, "finish"
                        ),
                        "seating_capacity" to fragment.getConfigurationSelectedOptionValue(
                            currentData, "seating_capacity"
                        ),
                        "stock_left_tag" to pdpData.value?.availableUnits?.takeIf { it in 1..5 },
                        "config_type" to fragment.getConfigurationSelectedOptionValue(
                            currentData, "config_type"
                        ),
                        "upholstery" to fragment.getConfigurationSelectedOptionValue(
                            currentData, "upholystery"
                        ),
                        "color" to fragment.getConfigurationSelectedOptionValue(
                            currentData,
                            "color"
                        )
                    )
                )
            }
            // After the cart opens, the button returns to NORMAL, so coming back to this page lets
            // the next tap add to the cart again.
            fragment.startActivity(Intent(composeView.context, CartActivity::class.java))
            pdpButtonState.value = PdpButtonState.NORMAL
        }
    }

    /**
     * Builds the price-breakup sheet for the tapped group and the buy or rent mode, then runs
     * InfoSheetAction to show it.
     */
    override fun onInfoClick(productGroupData: ProductGroupData, isBuy: Boolean) {
        customSheetContent.value = {
            with(
                InfoBreakupContent(
                    productGroupData,
                    isBuy,
                    pdpData,
                    coroutineScope,
                    sheetState
                )
            ) { Content() }
        }
        // InfoSheetAction receives the same sheetState the content closes over, so both act on one
        // sheet.
        coroutineScope.launch {
            InfoSheetAction(
                state = sheetState,
                fragment = fragment,
                pdpData = pdpData
            ).run()
        }
    }

    /**
     * Opens chat labelled with screen name "PDP", passing the host activity as a possibly null
     * Activity.
     */
    override fun onChatClick() {
        WelraroHelper.loadWelraroChat(fragment.activity as Activity?, screenName = "PDP")
    }
}
