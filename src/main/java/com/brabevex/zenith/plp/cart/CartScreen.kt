/*
 * Renders the cart screen: a themed scaffold whose body lists the cart items, a plan usage title,
 * an add-more banner and a payment breakup, with a proceed button in the bottom bar. CartScreen
 * branches on the UiState it is given and passes Success data to AddedItems, which draws
 * CartTitle, one CartProductItem per item, AddMoreItems and CartBreakup. The selected subscription
 * plan is read from the global ZenState configuration and user state, and it fills in cap and
 * label when the response has none. Proceeding is gated: a blocking caption shows a toast, a
 * remote-config popup is shown first when one is configured, and otherwise onProceed runs at once.
 */
package com.brabevex.zenith.plp.cart

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.blue5
import com.brabevex.android.common.ui.theme.unlmtdPurple9
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.catalogue.PaymentBreakupDto
import com.brabevex.android.zenith.network.home.ZenithMeta
import com.brabevex.zenith.R
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.plp.component.CartDialog
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.component.DrawerOptions
import com.brabevex.zenith.ui.component.ScaffoldListener
import com.brabevex.zenith.ui.component.ZenithScaffold
import com.brabevex.zenith.ui.unlmtdBlue5
import com.brabevex.zenith.ui.unlmtdBlue7

/**
 * Draws the whole cart screen from the given state and hands navigation, item edits and proceeding
 * back to the caller through the listener and callbacks. isButtonLoading disables the proceed
 * button while it is true, and the item rows receive it as well.
 */
@Composable
fun CartScreen(
    modifier: Modifier = Modifier,
    data: UiState<CartResponse>?,
    itemModifierListener: ProductModifierListener,
    onNavigateToPlp: () -> Unit,
    onProceed: () -> Unit,
    onNavigate: (CatalogueDirection, Any?) -> Unit,
    isButtonLoading: Boolean = false,
    onBackClick: () -> Unit
) {
    // Global user state, read here for the city key and the last selected plan id used in the plan
    // lookup below.
    val zenithUser = ZenState.zenithUser
    // Get Plans State
    val configurationState = ZenState.configurations

    // Get Plans
    val plans: ZenithMeta.Configurations.Plans? = configurationState?.value?.subscriptionPlans?.let { pl ->
        pl[zenithUser?.value?.cityId?.let{it.toString()} ?: "1"]?.firstOrNull {
            // Picks the first plan in the city's list whose cityPlanId equals the user's last
            // selected plan id. For example, cityId 12 looks under the key "12", and a null cityId
            // falls back to the key "1". If no plan matches, or the city key is absent, plans is
            // null and the cart relies on the response alone.
            it?.cityPlanId == (zenithUser?.value?.unlmtd?.lastSelectedPlanId)
        }
    }

    // Reason the cart can't proceed, null when it can
    val caption = when (data) {
        is UiState.Success -> {
            // The action check is case-insensitive, so an item with action "delivery" and
            // isOutOfStock true blocks the cart. The out-of-stock check comes first, and a null or
            // empty item list gives the empty-cart message.
            if (data.data?.cartItems?.any { it?.action?.uppercase() == "DELIVERY" && it?.isOutOfStock == true } == true)
                "Please remove out of stock items"
            else if (data.data?.cartItems.isNullOrEmpty())
                "Your cart is empty"
            else null
        }
        else -> "Not allowed to proceed"
    }
    // Captured here so that the button's click handler, which runs outside composition, can show a
    // toast.
    val context = LocalContext.current
    // Remembered so the value survives recomposition; it starts null.
    val persistentCartData = remember { mutableStateOf<CartResponse?>(null) }

    // Controls the minimum tenure dialog; it is set true only by the proceed button, and only when
    // a popup config exists.
    val showPopup = remember { mutableStateOf(false) }
    if (showPopup.value) {
        // If the remote config has no popup at this point, nothing is drawn even though showPopup
        // is still true.
        RemoteConfig.unlmtdMinTenurePopup?.let { popupInfo ->
            LaunchedEffect(popupInfo) { EventHelper.minTenurePopupDisplayed() }
            // Remembered without keys, which is enough because it only touches showPopup and a
            // static event helper. It runs when the dialog is dismissed from outside its content,
            // logs the dismiss event and hides the dialog.
            val onDismissRequest = remember {
                {
                    EventHelper.minTenurePopupDismissed()
                    showPopup.value = false
                }
            }
            // With usePlatformDefaultWidth set to false, the dialog content chooses its own width
            // instead of the platform's default dialog width.
            Dialog(
                onDismissRequest = onDismissRequest,
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                // Missing title and description show as empty text, and a missing CTA falls back
                // to "Proceed" before it is uppercased.
                CartDialog(
                    modifier = Modifier,
                    title = popupInfo.title ?: "",
                    description = popupInfo.description ?: "",
                    ctaText = (popupInfo.cta ?: "Proceed").uppercase(),
                    onClick = remember(onProceed) {
                        {
                            // The dialog is hidden before onProceed runs, so it does not stay open
                            // while the caller handles proceeding. The lambda is re-created when
                            // onProceed changes, so the current callback is the one invoked.
                            showPopup.value = false
                            onProceed.invoke()
                        }
                    },
                    onDismissClick = remember {
                        { showPopup.value = false }
                    }
                )
            }
        }
    }

    // The scaffold's drawer offers catalogue, city change, help center and logout, and each of
    // these routes through onNavigate.
    ZenithTheme {
        ZenithScaffold(
            listener = CartScreenScaffoldListener(onBackClick, onNavigate),
            drawerOptions = mapOf(
                // Each drawer action is remembered per onNavigate, so the map holds stable
                // callbacks until that callback changes.
                DrawerOptions.BROWSE_CATALOGUE to remember(onNavigate) { PlpNavigationClick(onNavigate) },
                DrawerOptions.CHANGE_CITY to remember(onNavigate) { NavigateToCitySelectionClick(onNavigate) },
                DrawerOptions.HELP_CENTER to remember(onNavigate) { NavigateToHelpCenterClick(onNavigate) },
                DrawerOptions.LOGOUT to remember(onNavigate) {
                    {
                        // Logout carries Unit as its argument because there is nothing to pass
                        // along.
                        onNavigate(CatalogueDirection.LOGOUT, Unit)
                    }
                }
            ),
            currentCityName = ZenState.pincode.value?.toString() ?: "",
            bottomBar = {
                if (data !is UiState.Success) return@ZenithScaffold
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(top = 16.dp)
                ) {
                    // Shows the blocking reason when there is one and an empty string when
                    // proceeding is allowed.
                    Text(
                        text = caption ?: "",
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        style = TextStyleUtil.setColor(
                            ZenithTextStyle.P.montserrat.semiBold,
                            white
                        )
                    )
                    // The weighted spacer pushes the button to the row's end, whatever the
                    // caption's length.
                    Spacer(modifier = Modifier.weight(1f))
                    Button(
                        modifier = Modifier.padding(end = 16.dp),
                        onClick = {
                            if (caption != null) {
                                // The button stays tappable while a caption is set, so the tap
                                // explains the block instead of doing nothing.
                                Toast.makeText(context, caption, Toast.LENGTH_SHORT).show()
                            } else if (RemoteConfig.unlmtdMinTenurePopup != null) {
                                // The configured popup comes before proceeding, and its CTA then
                                // calls onProceed.
                                showPopup.value = true
                            } else {
                                // Reached only when nothing blocks the cart and no popup is
                                // configured.
                                onProceed()
                            }
                        },
                        enabled = !isButtonLoading,
                    ) {
                        // The label is fixed; while isButtonLoading is true the button is
                        // disabled, but the label does not change.
                        Text(
                            text = "PROCEED",
                            style = TextStyleUtil.setColor(
                                ZenithTextStyle.P.montserrat.bold,
                                white
                            )
                        )
                    }
                }
            }
        ) { scaffoldConfig ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(unlmtdBlue5)
                    .verticalScroll(rememberScrollState())
                    .padding(scaffoldConfig)
            ) {
                // Loading leaves the body empty, Success draws the cart, and an error or a null
                // state draws the placeholder. Note that the bottom bar above is drawn only for
                // Success.
                when (data) {
                    is UiState.Loading -> Unit
                    is UiState.Success -> {
                        AddedItems(
                            response = data.data,
                            persistentResponse = persistentCartData.value,
                            clearBanner = {
                                persistentCartData.value = null
                            },
                            isButtonLoading = isButtonLoading,
                            onNavigateToPlp = onNavigateToPlp,
                            plans = plans,
                            itemModifierListener = itemModifierListener
                        )
                    }
                    else -> CartErrorPlaceHolder()
                }
            }
        }
    }
}

/**
 * The cart body: title with the plan count, one row per cart item, the add-more banner while the
 * plan has room, and the payment breakup when the server sent one. A null response draws only the
 * title. persistentResponse and clearBanner belong to the added-to-cart banner, which the screen
 * never fills (nothing sets its persistent cart), so no banner is drawn.
 */
@Composable
private fun AddedItems(
    response: CartResponse?,
    persistentResponse: CartResponse?,
    clearBanner: () -> Unit,
    isButtonLoading: Boolean,
    onNavigateToPlp: () -> Unit,
    plans: ZenithMeta.Configurations.Plans?,
    itemModifierListener: ProductModifierListener
) {
    // A cap from the response takes priority over the selected plan's cap, and the title and the
    // add-more check both use this value.
    val totalAllowedItems = response?.cityPlan?.fupPolicy?.totalCap ?: plans?.totalCap
    // The plan name follows the same order: the response's plan label first, then the looked-up
    // plan's label.
    CartTitle(
        modifier = Modifier.padding(16.dp),
        addedItems = response?.totalCartItems,
        totalAllowedItems = totalAllowedItems,
        planName = response?.cityPlan?.plan?.label ?: plans?.label
    )
    // Null entries in the item list are skipped instead of being drawn as empty rows.
    response?.cartItems?.forEach { item ->
        item?.let {
            // Quantity and removal actions from each row go to itemModifierListener, which the
            // caller owns.
            CartProductItem(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                listener = itemModifierListener,
                data = it,
                isButtonLoading = isButtonLoading
            )
        }
    }
    // Missing counts are treated as 0. For example, 3 items with a cap of 5 shows the banner,
    // while 5 of 5 hides it, and a missing cap gives 0, so the banner is hidden.
    if (response != null && (response.totalCartItems ?: 0) < (totalAllowedItems ?: 0)) {
        AddMoreItems(modifier = Modifier.padding(16.dp), onClick = NavigateToPlpAction(onNavigateToPlp))
    }
    // The breakup is drawn only when the server sent payment particulars.
    response?.paymentParticulars?.let {
        CartBreakup(modifier = Modifier.padding(16.dp), data = it)
    }
}

/**
 * Shown for an error state or missing cart data.
 */
@Composable
private fun CartErrorPlaceHolder() {
    // Plain text with no retry action, so any retry has to come from elsewhere.
    Text(
        text = "Unable to load your cart. Please try again.",
        modifier = Modifier.padding(24.dp),
        style = TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.medium, white)
    )
}

/**
 * A full-width tappable banner inviting the user to add more products; the whole row, including
 * the gradient, calls onClick.
 */
@Composable
fun AddMoreItems(modifier: Modifier = Modifier, onClick: () -> Unit) {

    Row(
        modifier = modifier
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        unlmtdBlue7,
                        unlmtdPurple9
                    )
                )
            )
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text column all the width the icon does not use, so the plus icon
        // stays at the row's end and long text is cut with an ellipsis.
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 8.dp
                )
                .padding(vertical = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "You can still add some items",
                modifier = Modifier
                    .padding(bottom = 4.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyleUtil.setColor(
                    ZenithTextStyle.P.montserrat.semiBold,
                    white
                )
            )

            Text(
                text = "Explore our catalogue for more products",
                modifier = Modifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyleUtil.setColor(
                    ZenithTextStyle.Small.montserrat.regular,
                    white
                )
            )
        }
        // Its padding lines the icon up with the column's 16dp vertical padding.
        Image(
            painter = painterResource(R.drawable.ic_plus),
            contentDescription = "add more products",
            modifier = Modifier
                .padding(
                    end = 16.dp,
                    top = 16.dp,
                    bottom = 16.dp
                )
        )
    }
}

/**
 * Lists the payment breakup: the total due on the first row, then one row per non-null line item,
 * each as a label on the left and an amount on the right.
 */
@Composable
fun CartBreakup(
    modifier: Modifier = Modifier,
    data: PaymentBreakupDto
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) lets the label take the free width, which pushes the amount to the right
            // edge.
            Text(
                text = "Total".uppercase(),
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        end = 4.dp
                    ),
                style = TextStyleUtil.setColor(
                    ZenithTextStyle.P.montserrat.semiBold,
                    blue5
                )
            )
            // When a value is missing, the fallback string ":)" is shown in its place.
            Text(
                text = data.totalAmountDue?.displayValue ?: ":)",
                modifier = Modifier
                    .padding(
                        start = 4.dp
                    ),
                style = TextStyleUtil.setColor(
                    ZenithTextStyle.P.montserrat.semiBold,
                    blue5
                )
            )
        }
        // Each line item is spaced 16dp below the one before it and uses white medium text, which
        // sets it apart from the blue total.
        data.lineItems?.forEach { line ->
            line?.let {
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = line.description ?: ":)",
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                end = 4.dp
                            ),
                        style = TextStyleUtil.setColor(
                            ZenithTextStyle.P.montserrat.medium,
                            white
                        )
                    )
                    Text(
                        text = line.chargeAmount?.displayValue ?: ":)",
                        modifier = Modifier
                            .padding(
                                start = 4.dp
                            ),
                        style = TextStyleUtil.setColor(
                            ZenithTextStyle.P.montserrat.medium,
                            white
                        )
                    )
                }
            }
        }
    }
}

/**
 * Draws the "My Cart" heading and, when all three values are known, a plan usage line under it.
 */
@Composable
private fun CartTitle(modifier: Modifier = Modifier, addedItems: Int? = null, totalAllowedItems: Int? = null, planName: String? = null) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "My Cart",
            modifier = Modifier
                .padding(bottom = 16.dp),
            style = TextStyleUtil.setColor(
                ZenithTextStyle.H9.montserrat.semiBold,
                white
            )
        )

        // Any null value hides the whole usage line. For example, "Gold", 3 and 5 render as "Gold
        // Plan 3/5".
        if (addedItems != null && totalAllowedItems != null && planName != null) {
            Text(
                text = "$planName Plan $addedItems/$totalAllowedItems",
                modifier = Modifier,
                style = TextStyleUtil.setColor(
                    ZenithTextStyle.H14.montserrat.semiBold,
                    white
                )
            )
        }
    }
}

/**
 * Preview of the cart title, using a fixed plan name and item count.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun AddMoreItemsPrev() {
    ZenithTheme {
        // Repeats the plan lookup from CartScreen against the global state. When no plan resolves,
        // the cap is null and only the heading renders.
        val zenithUser = ZenState.zenithUser
        // Get Plans State
        val configurationState = ZenState.configurations

        // Get Plans
        val plans: ZenithMeta.Configurations.Plans? = configurationState?.value?.subscriptionPlans?.let { pl ->
            pl[zenithUser?.value?.cityId?.let{it.toString()} ?: "1"]?.firstOrNull {
                it?.cityPlanId == (zenithUser?.value?.unlmtd?.lastSelectedPlanId)
            }
        }
        // Only the cap comes from state here; the name and the count are fixed.
        CartTitle(
            planName = "MyStandard",
            totalAllowedItems = plans?.totalCap,
            addedItems = 3
        )
    }
}
