/*
 * Builds the product detail page in Compose, plus the buttons, spec rows and quantity steppers it
 * reuses. PdpScreen turns the product, cart and add-to-cart LiveData of CatalogueViewModel into
 * Compose state. It picks this product's cart entry out of the cart response and hands these State
 * holders to PdpScreenBodyContent inside ZenithScaffold. Side effects run through keyed
 * LaunchedEffects: a one-time product and cart load, an analytics event when the product arrives,
 * and a toast for new add-to-cart errors. The smaller composables are stateless: callers pass a
 * quantity or loading flag in and get click callbacks back, and the previews render them in the
 * dark theme.
 */
package com.brabevex.zenith.plp.screen

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.livedata.observeAsState
import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.android.common.ui.theme.TextStyleUtil as CommonTextStyleUtil
import com.brabevex.zenith.ui.gray20
import com.brabevex.android.common.ui.theme.unlmtdPrimaryPurple
import com.brabevex.android.common.ui.theme.unlmtdPurple2
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.catalogue.CartItemDto
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.catalogue.PdpResponse
import com.brabevex.zenith.R
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.component.DrawerOptions
import com.brabevex.zenith.ui.component.ScaffoldListener
import com.brabevex.zenith.ui.component.ZenithScaffold
import com.brabevex.zenith.ui.unlmtdLightText
import com.brabevex.zenith.ui.unlmtdPurple11
import com.brabevex.zenith.util.Const

/**
 * A non-null data means the subscription flow, which changes the analytics route and adds a plan
 * id to the cart request. productId is compared as a string against each cart item's numeric
 * product id.
 */
@Composable
fun PdpScreen(
    productId: String,
    modifier: Modifier = Modifier,
    viewModel: CatalogueViewModel,
    data: SubscriptionDiyData? = null,
    category: String,
    onNavigate: (CatalogueDirection, Any?) -> Unit,
    onBackClick:()->Unit
) {
    // Holds null until the LiveData first emits, then each new value recomposes the screen.
    val pdpState = viewModel.productData.observeAsState()
    // Remembered, so the last matched cart entry survives recompositions in which the cart
    // response is not a Success.
    val cartItem = remember { mutableStateOf<CartItemDto?>(null) }
    val showLoader = remember { mutableStateOf(false) }
    // True while either the cart fetch or an add-to-cart call is Loading. It reads the LiveData
    // values directly each composition, and the states observed just below are what trigger those
    // recompositions.
    val isLoading = viewModel.getCartResponse?.value is UiState.Loading ||
            viewModel.addToCartResponse?.value is UiState.Loading
    // Written on every composition, so the body content reading this holder always sees the
    // current flag.
    showLoader.value = isLoading

    val addToCartResponse = viewModel.addToCartResponse.observeAsState()
    val getCartResponse = viewModel.getCartResponse.observeAsState()
    val context = LocalContext.current

    // Takes the last matching entry: with cart items for product ids 12, 34, 12 and productId
    // "12", the second id-12 item is chosen. With no match the result is null. Null, Loading or
    // Error keep the previous value, so a refresh does not clear a known entry.
    cartItem.value = when (getCartResponse.value) {
        is UiState.Success -> (getCartResponse.value as UiState.Success<CartResponse?>).data?.cartItems?.lastOrNull {
                cartItem ->
            cartItem?.product?.id?.toString() == productId
        }
        else -> cartItem.value
    }

    // Keyed on Unit, so the loads start once when PdpScreen enters composition and again only
    // after it leaves and returns.
    LaunchedEffect(key1 = Unit) {
        val catalogueDataSource = ZenithNetLink.catalogueDataSource
        // Missing pincode or city falls back to Const.DEFAULT_PIN_CODE and the literal "1"; both
        // go to getProduct as strings.
        val pinCode = ZenState.pincode.value?.toString() ?: Const.DEFAULT_PIN_CODE
        val cityId = ZenState.cityId.value?.toString() ?: "1"
        viewModel.getProduct(
            catalogueDataSource,
            pincode = pinCode,
            cityId = cityId,
            productId = productId
        )

        // Fetches the cart only when no cart response is held yet, so returning to the screen
        // reuses an already loaded cart.
        if (getCartResponse.value == null) {
            val cartCityId = ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT
            val cartPinCode = ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT
            val planId = data?.subscriptionPlanId
            // Becomes -1 when there is no user, no unlmtd data or no last selected plan, and is
            // sent as the string "-1".
            val subscriptionId = ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId ?: -1
            // Arguments are positional: city, pincode and subscription id as strings, a true flag,
            // the plan id (null outside the subscription flow), the data source and two empty
            // callbacks.
            viewModel.getCart(
                cartCityId.toString(),
                cartPinCode.toString(),
                subscriptionId.toString(),
                true,
                planId,
                ZenithNetLink.catalogueDataSource,
                {},
                {}
            )
        }
    }
    // Runs each time the product state changes but logs only for Success. isInStock is true only
    // when data is present and isOutOfStock is exactly false, so null data or a null flag logs
    // false.
    LaunchedEffect(pdpState.value) {
        if (pdpState.value is UiState.Success) {
            EventHelper.productDetailsLoaded(
                route = if (data == null) "checkout" else "subscriptions",
                productId = productId,
                productCategory = category,
                isInStock = pdpState.value is UiState.Success<*> && (pdpState.value as UiState.Success<PdpResponse>).data?.isOutOfStock == false
            )
        }
    }
    // Keyed on the add-to-cart state, so the toast is shown when that state changes to an Error,
    // not on each recomposition. The state held on entering the screen is skipped, so a re-entry
    // does not repeat an earlier error.
    val addToCartOnEntry = remember { addToCartResponse.value }
    LaunchedEffect(addToCartResponse.value) {
        // Compares identity rather than equality. The Error object held on entry never toasts, but
        // any new Error instance does, even one with the same message.
        if (addToCartResponse.value is UiState.Error && addToCartResponse.value !== addToCartOnEntry) {
            Toast.makeText(
                context,
                (addToCartResponse.value as UiState.Error).message,
                Toast.LENGTH_LONG
            ).show()
        }
    }
    // A new listener is built on each composition from the same two callbacks.
    val listener: ScaffoldListener = PdpScaffoldListener(onBackClick, onNavigate)
    ZenithTheme {
        // Each drawer option maps to a navigation action; logout is an inline lambda that
        // navigates with a null argument. currentCityName is given the pincode text, or an empty
        // string when none is set.
        ZenithScaffold(
            listener = listener,
            drawerOptions = mapOf(
                DrawerOptions.BROWSE_CATALOGUE to PdpPlpNavigateAction(onNavigate),
                DrawerOptions.CHANGE_CITY to PdpCityNavigateAction(onNavigate),
                DrawerOptions.CART to PdpCartNavigateAction(onNavigate),
                DrawerOptions.NAVIGATE_TO_BRABEVEX to PdpRentalNavigateAction(onNavigate),
                DrawerOptions.HELP_CENTER to PdpHelpCenterAction(onNavigate),
                DrawerOptions.LOGOUT to {
                    onNavigate(CatalogueDirection.LOGOUT, null)
                },
            ),
            currentCityName = ZenState.pincode.value?.toString() ?: ""
        ) {
            // The State holders are passed instead of their values, so the body content reads the
            // latest product and loader state itself.
            PdpScreenBodyContent(
                modifier = modifier,
                pdpData = pdpState,
                currentProductAsCartItem = cartItem,
                isButtonLoading = showLoader,
                onNavigate = onNavigate,
                productId = productId,
                subscriptionDiyData = data,

                viewModel = viewModel,
                context = context,
                category = category
            )(it)

        }
    }

}



/**
 * Shows a key in purple on the left and a value in white on the right, pushed apart by
 * SpaceBetween. An 8dp gap stays after the key, and a dashed line sits 8dp below the row.
 */
@Composable
fun SpecLineItem(
    key: String,
    value: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = 5.dp,
                ), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top
        ) {
            Text(key, modifier = Modifier.padding(
                end = 8.dp,

            ),
                style = TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.regular, unlmtdPurple2)
            )
            Text(
                value,
               style = TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.regular, white)
            )
        }
        DashedLine(unlmtdPurple2, 1.dp, 4f, Modifier.padding(top = 8.dp))
    }

}
/**
 * Draws a full-width 48dp pill. isEnabled only changes the look, a half-alpha background and
 * 0.8-alpha text; it does not stop clicks.
 */
@Composable
fun ZenithBasicButton(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,

    onClick: () -> Unit,

    ) {
    // Clicks are dropped while isLoading is true, so a pending action cannot be fired again from
    // this button.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(
                if (isEnabled) unlmtdPrimaryPurple else unlmtdPrimaryPurple.copy(
                    alpha = 0.5f
                ), shape = RoundedCornerShape(
                    24.dp
                )
            )
            .clickable(onClick = {
                if (!isLoading) {
                    onClick()
                }

            }),
        contentAlignment = Alignment.TopStart,
    ) {
        // The spinner and the label fade in and out against each other, so both can be visible
        // briefly while the flag changes.
        AnimatedVisibility(
            visible = isLoading,
            modifier = Modifier.align(
                Alignment.Center,
            ),
            enter = fadeIn(),
            exit = fadeOut()
        )
        {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(
                        8.dp,
                    )
                    .align(
                        Alignment.Center,
                    )
                    .size(24.dp),
                color = white,
                strokeWidth = 2.dp,
            )
        }
        AnimatedVisibility(
            visible = isLoading.not(),
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            enter = fadeIn(),
            exit = fadeOut(),

        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is upper-cased and kept to one line with an ellipsis; takeIf yields
                // 1.0 alpha when enabled, otherwise 0.8.
                Text(
                    text = text.uppercase(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CommonTextStyleUtil.setTextAlignment(
                        TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.semiBold, white.copy(
                            alpha = 1.0f.takeIf { isEnabled } ?: 0.8f)),
                        TextAlign.Center
                    ),

                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )
            }
        }
    }
}

/**
 * Lays out a minus icon, the quantity and a plus icon in a 48dp full-width pill. No bound is
 * checked on the quantity; the callbacks decide what a tap does. While loading, both taps are
 * ignored and the number is swapped for a pulsing placeholder.
 */
@Composable
fun QuantityModifierPdp(
    modifier: Modifier = Modifier,
    itemQuantity: Int,
    onIncrementClick: () -> Unit,
    onDecrementClick: () -> Unit,
    isLoading: Boolean = false
) {
    Card(
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        border = BorderStroke(1.dp, unlmtdLightText)
    ){
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .background(unlmtdPurple11)
                .padding(horizontal = 8.dp, vertical = 4.dp)
        ) {
            Image(
                painterResource(id = R.drawable.ic_minus_no_circle),
                contentDescription = "Decrement Button",
                modifier = Modifier
                    .padding(start = 8.dp, end = 24.dp)
                    .clickable(onClick = {
                        if (isLoading.not()) {
                            onDecrementClick()
                        }
                    })
            )
            AnimatedVisibility(
                visible = isLoading,
                enter = slideInVertically(),
                exit = slideOutVertically(),
                modifier = Modifier
                    .height(32.dp)
                    .padding(8.dp),
            ) {
                // The placeholder fades from gray20 to white in 500ms and back again, so one full
                // pulse takes 1000ms.
                val infiniteTransition = rememberInfiniteTransition(label = "")
                val color by infiniteTransition.animateColor(
                    initialValue = gray20,
                    targetValue = white,
                    animationSpec = infiniteRepeatable(
                        animation = tween(500, easing = EaseInOut),
                        repeatMode = RepeatMode.Reverse,
                    ), label = ""
                )
                Card(
                    elevation = 0.dp,
                    shape = RoundedCornerShape(24.dp),
                    backgroundColor = color,
                    modifier = Modifier
                        .height(32.dp)
                        .padding(8.dp),
                ) {

                }
            }
            AnimatedVisibility(
                visible = isLoading.not(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Text(itemQuantity.toString())
            }

            Image(
                painterResource(id = R.drawable.ic_plus_no_circle),
                contentDescription = "Increment Button",
                modifier = Modifier
                    .padding(start = 24.dp, end = 8.dp)
                    .clickable(onClick = {
                        if (isLoading.not()) {
                            onIncrementClick()
                        }
                    })
            )
        }
    }
}

/**
 * Same stepper behaviour as QuantityModifierPdp, but 38dp tall and without fillMaxWidth, so its
 * width comes from its content unless the modifier sets one.
 */
@Composable
fun DiyQuantityModifier(
    modifier: Modifier = Modifier,
    itemQuantity: Int,
    onIncrementClick: () -> Unit,
    onDecrementClick: () -> Unit,
    isLoading: Boolean = false
) {
    Card(
        modifier = modifier
            .height(38.dp),
        shape = RoundedCornerShape(24.dp),
        border = BorderStroke(1.dp, unlmtdLightText)


    ){
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .background(unlmtdPurple11)
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        Image(
            painterResource(id = R.drawable.ic_minus_no_circle),
            contentDescription = "Decrement Button",
            modifier = Modifier
                .padding(start = 8.dp, end = 24.dp)
                .clickable(onClick = {
                    if (isLoading.not()) {
                        onDecrementClick()
                    }
                })
        )
        AnimatedVisibility(
            visible = isLoading,
            enter = slideInVertically(),
            exit = slideOutVertically(),
            modifier = Modifier
                .height(32.dp)
                .padding(8.dp),
        ) {
            // Same 500ms reversing pulse as the full-size stepper, shown in place of the number
            // while loading.
            val infiniteTransition = rememberInfiniteTransition(label = "")
            val color by infiniteTransition.animateColor(
                initialValue = gray20,
                targetValue = white,
                animationSpec = infiniteRepeatable(
                    animation = tween(500, easing = EaseInOut),
                    repeatMode = RepeatMode.Reverse,
                ), label = ""
            )
            Card(
                elevation = 0.dp,
                shape = RoundedCornerShape(24.dp),
                backgroundColor = color,
                modifier = Modifier
                    .height(32.dp)
                    .padding(8.dp),
            ) {

            }
        }
        AnimatedVisibility(
            visible = isLoading.not(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Text(itemQuantity.toString())
        }

        Image(
            painterResource(id = R.drawable.ic_plus_no_circle),
            contentDescription = "Increment Button",
            modifier = Modifier
                .padding(start = 24.dp, end = 8.dp)
                .clickable(onClick = {
                    if (isLoading.not()) {
                        onIncrementClick()
                    }
                })
        )
    }
}
}
/**
 * Shows the enabled, idle button with its label.
 */
@ZenithPreviewDark
@Composable
private fun ZenithBasicButtonPreview() {
    ZenithTheme {
    ZenithBasicButton(
        text = "Button",
        isEnabled = true,
        isLoading = false,
        onClick = {}
    )
    }
}

/**
 * Shows the loading state, with the spinner in place of the label.
 */
@ZenithPreviewDark
@Composable
private fun ZenithBasicButtonPreview2() {
    ZenithTheme {
    ZenithBasicButton(
        text = "Button",
        isEnabled = true,
        isLoading = true,
        onClick = {}
    )
    }
}



/**
 * Shows the stepper idle, with quantity 1 and both icons active.
 */
@ZenithPreviewDark
@Composable
private fun QuantityModifierPdpPreview() {
    ZenithTheme {
    QuantityModifierPdp(
        modifier = Modifier,
        itemQuantity = 1,
        onIncrementClick = {},
        onDecrementClick = {},
        isLoading = false
    )
    }
}

/**
 * Shows the stepper loading, with the pulsing placeholder instead of the number.
 */
@ZenithPreviewDark
@Composable
private fun QuantityModifierPdpPreview2() {
    ZenithTheme {
    QuantityModifierPdp(
        modifier = Modifier,
        itemQuantity = 1,
        onIncrementClick = {},
        onDecrementClick = {},
        isLoading = true
    )
    }
}

/**
 * Shows one spec row with its dashed separator.
 */
@ZenithPreviewDark
@Composable
fun SpecLineItemPreview() {
    ZenithTheme {
        SpecLineItem(
            key = "Key",
            value = "Value"
        )
    }
}
