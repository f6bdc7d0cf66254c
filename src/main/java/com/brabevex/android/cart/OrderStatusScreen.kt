/*
 * Composables that wrap order-status content in the app theme and a surface, then pass the order
 * data and click handlers on to the matching content composables. The success screen first derives
 * rent and buy item data from the order summary. It counts buy products by line of product to
 * build a vertical label, and paints a vertical gradient behind its content. A shared bottom row
 * shows up to two uppercased buttons that split the width between them.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.mapper.toOrderStatusItemData
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.minty2
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.home.LineOfProduct
import com.brabevex.android.home.toLineOfProductEnum
import com.brabevex.android.network.cart.OrderSummaryDataDto
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.util.AgoraTheme
import java.util.Locale

@Composable
fun OrderStatusScreen(
    data: OrderSummaryDataDto?,
    offerData: OfferInfo?,
    retryPaymentClick: () -> Unit,
    continueShoppingClick: () -> Unit,
    trackOrderClick: () -> Unit,
    onKycClick: () -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    onDeeplinkNav: (String) -> Unit,
    onUpsellOfferClick: (OfferInfo) -> Unit,

    ) {
    AgoraTheme(themeType) {
        AgoraSurface(modifier = modifier) {
            // Arguments are passed by position, so their order must match
            // OrderStatusScreenContent's parameters; here continueShoppingClick comes before
            // retryPaymentClick, the reverse of this function's own parameter order.
            OrderStatusScreenContent(
                data,
                continueShoppingClick,
                retryPaymentClick,
                offerData,
                trackOrderClick,
                onKycClick,
                onDeeplinkNav,
                onUpsellOfferClick
            )
        }
    }
}

@Composable
fun OrderStatusSuccessScreen(
    data: OrderSummaryDataDto?,
    offerData: OfferInfo?,
    continueShoppingClick: () -> Unit,
    trackOrderClick: () -> Unit,
    onKycClick: () -> Unit,
    modifier: Modifier = Modifier,
    status: PaymentStatus,
    orderStatus: PaymentStatus,
    themeType: ThemeType = ThemeType.GENERIC,
    onDeeplinkNav: (String) -> Unit,
    onUpsellOfferClick: () -> Unit,
) {
    // Each value is null when data, its summary or that order part is null, so the content must
    // handle a missing rent or buy section.
    val rentDataSuccess = data?.summaryDataDto?.rentOrderDto?.toOrderStatusItemData()
    val buyDataSuccess = data?.summaryDataDto?.buyOrderDto?.toOrderStatusItemData()
    val products = data?.summaryDataDto?.buyOrderDto?.products

    // A null product or null lineOfProduct never equals BUY_NEW, so it is not counted; a null
    // products list falls back to 0.
    val buyNewItemCount = products?.count {
        it?.lineOfProduct?.toLineOfProductEnum() == LineOfProduct.BUY_NEW
    } ?: 0

    val buyRefurbishedItemCount = products?.count {
        it?.lineOfProduct?.toLineOfProductEnum() == LineOfProduct.BUY_REFURBISHED
    } ?: 0

    val checkBuyNew = buyNewItemCount > 0

    val checkBuyRefurbished = buyRefurbishedItemCount > 0

    // Buy verticals present in the order, joined into one label
    val verticalListValue = when {
        // For example, one new and two refurbished products give "buy_new, buy_refurb", while an
        // order with neither buy kind gives an empty label.
        checkBuyNew && checkBuyRefurbished -> "buy_new, buy_refurb"
        checkBuyNew -> "buy_new"
        checkBuyRefurbished -> "buy_refurb"
        else -> ""
    }

    // The context is read here because composition locals can only be read during composition; it
    // is then handed to the content as a plain value.
    val context = LocalContext.current

    AgoraTheme(themeType) {
        // With the end offset at infinite y and x fixed at 0, the gradient runs straight down,
        // from minty2 at the top to white over the surface's height.
        AgoraSurface(
            modifier = modifier.background(
                brush = Brush.linearGradient(
                    colors = listOf(minty2, white),
                    start = Offset.Zero,
                    end = Offset(x = 0f, y = Float.POSITIVE_INFINITY)
                )
            )
        ) {
            // Positional arguments again, so reordering this function's parameters or the
            // content's requires updating this call to match.
            OrderStatusSuccessScreenContent(
                continueShoppingClick,
                data,
                offerData,
                onUpsellOfferClick,
                orderStatus,
                rentDataSuccess,
                buyDataSuccess,
                status,
                context,
                onDeeplinkNav,
                verticalListValue,
                onKycClick
            )
        }
    }
}

@Composable
fun OrderStatusItem(
    data: OrderStatusItemData,
    modifier: Modifier = Modifier,
    onCtaClick: (String) -> Unit,
    orderStatus: PaymentStatus = PaymentStatus.COMPLETED,
    themeType: ThemeType = ThemeType.GENERIC,
) {

    AgoraTheme(themeType) {
        AgoraSurface(modifier = modifier) {
            OrderStatusItemContent(data, orderStatus, onCtaClick)
        }
    }
}

@Composable
private fun TempPrev() {
    AgoraTheme() {
    }
}

@Composable
fun OrderStatusBottomButtons(
    buttonOneText: String?,
    buttonOneClick: () -> Unit,
    buttonTwoText: String? = "",
    buttonTwoClick: () -> Unit = {},
    modifier: Modifier = Modifier,

    ) {

    // Padding is added to the caller's modifier, so any modifier passed in applies outside this
    // 24dp side and 32dp bottom inset.
    val bottomButtonModifier = modifier
        .padding(
            start = 24.dp,
            top = 0.dp,
            end = 24.dp,
            bottom = 32.dp
        )

    Row(
        modifier = bottomButtonModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {

        // Button one appears only with non-empty text. When button two has no text, button one
        // takes 40dp of extra side padding so the lone button does not span the full row.
        if (!buttonOneText.isNullOrEmpty()) {
            BlueShadowButton(
                text = buttonOneText.uppercase(Locale.ROOT),
                onClick = {
                    buttonOneClick()
                },
                isFilled = true,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = if (buttonTwoText.isNullOrEmpty()) 40.dp else 0.dp),
            )
        }


        // The spacer is added only alongside button two. Both buttons use weight(1f), so together
        // they split the width left after the 20dp gap equally.
        if (!buttonTwoText.isNullOrEmpty()) {
            Spacer(modifier = Modifier.width(20.dp))
            BlueShadowButton(
                text = buttonTwoText.uppercase(Locale.ROOT),
                onClick = {
                    buttonTwoClick()
                },
                isFilled = false,
                modifier = Modifier
                    .weight(1f),
            )
        }
    }
}
