/*
 * Builds the cart's buy section in Jetpack Compose: a quantity stepper with a low-stock badge,
 * out-of-stock and notify buttons, a tenure dropdown for rented items, a collapsible cost breakup
 * and an offers card. CartBuySection wraps the content in AgoraTheme and AgoraSurface and creates
 * the expanded flag that it passes down. Each composable reads caller-supplied data and reports
 * taps only through its callback lambdas, so the caller owns all cart changes. The expand and
 * collapse flags are held locally with remember, so they survive recomposition but reset when the
 * composable leaves composition.
 */
package com.brabevex.android.widget

import android.view.HapticFeedbackConstants
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowCircleRight
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.cart.AppliedOfferData
import com.brabevex.android.cart.CartBreakup
import com.brabevex.android.cart.CartBuyData
import com.brabevex.android.cart.CostBreakupLineItem
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.common.ui.theme.green6
import com.brabevex.android.common.ui.theme.green7
import com.brabevex.android.common.ui.theme.minty5
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.red7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.theme.yellow3
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.CartBuyItemModifierClickListener
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.pdp.component.TextBadgeWithOutline
import com.brabevex.android.util.AgoraTheme

/**
 * Entry point for the buy section. The modifier is applied only to the surface, and the theme type
 * picks the AgoraTheme variant. Every other argument is forwarded unchanged to
 * CartBuySectionContent.
 */
@Composable
fun CartBuySection(
    data: CartBuyData,
    recommendedList: Map<String, List<RelatedProduct>>? = null,
    cartBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    onRemoveClick: (item: CartBuyItem) -> Unit,
    onVasClick: (VasWidgetData, cartVasItemData: CartVasItemData) -> Unit,
    onRemoveOfferClick: () -> Unit,
    onOffersClick: () -> Unit,
    onAddOnsClick: (List<CartAddOnItem>) -> Unit,
    onReplaceItemClick: ((CartBuyItem) -> Unit)? = null,
    onCartImageClick: (redirectLink: String) -> Unit,
    onBreakupToggled: (offerCode: String, offerCodeType: String) -> Unit = { _, _ -> },
    onBottomSheetCtaClick: () -> Unit,
    onLiquidationProgressClicked: () -> Unit,
    onCartBreakupHeightChange: (height: Float) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    // Starts expanded. It is passed as a MutableState rather than a Boolean so the content can
    // both read it and flip it.
    val isExpanded = remember { mutableStateOf(true) }
    AgoraTheme(type = type) {
        AgoraSurface(modifier = modifier) {
            // Arguments are positional, so their order must match CartBuySectionContent's
            // parameter list. onOffersClick, onRemoveOfferClick, onBottomSheetCtaClick and
            // onLiquidationProgressClicked are all () -> Unit, so swapping two of them would still
            // compile but would wire taps to the wrong handler.
            CartBuySectionContent(
                data,
                isExpanded,
                onOffersClick,
                onRemoveOfferClick,
                onCartBreakupHeightChange ,
                onBreakupToggled,
                onBottomSheetCtaClick,
                onLiquidationProgressClicked,
                recommendedList,
                onRemoveClick,
                onCartImageClick,
                onReplaceItemClick,
                onAddOnsClick,
                cartBuyItemModifierClickListener,
                onVasClick
            )
        }
    }
}

/**
 * Quantity stepper made of minus, count and plus controls. When isEnabled is false, the whole
 * stepper and its badge are drawn at 0.2 alpha and no click handlers are attached.
 */
@Composable
fun CartItemModifier(
    modifier: Modifier = Modifier,
    itemQuantity: Int,
    availableQuantity: Int,
    onIncrementClick: () -> Unit,
    onDecrementClick: () -> Unit,
    onRemoveClick: () -> Unit,
    isEnabled: Boolean,
) {
    // The badge appears only when 1 to 5 units remain: 3 gives "Only 3 left", while 0, 6 or a
    // negative value gives no badge.
    val availableQuantityText =
        if (availableQuantity in 1..5) "Only $availableQuantity left" else null
    // Zero stock blocks increments and fades the plus icon to 0.3 alpha, but the minus control
    // keeps working.
    val exhaustedMaxState = availableQuantity == 0
    val view = LocalView.current
    // Alpha is set on the outer Box so that it dims both the card and the overlaid badge.
    Box(
        modifier = Modifier.alpha(if (!isEnabled) 0.2f else 1.0f)
    ) {
        // The caller's modifier goes on the card, not the Box. The 16 dp bottom padding makes the
        // Box taller than the card, and the BottomCenter badge sits across that gap.
        Card(
            modifier = modifier
                .padding(bottom = 16.dp),
            shape = RoundedCornerShape(24.dp),
            border = BorderStroke(1.dp, minty7),
        ) {
            Row(
                modifier = Modifier
                    .background(color = Color.White)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.Remove,
                    contentDescription = "",
                    modifier = Modifier
                        .background(color = white)
                        .run {
                            // run lets clickable be added only when enabled; otherwise the
                            // modifier is returned unchanged and taps do nothing.
                            if (isEnabled) {
                                clickable {
                                    // Minus never takes the count to zero itself. At quantity 1 it
                                    // calls onRemoveClick, and at 2 it calls onDecrementClick,
                                    // letting the caller set 1.
                                    if (itemQuantity == 1) {
                                        onRemoveClick()
                                    } else {
                                        onDecrementClick()
                                    }
                                }
                            } else {
                                this
                            }
                        },
                    tint = minty7
                )
                Text(
                    text = itemQuantity.toString(),
                    modifier = Modifier
                        .padding(start = 16.dp),
                    style = AgoraTextStyle.Small.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest)
                )
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = "",
                    modifier = Modifier
                        .run {
                            // clickable comes before padding in the chain, so the 16 dp start gap
                            // is part of the plus icon's tap area.
                            if (isEnabled) {
                                clickable {
                                    // The haptic fires on every enabled tap, even when stock is
                                    // exhausted and onIncrementClick is skipped.
                                    view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                                    if (!exhaustedMaxState) {
                                        onIncrementClick()
                                    }
                                }
                            } else {
                                this
                            }
                        }
                        .padding(start = 16.dp)
                        .alpha(if (exhaustedMaxState) 0.3f else 1.0f),
                    tint = minty7
                )
            }
        }
        // Drawn after the card inside the Box, so the badge layers on top of it.
        if (availableQuantityText != null) {
            TextBadgeWithOutline(
                modifier = Modifier.align(Alignment.BottomCenter),
                text = availableQuantityText
            )
        }

    }

}

/**
 * A static badge on a rounded card with no click handling.
 */
@Composable
fun OutOfStockButton(modifier: Modifier = Modifier) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(24.dp)
    ) {
        TextBadgeWithOutline(
            text = "Out of stock",
            bgColor = minty7
        )
    }
}

/**
 * Full-width pill that calls onNotifyClick when tapped anywhere on the card.
 */
@Composable
fun NotifyButton(
    onNotifyClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.clickable(onClick = onNotifyClick).fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        backgroundColor = Color.White,
        border = BorderStroke(1.dp, minty7)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(vertical = 4.dp, horizontal = 16.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.cart_notify_icon),
                contentDescription = "",
                modifier = Modifier.padding(end = 8.dp)
            )
            Text(
                text = "Notify me",
                style = AgoraTextStyle.Small.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
            )
        }
    }
}

/**
 * Rounded card for a rented item's tenure, inside an ExposedDropdownMenuBox. TenureDropdownContent
 * receives only the listener and the item, not the expanded flag.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TenureDropdown(
    cartRentItem: CartRentItem,
    modifier: Modifier = Modifier,
    cartRentItemModifierClickListener: CartRentItemModifierClickListener
) {
    // Starts collapsed. It is local to this composable, so each rented item has its own flag.
    val isExpanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = isExpanded.value,
        // Toggles the current state; the requested value is ignored
        onExpandedChange = { isExpanded.value = isExpanded.value.not() },
        modifier = modifier
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            backgroundColor = Color.White,
            border = BorderStroke(1.dp, minty7)
        ) {
            TenureDropdownContent(cartRentItemModifierClickListener, cartRentItem)
        }
    }
}

/**
 * Collapsible cost breakup with an optional total row and savings row below it.
 * showBreakupByDefault is read only when the state is first remembered, because remember has no
 * key; later changes to the argument do not reopen or close the panel.
 */
@Composable
fun CostSectionBreakup(
    data: CartBreakup,
    modifier: Modifier = Modifier,
    showBreakupByDefault: Boolean = false
) {
    val isExpanded = remember { mutableStateOf(showBreakupByDefault) }
    // animateContentSize sits before padding, so the height change animates smoothly when the line
    // items are shown or hidden.
    Column(
        modifier = modifier
            .background(gray2)
            .animateContentSize()
            .padding(start = 24.dp, top = 24.dp, end = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Cost Breakup",
                style = AgoraTextStyle.H14.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
            )
            // Only the chevron toggles the panel, not the title. It is drawn at 0° when expanded
            // and rotated 180° when collapsed.
            Image(painter = painterResource(id = R.drawable.cart_open_chevron),
                contentDescription = "",
                modifier = Modifier
                    .clickable { isExpanded.value = isExpanded.value.not() }
                    .rotate(if (isExpanded.value) 0f else 180f)
            )
        }
        if (isExpanded.value) {
            // Each inner list is one group. The first group is drawn directly, and every later
            // group is preceded by a dashed separator, so three groups give two dashed lines. An
            // empty later group still draws its separator.
            data.cartLineItems.forEachIndexed { index: Int, costBreakupLineItems: List<CostBreakupLineItem> ->
                if (index == 0) {
                    costBreakupLineItems.forEach { CostBreakupLineItem(it) }
                } else {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        DashedLine(
                            color = gray4,
                            height = 1.dp,
                            dashWidth = 10f,
                            modifier = Modifier.padding(bottom = 8.dp)
                        )
                        costBreakupLineItems.forEach { CostBreakupLineItem(it) }
                    }
                }
            }
        }
        // The total row ignores the expanded flag and stays visible whenever its display text is
        // non-empty.
        if (data.totalAmount.displayText.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Total Payable",
                    style = AgoraTextStyle.P.workSans.medium.setColor(
                        AgoraTheme.colors.textDarkest
                    )
                )
                Text(
                    text = data.totalAmount.displayText,
                    style = AgoraTextStyle.P.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest)
                )
            }
        }
        // The savings message is likewise shown regardless of expansion, and only when the saved
        // amount has display text.
        if (data.savedAmount.displayText.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.cart_breakup_confetti),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 6.dp)
                )
                Text(
                    text = "Yay ! You are saving a total of ${data.savedAmount.displayText}",
                    style = AgoraTextStyle.Tiny.workSans.regular.setColor(green7)
                )
            }
        }
    }
}

/**
 * One label and price row whose text styles come entirely from the data. The label's weight of 1
 * lets long labels wrap while the price keeps its natural width at the right edge.
 */
@Composable
fun CostBreakupLineItem(itemData: CostBreakupLineItem, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = itemData.lineItemText,
            modifier = Modifier.weight(1f),
            style = itemData.lineItemTextStyle
        )
        Text(text = itemData.lineItemPrice.displayText, style = itemData.lineItemPriceTextStyle)
    }
}

/**
 * Offers card: tapping the card calls onClick. The right-hand action row shows either "Remove" or
 * the number of available offers, and an error line appears below when one is set.
 */
@Composable
fun OffersAndDiscountCard(
    appliedOfferData: AppliedOfferData,
    offerCount: Int,
    onClick: () -> Unit,
    onRemoveOfferClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val cardShape = RoundedCornerShape(16.dp)
    Card(
        modifier = modifier.clickable(onClick = onClick),
        shape = cardShape,
        backgroundColor = yellow3,
        elevation = 0.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.cart_offer_icon),
                        contentDescription = "",
                        modifier = Modifier.padding(end = 8.dp)
                    )
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Shows the applied code when it is non-null and non-empty; otherwise it
                        // shows the generic title.
                        Text(
                            text = if (!appliedOfferData.code.isNullOrEmpty() && appliedOfferData.code != "") appliedOfferData.code else "Offers & Discounts",
                            modifier = Modifier.padding(end = 2.dp),
                            style = AgoraTextStyle.P.workSans.medium.setColor(
                                AgoraTheme.colors.textDarkest
                            )
                        )

                        // The saved line requires positive savings and an error that is non-null
                        // and empty. With savings of 50 and error "" it shows, but with a null
                        // error it stays hidden even though the error row below is also skipped.
                        if (appliedOfferData.savings != null && appliedOfferData.savings.value > 0.0 && appliedOfferData.error != null && appliedOfferData.error.isEmpty()) {
                            Text(
                                text = "Saved ${appliedOfferData.savings.displayText}",
                                style = AgoraTextStyle.Tiny.workSans.medium.setColor(green6)
                            )
                        }
                    }
                }
                // This row has its own clickable, which takes taps in its area. A removable
                // applied code calls onRemoveOfferClick first and then onClick; any other state
                // calls only onClick.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .clickable {
                            if (!appliedOfferData.code.isNullOrEmpty() && appliedOfferData.code != "" && appliedOfferData.canRemoveCoupon)
                                onRemoveOfferClick()
                            onClick()
                        }
                ) {
                    // The label depends on canRemoveCoupon, but the icon below checks only the
                    // code. For example, with code "X", canRemoveCoupon false and offerCount 3,
                    // the row reads "3 Available" next to a Cancel icon.
                    Text(
                        text = if (!appliedOfferData.code.isNullOrEmpty() && appliedOfferData.code != "" && appliedOfferData.canRemoveCoupon) "Remove" else "$offerCount Available",
                        modifier = Modifier.padding(end = 8.dp),
                        style = AgoraTextStyle.Tiny.workSans.medium.setColor(AgoraTheme.colors.text)
                    )
                    Icon(
                        imageVector = if (!appliedOfferData.code.isNullOrEmpty() && appliedOfferData.code != "")
                            Icons.Filled.Cancel else Icons.Filled.ArrowCircleRight,
                        contentDescription = "",
                        tint = minty5
                    )
                }
            }
            // A null or empty error shows nothing. Any other error shows a centred red message.
            if (!appliedOfferData.error.isNullOrEmpty()) {
                Row(
                    modifier = Modifier.padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = appliedOfferData.error ?: "",
                        modifier = Modifier
                            .padding(start = 8.dp, top = 4.dp, end = 8.dp)
                            .fillMaxWidth(),
                        style = AgoraTextStyle.Tiny.workSans.medium.setColor(red7)
                            .setTextAlignment(TextAlign.Center)
                    )
                }
            } else {
                // The empty row only adds 12 dp of bottom space when there is no error.
                Row(
                    modifier = Modifier.padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {}
            }
        }
    }
}
