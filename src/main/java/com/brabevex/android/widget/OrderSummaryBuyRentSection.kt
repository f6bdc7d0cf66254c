/*
 * Renders the order summary's buy and rent area and its cost breakup inside the app theme. The
 * section composable holds the two expand flags, turns null optional inputs into defaults and
 * hands state and callbacks to OrderSummaryBuyRentSectionBody, whose result it then invokes. The
 * cost breakup composable reads OrderSummaryScreenData and draws a column of buy lines, rent
 * lines, a grand total and a savings banner. Each part is shown only when its data is present, and
 * the parts always appear in that order.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.cart.CartGenericItem
import com.brabevex.android.cart.CostBreakupLineItem
import com.brabevex.android.cart.OrderSummaryScreenData
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Gray2
import com.brabevex.android.common.ui.theme.Gray4
import com.brabevex.android.common.ui.theme.Green7
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.CartBuyItemModifierClickListener
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.util.AgoraTheme

@Suppress("LongParameterList", "UnusedPrivateMember")
@Composable
fun OrderSummaryBuyRentSection(
    data: OrderSummaryScreenData,
    recommendedList: Map<String, List<RelatedProduct>>? = null,
    cartRentItemModifierClickListener: CartRentItemModifierClickListener,
    cartBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    onReplaceItemClick: ((CartGenericItem) -> Unit)? = null,
    onRentOffersClick: () -> Unit,
    onBuyOffersClick: () -> Unit,
    onRentVasClick: (rentVasWidgetData: VasWidgetData, selectedItem: CartVasItemData) -> Unit,
    onBuyVasClick: (buyVasWidgetData: VasWidgetData, selectedItem: CartVasItemData) -> Unit,
    onRemoveOfferClick: (offerKey: String) -> Unit,
    onRemoveBuyItemClick: (item: CartGenericItem) -> Unit,
    onRemoveRentalItemClick: (item: CartGenericItem) -> Unit,
    onAddOnsClick: (addOnsList: List<CartAddOnItem>) -> Unit,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    gstinInputValue: String,
    gstinInputChange: (String) -> Unit,
    onCostBreakupBottomSheetCtaClick: () -> Unit,
    onBreakupToggled: (type: String, heading: String) -> Unit = { _, _ -> },
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
) {
    // Both sections start expanded. The flags survive recomposition through remember, but not a
    // recreation of the composition, since rememberSaveable is not used.
    val rentExpandedState = remember { mutableStateOf(true) }
    val buyExpandedState = remember { mutableStateOf(true) }
    // A no-op passed as the body's third argument, so that position always receives a lambda and
    // never null.
    val emptyLambda: () -> Unit = {}
    // Theme and surface wrap the body, so colors read through AgoraTheme inside it follow
    // themeType.
    AgoraTheme(themeType) {
        AgoraSurface(
            modifier = modifier,
        ) {
            // Expansion state is owned here. The content receives the remembered states and flips
            // them itself, which triggers recomposition.
            OrderSummaryBuyRentSectionBody(
                data,
                onCostBreakupBottomSheetCtaClick,
                emptyLambda,
                onBreakupToggled,
                isChecked,
                onCheckedChange,
                gstinInputValue,
                gstinInputChange,
                buyExpandedState,
                recommendedList ?: emptyMap(),
                onRemoveBuyItemClick,
                onReplaceItemClick ?: {},
                onAddOnsClick,
                cartBuyItemModifierClickListener,
                onBuyOffersClick,
                onRemoveOfferClick,
                onBuyVasClick,
                rentExpandedState,
                onRemoveRentalItemClick,
                cartRentItemModifierClickListener,
                onRentOffersClick,
                onRentVasClick
            )()
        }
    }
}

/**
 * Draws the read-only cost summary from data alone. It takes no callbacks and holds no state, so
 * it can be placed in any container that supplies the theme.
 */
@Composable
fun OrderSummaryCostSectionBreakup(
    data: OrderSummaryScreenData,
    modifier: Modifier = Modifier,
) {
    // There is no bottom padding here; the gap below the column comes from whichever child is
    // drawn last (26, 37 or 13 dp).
    Column(
        modifier = modifier
            .background(Gray2)
            .padding(start = 24.dp, end = 24.dp, top = 24.dp),
    ) {
        Text(
            "Cost Breakup",
            modifier = Modifier.padding(bottom = 15.dp),
            style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.medium, AgoraTheme.colors.textDarkest),
        )

        // The buy block is gated on cart items, not on line items. If buyData is null or has an
        // empty cartItems list, the header, every buy group and the buy total are all hidden, even
        // when buySummaryLineItems holds entries.
        if (!data.buyData?.cartItems.isNullOrEmpty()) {
            Text(
                "Items to Buy",
                modifier = Modifier.padding(bottom = 10.dp),
                style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, AgoraTheme.colors.textDarkest),
            )
            // The first group is shown as is; each following group is set off by a dashed divider
            data.orderSummaryBreakup.buySummaryLineItems?.let { groups ->
                groups.forEachIndexed { index, lineItems ->
                    if (index == 0) {
                        // Each entry is already a CostBreakupLineItem model and is drawn with its
                        // own styles, unlike the totals below, whose styles are set here.
                        lineItems.forEach { CostBreakupLineItem(it) }
                    } else {
                        Column {
                            // With three groups, indexes 1 and 2 each get a divider, so two
                            // dividers appear and none is drawn above the first group.
                            DashedLine(Gray4, 1.dp, 10f, Modifier.padding(bottom = 8.dp))
                            lineItems.forEach { CostBreakupLineItem(it) }
                        }
                    }
                }
            }
            // The buy total row appears only when totalPrice is non-null, so a buy block can show
            // line items without a total.
            data.buyData?.totalPrice?.let { totalPrice ->
                CostBreakupLineItem(
                    CostBreakupLineItem(
                        "Total Payable",
                        totalPrice,
                        TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, AgoraTheme.colors.textDarkest),
                        TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, AgoraTheme.colors.textDarkest),
                    ),
                    Modifier.padding(bottom = 13.dp, top = 5.dp),
                )
            }
        }

        // This mirrors the buy block using rentData and rentalSummaryLineItems. Both blocks can
        // appear together, with buy always first.
        if (!data.rentData?.cartItems.isNullOrEmpty()) {
            Text(
                "Items to Rent",
                modifier = Modifier.padding(bottom = 10.dp),
                style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, AgoraTheme.colors.textDarkest),
            )
            // A null list of rental groups skips the lines but still lets the rent total below
            // render.
            data.orderSummaryBreakup.rentalSummaryLineItems?.let { groups ->
                groups.forEachIndexed { index, lineItems ->
                    if (index == 0) {
                        lineItems.forEach { CostBreakupLineItem(it) }
                    } else {
                        Column {
                            DashedLine(Gray4, 1.dp, 10f, Modifier.padding(bottom = 8.dp))
                            lineItems.forEach { CostBreakupLineItem(it) }
                        }
                    }
                }
            }
            // This uses the same styling and spacing as the buy total, so both read as a matching
            // pair.
            data.rentData?.totalPrice?.let { totalPrice ->
                CostBreakupLineItem(
                    CostBreakupLineItem(
                        "Total Payable",
                        totalPrice,
                        TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, AgoraTheme.colors.textDarkest),
                        TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, AgoraTheme.colors.textDarkest),
                    ),
                    Modifier.padding(bottom = 13.dp, top = 5.dp),
                )
            }
        }

        // data.totalPrice is read without a null check. The row is skipped only when its
        // displayText is empty, and it uses the larger H14 style to stand out from the per-section
        // totals.
        if (data.totalPrice.displayText.isNotEmpty()) {
            CostBreakupLineItem(
                CostBreakupLineItem(
                    "Grand Total",
                    data.totalPrice,
                    TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.medium, AgoraTheme.colors.textDarkest),
                    TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.medium, AgoraTheme.colors.textDarkest),
                ),
                Modifier.padding(bottom = 26.dp),
            )
        }

        // The savings banner follows the same rule as the grand total: it is hidden only when
        // totalSavedAmount.displayText is empty.
        if (data.totalSavedAmount.displayText.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 37.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The confetti image passes an empty content description and sits 6 dp to the left
                // of the message. The Row centers both horizontally.
                Image(
                    painter = painterResource(R.drawable.cart_breakup_confetti),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 6.dp),
                )
                // The displayed amount is appended unchanged to the fixed text, so any currency
                // symbol or formatting must already be in displayText.
                Text(
                    "Yay ! You are saving a total of " + data.totalSavedAmount.displayText,
                    style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, Green7),
                )
            }
        }
    }
}
