/*
 * Draws the foldable cart and order-summary sections, with every header going through the private
 * CartSectionHeader: a title, an item count, a total and an arrow. The isExpanded MutableState
 * belongs to the caller. The header's click handler and arrow use it, and the buy section's
 * AnimatedVisibility reads it, so the arrow and the shown content follow the same value. Buy
 * content comes from CartBuyVisibilityContent, and the tenure row hands taps to the rent item
 * listener.
 */
package com.brabevex.android.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.CartBuyData
import com.brabevex.android.cart.CartRentData
import com.brabevex.android.cart.OrderSummaryScreenData
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.component.CartBuyItemModifierClickListener
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.util.AgoraTheme

/**
 * Buy section of the cart, laid out like the rent section (CartRentSectionBody): a header card
 * that toggles isExpanded, and under it, while expanded, the items, VAS and offers card of
 * CartBuyVisibilityContent.
 */
@Composable
internal fun CartBuySectionContent(
    data: CartBuyData,
    isExpanded: MutableState<Boolean>,
    onOffersClick: () -> Unit,
    onRemoveOfferClick: () -> Unit,
    onCartBreakupHeightChange: (Float) -> Unit,
    onBreakupToggled: (String, String) -> Unit,
    onBottomSheetCtaClick: () -> Unit,
    onLiquidationProgressClicked: () -> Unit,
    recommendedList: Map<String, List<RelatedProduct>>?,
    onRemoveClick: (CartBuyItem) -> Unit,
    onCartImageClick: (String) -> Unit,
    onReplaceItemClick: ((CartBuyItem) -> Unit)?,
    onAddOnsClick: (List<CartAddOnItem>) -> Unit,
    cartBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    onVasClick: (VasWidgetData, CartVasItemData) -> Unit
) {
    // The 8dp side insets and the 32dp bottom gap frame the whole buy section, header and items
    // alike.
    Column(
        modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the top corners are rounded, so the card's square bottom edge meets the expanded
        // content below it.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
            backgroundColor = AgoraTheme.colors.brandContainerLight,
            border = BorderStroke(1.dp, AgoraTheme.colors.backgroundDark)
        ) {
            // Uses the same header as the order summary's buy card; the count and total come from
            // the cart buy data.
            CartSectionHeader("BUY", data.numberOfCartItems, data.totalPrice, isExpanded)
        }
        // Reading isExpanded.value here makes this block recompose whenever the header changes the
        // state. Content is animated in or out, and after the exit animation it leaves
        // composition.
        AnimatedVisibility(visible = isExpanded.value) {
            // Content() runs inside the scope of the CartBuyVisibilityContent built from these
            // callbacks. The add-ons callback is wrapped to drop null entries, so a list [a, null,
            // b] reaches onAddOnsClick as [a, b].
            with(
                CartBuyVisibilityContent(
                    data,
                    onOffersClick,
                    onRemoveOfferClick,
                    onCartBreakupHeightChange,
                    onBreakupToggled,
                    onBottomSheetCtaClick,
                    onLiquidationProgressClicked,
                    recommendedList,
                    onRemoveClick,
                    onCartImageClick,
                    onReplaceItemClick,
                    { onAddOnsClick(it.filterNotNull()) },
                    cartBuyItemModifierClickListener,
                    onVasClick
                )
            ) { Content() }
        }
    }
}

/**
 * Header card of the rent section: its title, item count and total, and the arrow that folds the
 * items in and out.
 */
@Composable
internal fun CartRentSectionCardContent(data: CartRentData, isExpanded: MutableState<Boolean>) {
    // This draws only the header; the card and any folding content around it are left to the
    // caller.
    CartSectionHeader("RENT", data.numberOfCartItems, data.totalPrice, isExpanded)
}

/**
 * Inside of the tenure picker: the item's current tenure and a down arrow; a tap asks the listener
 * to change the tenure of this item.
 */
@Composable
internal fun TenureDropdownContent(
    cartRentItemModifierClickListener: CartRentItemModifierClickListener,
    cartRentItem: CartRentItem
) {
    // Putting clickable before padding makes the whole padded, full-width row respond to a tap,
    // not just the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { cartRentItemModifierClickListener.onTenureClicked(cartRentItem) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) takes the free width, pushing the arrow to the end. For example, a tenure of
        // 12 reads "12 Months".
        Text(
            text = "${cartRentItem.tenure} Months",
            modifier = Modifier.weight(1f),
            style = AgoraTextStyle.Small.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
        )
        Icon(Icons.Default.KeyboardArrowDown, contentDescription = "", tint = minty7)
    }
}

/**
 * Shared by the cart's buy and rent sections and the order summary's two cards. Its click handler
 * is RentExpandToggle, given isExpanded, for every section including BUY.
 */
@Composable
private fun CartSectionHeader(title: String, itemCount: Int, total: Amount, isExpanded: MutableState<Boolean>) {
    // clickable comes before padding, so the tap area covers the padding as well.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = RentExpandToggle(isExpanded))
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted column fills the free space, so the total and the arrow sit at the end of
        // the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                style = AgoraTextStyle.H14.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest)
            )
            // Only a count of exactly 1 is singular: 0 reads "0 items", 1 reads "1 item", and 3
            // reads "3 items".
            Text(
                text = if (itemCount == 1) "1 item" else "$itemCount items",
                style = AgoraTextStyle.Tiny.workSans.regular.setColor(gray7)
            )
        }
        // Shows the amount's own displayText as given, with no formatting done here.
        Text(
            text = total.displayText,
            modifier = Modifier.padding(end = 8.dp),
            style = AgoraTextStyle.Small.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest)
        )
        // Points up while expanded and down while collapsed. Because it reads isExpanded.value, it
        // redraws when the state changes.
        Icon(
            if (isExpanded.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
            contentDescription = "",
            tint = gray7
        )
    }
}

/**
 * Header of the buy card on the order summary: the same header as the cart's buy section.
 */
@Composable
internal fun buyCardContent(data: OrderSummaryScreenData, isBuyExpanded: MutableState<Boolean>) {
    // A null buyData draws nothing, leaving the card with no header.
    data.buyData?.let { CartSectionHeader("BUY", it.numberOfCartItems, it.totalPrice, isBuyExpanded) }
}

/**
 * Header of the rent card on the order summary: the same header as the cart's rent section.
 */
@Composable
internal fun rentCardContent(data: OrderSummaryScreenData, isRentExpanded: MutableState<Boolean>) {
    // As with the buy card, a null rentData draws nothing.
    data.rentData?.let { CartSectionHeader("RENT", it.numberOfCartItems, it.totalPrice, isRentExpanded) }
}
