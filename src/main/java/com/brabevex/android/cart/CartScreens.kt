/*
 * Builds the Compose screens for the cart and order-summary steps: an empty-cart state, the main
 * cart list, the summary step, two bottom-sheet wrappers, a three-step progress row, a
 * delivery-address block and two top bars, plus an analytics helper and a navigation extension.
 * CartMainScreen and CartSummaryScreen create a modal sheet state, a coroutine scope and several
 * remembered mutable holders, then pass the holders themselves to their content composables, which
 * read and write them. That shared state lives only as long as the screen stays in composition.
 * The screen and sheet wrappers apply AgoraTheme and AgoraSurface before delegating to a content
 * composable.
 */
package com.brabevex.android.cart

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.brabevex.android.AgoraAppState
import com.brabevex.android.R
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.cart.model.BreakupBottomSheetType
import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.cart.viewmodel.CartViewModel
import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.minty8
import com.brabevex.android.common.ui.theme.unlmtdGreen3
import com.brabevex.android.common.ui.theme.unlmtdPurple2
import com.brabevex.android.common.ui.theme.unlmtdPurple4
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.CartBuyItemModifierClickListener
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.events.Events
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.liquidation_offer.models.LiquidationOfferWidgetDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Preferences
import com.brabevex.android.widget.CartAddOnItem
import kotlinx.coroutines.launch

const val ACTIVE_CART = "ACTIVE_CART"
const val CART_ID = "CART_ID"
const val BILLING_ADDRESS_ID = "BILLING_ADDRESS_ID"
const val CART_ROUTE = "CART_ROUTE"
const val RENT_SECTION_INDEX = 3
const val BUY_SECTION_INDEX = 2

/**
 * Works out the login state and the matching title and subtitle on every recomposition, then
 * passes them to CartEmptyContent with the callbacks unchanged. Nothing is remembered, so a
 * changed login state shows up the next time this recomposes.
 */
@Composable
fun CartEmptyState(
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    pinCode: String,
    onWishListClicked: () -> Unit,
    onBackClick: () -> Unit,
    onCityChangeClicked: () -> Unit,
    onNavigateClick: (String) -> Unit
) {
    // Any non-null result from Preferences.getLoggedInUser() counts as logged in. A null result
    // selects the "Missing Cart Items?" and login-prompt copy.
    val isALoggedInUser = Preferences.getLoggedInUser() != null
    val emptyCartTitle =
        if (isALoggedInUser) "Your Cart Looks A little Empty!" else "Missing Cart Items?"
    val emptyCartSubtitle = if (isALoggedInUser) "Start Buying or Renting with us" else "Login to view your saved items"

    AgoraTheme(themeType) {
        AgoraSurface(modifier = modifier) {
            CartEmptyContent(
                onWishListClicked = onWishListClicked,
                onBackClick = onBackClick,
                onCityChangeClicked = onCityChangeClicked,
                pinCode = pinCode,
                isALoggedInUser = isALoggedInUser,
                onNavigateClick = onNavigateClick,
                emptyCartTitle = emptyCartTitle,
                emptyCartSubtitle = emptyCartSubtitle
            )
        }
    }
}

/**
 * Owns the sheet, removal, breakup and offset state for the cart list and passes the state
 * holders into CartMainContent, whose children read and set them.
 */
@Composable
fun CartMainScreen(
    cartData: CartScreenData?,
    cartState: UiState<Any>,
    recommendedItems: UiState<Any>,
    addOnsState: UiState<HomeResponseV2Dto>,
    addToCartFromAddOns: (String, Any?, String?) -> Unit,
    cartBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    onCartBuyRemoveItemClick: (CartGenericItem) -> Unit,
    cartRentItemModifierClickListener: CartRentItemModifierClickListener,
    onCartRentalRemoveItemClick: (CartGenericItem) -> Unit,
    onReplaceItemClick: ((CartGenericItem) -> Unit)? = null,
    onProceedClick: () -> Unit,
    onWishlistClick: (CartGenericItem) -> Unit,
    navController: NavController,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    pinCode: String,
    onWishListClicked: () -> Unit,
    onRemoveOfferClick: (offer_id: String) -> Unit,
    onBackClick: () -> Unit,
    onCityChangeClicked: () -> Unit,
    onOffersClick: (offer_id: String) -> Unit,
    onVasClick: (offer_id: String, vasWidget: VasWidgetData, item: CartVasItemData) -> Unit,
    cartDto: CartDataDto?,
    cartViewModel: CartViewModel,
    offerDialogData: MutableState<OfferAppliedData?>,
    launcher: ActivityResultLauncher<Intent>
) {
    // Starts hidden, and skipHalfExpanded leaves only the hidden and expanded positions. Because
    // confirmValueChange always returns true, drags and programmatic changes are never vetoed.
    val sheetState = androidx.compose.material.rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmValueChange = { true }
    )
    // Null means no sheet type is selected. CartMainContent receives the MutableState itself, so
    // whatever it writes persists across recompositions of this screen.
    val selectedBottomSheet = remember { mutableStateOf<CartBottomSheetType?>(null) }
    // Kept apart from selectedBottomSheet, so a breakup sheet type and a general sheet type can be
    // held at the same time.
    val selectedBreakupBottomSheetType = remember { mutableStateOf<BreakupBottomSheetType?>(null) }
    val scope = rememberCoroutineScope()
    // Holds the item a removal sheet acts on; null when none is pending.
    val cartItemSelectedForRemoval = remember { mutableStateOf<CartGenericItem?>(null) }
    var selectedItemAddOns = remember { mutableStateOf<List<CartAddOnItem>>(emptyList()) }
    // The buy and rent offsets each start at 0 and are changed only by the content that receives
    // these holders.
    val buyCartBreakupHeightOffset = remember { mutableStateOf(0) }
    val rentCartBreakupHeightOffset = remember { mutableStateOf(0) }

    // Controls scrolling of the cart list
    val lazyColumnState = rememberLazyListState()
    // Starts null. CartMainContent may fill it, and it is kept for as long as this screen stays
    // composed.
    val liquidationOfferContent = remember { mutableStateOf<LiquidationOfferWidgetDto?>(null) }
    // Passed down as baseContext, for example for calls such as sendBreakupToggledEvent that need
    // a Context.
    var baseContext = LocalContext.current

    // Enabled only while the sheet is visible, so the first back press closes the sheet and later
    // presses reach other back handlers. hide() is a suspend call that animates, which is why it
    // runs in the remembered scope.
    BackHandler(sheetState.isVisible) {
        scope.launch {
            sheetState.hide()
        }
    }
    AgoraTheme(themeType) {
        AgoraSurface(modifier = modifier) {
            // The state holders, the scope and the sheet state are passed through unchanged. A
            // null onReplaceItemClick is replaced by an empty lambda, so the content never has to
            // null-check it.
            CartMainContent(
                sheetState = sheetState,
                selectedItemAddOns = selectedItemAddOns,
                liquidationOfferContent = liquidationOfferContent,
                cartData = cartData,
                selectedBottomSheet = selectedBottomSheet,
                cartItemSelectedForRemoval = cartItemSelectedForRemoval,
                onCartBuyRemoveItemClick = onCartBuyRemoveItemClick,
                onCartRentalRemoveItemClick = onCartRentalRemoveItemClick,
                cartState = cartState,
                scope = scope,
                onWishlistClick = onWishlistClick,
                cartDto = cartDto,
                cartViewModel = cartViewModel,
                offerDialogData = offerDialogData,
                selectedBreakupBottomSheetType = selectedBreakupBottomSheetType,
                lazyColumnState = lazyColumnState,
                onProceedClick = onProceedClick,
                pinCode = pinCode,
                onWishListClicked = onWishListClicked,
                onBackClick = onBackClick,
                onCityChangeClicked = onCityChangeClicked,
                addOnsState = addOnsState,
                recommendedItems = recommendedItems,
                cartBuyItemModifierClickListener = cartBuyItemModifierClickListener,
                onVasClick = onVasClick,
                onRemoveOfferClick = onRemoveOfferClick,
                onOffersClick = onOffersClick,
                onReplaceItemClick = onReplaceItemClick ?: {},
                navController = navController,
                baseContext = baseContext,
                buyCartBreakupHeightOffset = buyCartBreakupHeightOffset,
                cartRentItemModifierClickListener = cartRentItemModifierClickListener,
                rentCartBreakupHeightOffset = rentCartBreakupHeightOffset,
                addToCartFromAddOns = addToCartFromAddOns,
                launcher = launcher
            )
        }
    }
}

/**
 * Sends one analytics event describing a breakup toggle, with both states upper-cased. For
 * example, fromState "open" and toState "closed" produce from_state "OPEN" and to_state "CLOSED".
 */
fun sendBreakupToggledEvent(context: Context, screenName: String, eventName: String, fromState: String, toState: String) {
    // Kotlin's uppercase() ignores the device locale, so the same input always gives the same
    // upper-cased value.
    val map = hashMapOf<String, Any?>(
        "from_state" to fromState.uppercase(),
        "to_state" to toState.uppercase(),
    )
    // Screen name, event name and the two-entry map are passed straight to Events.sendEvent.
    Events.sendEvent(context, screenName, eventName, map)
}

/**
 * Applies the theme and surface around the add-ons sheet content and forwards the list and the
 * close callback.
 */
@Composable
fun AddOnsBottomSheet(
    addons: List<CartAddOnItem>,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(themeType) {
        AgoraSurface(modifier = modifier) {
            // AddOnsBottomSheetContent returns a composable function rather than emitting UI
            // itself. The trailing parentheses invoke that function immediately inside the
            // surface.
            AddOnsBottomSheetContent(
                addons = addons,
                onCloseClick = onCloseClick
            )()
        }
    }
}

/**
 * Applies the theme and surface around the removal sheet for one item and forwards the remove,
 * wishlist and close callbacks.
 */
@Composable
fun RemoveItemBottomSheet(
    itemData: CartGenericItem,
    onRemoveClick: (CartGenericItem) -> Unit,
    onWishlistClick: (CartGenericItem) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(themeType) {
        AgoraSurface(modifier = modifier) {
            // As with the add-ons sheet, the content call returns a composable lambda that is
            // invoked on the spot.
            RemoveItemBottomSheetContent(onCloseClick = onCloseClick, item = itemData, onRemoveClick = onRemoveClick, onWishlistClick = onWishlistClick)()
        }
    }
}

/**
 * Owns the sheet, GST, consent and removal state for the summary step and hands the state holders
 * to SummaryContent.
 */
@Composable
fun CartSummaryScreen(
    orderSummaryData: OrderSummaryScreenData?,
    summaryState: UiState<Any>,
    recommendedItems: UiState<Any>,

    summaryRentItemModifierClickListener: CartRentItemModifierClickListener,
    summaryBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    onVasClick: (offer_id: String, vasWidget: VasWidgetData, item: CartVasItemData) -> Unit,
    onOffersClick: (offer_id: String) -> Unit,

    onSummaryBuyRemoveItemClick: (CartGenericItem) -> Unit,
    onSummaryRentalRemoveItemClick: (CartGenericItem) -> Unit,
    onReplaceItemClick: ((CartGenericItem) -> Unit)? = null,
    onWishlistClick: (CartGenericItem) -> Unit,
    onRemoveOfferClick: (offer_id: String) -> Unit,

    onProceedClick: (selectedAddressId: String, gstInc:Boolean) -> Unit,
    deliveryAddressChangeClick: () -> Unit,
    isProceedButtonEnabled : Boolean,
    autoPayListener: AutoPayEventListener,
    navController:NavController,
    appState: AgoraAppState?,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,

) {
    // Configured the same way as the main cart sheet: starts hidden, has no half-expanded position
    // and accepts every value change.
    val sheetState = androidx.compose.material.rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmValueChange = { true }
    )
    val selectedBottomSheet = remember { mutableStateOf<CartBottomSheetType?>(null) }
    // The GST checkbox starts unchecked, GSTIN input starts empty and consent starts granted.
    // SummaryContent receives these holders and can change them.
    val isGstChecked = remember { mutableStateOf(false) }
    val isConsentGranted = remember { mutableStateOf(true) }
    val gstinInput = remember { mutableStateOf("") }
    // Null until the content chooses an item for a removal sheet.
    val cartItemSelectedForRemoval = remember { mutableStateOf<CartGenericItem?>(null) }
    var selectedItemAddOns = remember { mutableStateOf<List<CartAddOnItem>>(emptyList()) }
    val scope = rememberCoroutineScope()
    // Read once per composition from LocalContext and passed down as baseContext.
    val baseContext = LocalContext.current
    BackHandler(false
    ) {
        if (sheetState.isVisible) {
            scope.launch {
                sheetState.hide()
            }
        }
        else {
            navController.popBackStack()
        }
    }
    AgoraTheme(themeType) {
        AgoraSurface(modifier = modifier) {
            // SummaryContent returns a composable lambda that is invoked right away. A null
            // onReplaceItemClick is again replaced by an empty lambda.
            SummaryContent(
                sheetState = sheetState,
                selectedItemAddOns = selectedItemAddOns,
                orderSummaryData = orderSummaryData,
                selectedBottomSheet = selectedBottomSheet,
                cartItemSelectedForRemoval = cartItemSelectedForRemoval,
                onSummaryBuyRemoveItemClick = onSummaryBuyRemoveItemClick,
                onSummaryRentalRemoveItemClick = onSummaryRentalRemoveItemClick,
                summaryState = summaryState,
                scope = scope,
                onWishlistClick = onWishlistClick,
                autoPayListener = autoPayListener,
                baseContext = baseContext,
                gstinInput = gstinInput,
                isConsentGranted = isConsentGranted,
                onProceedClick = onProceedClick,
                isGstChecked = isGstChecked,
                appState = appState,
                navController = navController,
                deliveryAddressChangeClick = deliveryAddressChangeClick,
                recommendedItems = recommendedItems,
                summaryRentItemModifierClickListener = summaryRentItemModifierClickListener,
                summaryBuyItemModifierClickListener = summaryBuyItemModifierClickListener,
                onReplaceItemClick = onReplaceItemClick ?: {},
                onOffersClick = onOffersClick,
                onVasClick = onVasClick,
                onRemoveOfferClick = onRemoveOfferClick,
                isProceedButtonEnabled = isProceedButtonEnabled
            )()
        }
    }
}

/**
 * A fixed "Order Summary" title bar with a tappable back arrow that only calls onBackClick.
 */
@Deprecated("Use TopBarWithUp")
@Composable
fun OrderSummaryTopBar(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A white card with 28dp corners. The 26dp bottom padding separates it from the content below.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 26.dp),
        shape = RoundedCornerShape(28.dp),
        backgroundColor = white
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 29.dp, vertical = 21.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 12.dp)
                    .clickable {
                        onBackClick()
                    },
                tint = gray6
            )
            Text(
                text = "Order Summary",
                style = TextStyleUtil.setColor(
                    AgoraTextStyle.H14.workSans.semiBold,
                    AgoraTheme.colors.text
                )
            )

        }
    }
}

/**
 * Draws the three checkout steps (Address, Order Summary, Payment) with dashed connectors. The
 * step whose key equals highlightedItemIndex is coloured, and an index outside 0 to 2 highlights
 * none. For tenant 1, index 1 tints the second icon minty8 and the others gray6.
 */
@Composable
fun OrderStatus(highlightedItemIndex: Int, modifier: Modifier = Modifier,tenantId: Int = 1) {
    // tenantId 2 switches to the alternative icon set, Montserrat text and the green and purple
    // palette. Every other value, including the default 1, uses the standard icons and colours.
    val map: Map<Int, Pair<String, Int>> = if (tenantId==2){
            // linkedMapOf keeps insertion order, so forEach visits keys 0, 1 and 2 in that order
            // and the steps appear left to right.
            linkedMapOf(
                0 to Pair("Address", R.drawable.order_location_icon_unlmtd),
                1 to Pair("Order Summary", R.drawable.order_summary_icon_unlmtd),
                2 to Pair("Payment", R.drawable.order_payment_icon_unlmtd),
            )
    }else{
        linkedMapOf(
            0 to Pair("Address", R.drawable.order_location_icon),
            1 to Pair("Order Summary", R.drawable.order_summary_icon),
            2 to Pair("Payment", R.drawable.order_payment_icon),
        )
    }

    // SpaceBetween spreads the items across the row, and Alignment.Top keeps the icons level even
    // if labels wrap.
    Row(
        modifier = modifier.padding(start = 28.dp, end = 28.dp, bottom = 24.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        map.forEach {
            // For tenant 2, both the text colour and the icon tint follow the highlight. Otherwise
            // the text is always black regular and only the tint changes (minty8 when highlighted,
            // gray6 when not).
            OrderStatusItem(
                resourceId = it.value.second,
                text = it.value.first,
                textStyle = if (tenantId==2){TextStyleUtil.setColor(AgoraTextStyle.Tiny.montserrat.medium, if (highlightedItemIndex == it.key) unlmtdGreen3 else unlmtdPurple2)}
                    else{TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, black)},
                tint = if (tenantId==2){if (highlightedItemIndex == it.key) unlmtdGreen3 else unlmtdPurple2}
                    else{if (highlightedItemIndex == it.key) minty8 else gray6}
            )
            // Relies on the keys matching positions 0 to size minus 1. With three entries,
            // connectors follow keys 0 and 1 but not key 2, which gives three items and two lines.
            if (it.key != map.size - 1) {
                if (tenantId==2){
                    // weight(1f) inside the Row makes the connectors share the leftover width
                    // equally. The 12dp top padding lowers each line towards the icons' middle.
                    DashedLine(
                        color = unlmtdPurple4,
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 12.dp),
                        height = 1.dp,
                        dashWidth = 10f
                    )
                }else{
                    // Same layout as the tenant-2 connector, drawn in minty8.
                    DashedLine(
                        color = minty8,
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 12.dp),
                        height = 1.dp,
                        dashWidth = 10f
                    )
                }


            }
        }
    }
}

/**
 * Stacks one tinted icon above its label, using the label as the icon's content description.
 */
@Composable
fun OrderStatusItem(
    resourceId: Int, text: String, textStyle: TextStyle,tint: Color, modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Icon(
            painter = painterResource(id = resourceId),
            contentDescription = text,
            modifier = Modifier.padding(bottom = 8.dp),
            tint = tint
        )
        Text(text = text, style = textStyle)
    }
}

/**
 * Shows the delivery block: a "Delivery to" header with a Change button, then the name, address
 * and contact number.
 */
@Composable
fun DeliverySection(
    deliverySectionData: DeliverySectionData,
    deliveryAddressChangeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    var isBillingSameAsDelivery by remember { mutableStateOf(deliverySectionData.isBillingAddressSameAsDeliveryAddress) }
    Column(
        modifier = modifier.padding(start = 32.dp, end = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = "Delivery to",
                style = TextStyleUtil.setColor(
                    AgoraTextStyle.Small.workSans.medium,
                    AgoraTheme.colors.textLight
                )
            )
            // Tapping the Change card only calls deliveryAddressChangeClick. Editing the address
            // is left to the caller.
            Card(
                modifier = Modifier.clickable {
                    deliveryAddressChangeClick()
                },
                backgroundColor = white,
                border = BorderStroke(1.dp, minty7),
            ) {
                Text(text = "Change")
            }
        }

        // The name line is left out both when the name is null and when it is empty.
        deliverySectionData.customerName?.let { name ->
            if (name.isNotEmpty()) {
                Text(
                    text = name,
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.P.workSans.semiBold,
                        AgoraTheme.colors.text
                    )
                )
            }
        }
        // The address follows the same rule: null or empty leaves it out, along with its 8dp
        // bottom padding.
        deliverySectionData.address?.let { address ->
            if (address.isNotEmpty()) {
                Text(
                    text = address,
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.Small.workSans.medium,
                        AgoraTheme.colors.textLight
                    )
                )
            }
        }
        // Only a non-empty number produces the row. When it is missing, the 24dp bottom padding
        // disappears with it.
        deliverySectionData.contactNumber?.let { number ->
            if(number.isNotEmpty()){
                Row(
                    modifier = Modifier.padding(bottom = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ){

                    Text(
                        text = "Contact Number: ",
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.Small.workSans.medium,
                            AgoraTheme.colors.textLight
                        )
                    )
                    Text(
                        text = number,
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.Small.workSans.semiBold,
                            AgoraTheme.colors.textLight
                        )
                    )
                }

            }
        }
    }
}

/**
 * A rounded top bar with back, location-change and wishlist actions. Each action only invokes the
 * callback it is given, and location is shown as passed, so the default "" leaves the second line
 * blank.
 */
@Composable
internal fun CartTopBar(
    onWishListClicked: () -> Unit,
    onClick: () -> Unit,
    onCityChangeClicked: () -> Unit,
    location: String = "",
    theme: ThemeType = ThemeType.GENERIC,
    modifier: Modifier = Modifier,
) {

    // Corner radius 28dp on a 56dp-high card equals half the height, which gives fully rounded,
    // pill-shaped ends.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        shape = RoundedCornerShape(28.dp),
        backgroundColor = white
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .padding(start = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the icon itself is clickable, not the padding around the bar.
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 4.dp)
                    .clickable {
                        onClick()
                    },
                tint = gray6
            )
            // SpaceBetween places the location group at the start and pushes the wishlist icon to
            // the far end of the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        modifier = Modifier.padding(end = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_location_top),
                            contentDescription = "location",
                            modifier = Modifier.padding(top = 4.dp)
                        )
                        Column(
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = "Delivery to",
                                style = TextStyleUtil.setColor(
                                    AgoraTextStyle.Tiny.workSans.medium,
                                    AgoraTheme.colors.textLight
                                )
                            )
                            Text(
                                text = location,
                                style = TextStyleUtil.setColor(
                                    AgoraTextStyle.Small.workSans.semiBold,
                                    AgoraTheme.colors.text
                                )
                            )
                        }
                    }
                    // The outlined Change card sits right after the location text and calls
                    // onCityChangeClicked when tapped.
                    Card(
                        modifier = Modifier.clickable {
                            onCityChangeClicked()
                        },
                        backgroundColor = white,
                        border = BorderStroke(1.dp, minty7),
                    ) {
                        Text(text = "Change")
                    }
                }
                // The 24dp end padding mirrors the 24dp start padding of the outer Row.
                Image(
                    painter = painterResource(id = R.drawable.ic_wishlist_top),
                    contentDescription = "wishlist",
                    modifier = Modifier
                        .padding(top = 4.dp, end = 24.dp)
                        .clickable {
                            onWishListClicked()
                        })

            }

        }
    }
}

/**
 * Adds popUpTo for the current destination with inclusive set, so navigating from screen A to B
 * removes A as well. If there is no current entry or destination, the function returns before
 * calling popUpTo and the options are left unchanged.
 */
fun NavOptionsBuilder.popUpToTop(navController: NavController) {
    // The return inside the elvis exits popUpToTop itself, not just the expression.
    popUpTo(navController.currentBackStackEntry?.destination?.id ?: return) {
        inclusive = true
    }
}
