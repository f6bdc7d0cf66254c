/*
 * Renders a bottom bar for choosing between rent and buy offers, with new and refurbished buy
 * variants, and reporting the shopper's actions through callbacks. BottomBar splits ProductGroups
 * into a one-element rent list and a two-element buy list. It remembers the selected list, the
 * alternative group and the chosen buy type as state, then passes them to BottomBarContent.
 * ExpandedOption draws the selected group with its labels, tenure selector, discount, info button,
 * PdpButton call to action and a row for the other buy variant. CollapsedOption shows a single
 * alternative as a compact card. checkIfBuy decides whether a list counts as a buy group, and
 * toPopupLineItems turns one option's amounts into cost-breakup rows.
 */
package com.brabevex.android.pdp.component

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.AgoraAppState
import com.brabevex.android.R
import com.brabevex.android.cart.CostBreakupLineItem
import com.brabevex.android.cart.mapper.defaultAmount
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.green6
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.red3
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.DiscountTag
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Const
import com.brabevex.android.util.getBackground

/**
 * Builds the bar's state and hands it on. The three remembered states are keyed on data and
 * currentProductGroup, so a new product or group recomputes them. Between such changes they are
 * MutableStates that whatever receives them can write.
 */
@Composable
fun BottomBar(
    data: ProductGroups,
    state: PdpButtonState = PdpButtonState.NORMAL,
    currentProductGroup: Const.ProductGroup,
    modifier: Modifier = Modifier,
    clickListener: PdpBottomBarClickListener,
    themeType: ThemeType = ThemeType.GENERIC,
    appState: AgoraAppState? = null,
    isLiquidationOfferExpanded: Boolean = false,
) {

    // rent is always a one-element list; if rentData is null or not a ProductGroupData, the safe
    // cast leaves that element null.
    val rent = listOf(data.rentData as? ProductGroupData)
    val buyNew = data.buyNewData as? ProductGroupData
    val buyRefurbished = data.buyRefurbData as? ProductGroupData
    // buy always has two entries, new first and refurbished second, and either may be null.
    // ExpandedOption treats a one-element list as a fixed option and a longer one as a choice by
    // buy type.
    val buy = listOf(buyNew, buyRefurbished)
    // Initial selection: the rent list only for RENT; every other group, including BUY_NEW, starts
    // on the buy list.
    val selectedOption = remember(data, currentProductGroup) {
        mutableStateOf<List<ProductGroupData?>>(if (currentProductGroup == Const.ProductGroup.RENT) rent else buy)
    }

    // With RENT selected, refurbished data is preferred over new. In BottomBarPreview1 this is the
    // refurbished entry, and it becomes null only when both buy entries are missing.
    val unselectedOption: MutableState<ProductGroupData?> = remember(data, currentProductGroup) {
        mutableStateOf(
            if (currentProductGroup == Const.ProductGroup.RENT)
                data.buyRefurbData ?: data.buyNewData   // Rent tab selected → show Buy
            else data.rentData       // Buy tab selected → show Rent
        )
    }

    // Null whenever the selected list holds no ProductBuyData. That covers rent, and also BUY_NEW
    // with both buy entries missing, as in BottomBarPreview4 where the list is [null, null].
    // Otherwise only BUY_NEW gives NEW, and any other non-rent group gives REFURBISHED.
    val buyType = remember(data, currentProductGroup) {
        mutableStateOf(
            if (checkIfBuy(selectedOption.value)) if (currentProductGroup == Const.ProductGroup.BUY_NEW) BuyType.NEW else BuyType.REFURBISHED else null
        )
    }

    // Theming wraps the surface, so colors read through AgoraTheme inside the content follow
    // themeType.
    AgoraTheme(themeType = themeType) {
        AgoraSurface(
            modifier = modifier
                .wrapContentHeight()
        ) {
            // The buy and rent lists are passed both raw and inside state, and the value this call
            // returns is invoked at once with no arguments.
            BottomBarContent(
                unselectedOption = unselectedOption,
                selectedOption = selectedOption,
                currentProductGroup = currentProductGroup,
                appState = appState,
                buttonState = state,
                isLiquidationOfferExpanded = isLiquidationOfferExpanded,
                clickListener = clickListener,
                buyData = buy,
                productGroups = data,
                buyGroup = buyType,
                rentData = rent
            )()
        }
    }
}

/**
 * Shows one alternative offer as a translucent card whose radio button is never drawn selected. A
 * tap reports whatever data holds at click time, and the card changes no state itself.
 */
@Composable
fun CollapsedOption(
    data: MutableState<ProductGroupData?>,
    onClick: (ProductGroupData?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any buy data, new or refurbished, takes the BUY_REFURB theme; rent takes RENT; null or any
    // other type also falls to BUY_REFURB.
    val type: ThemeType = when (data.value) {
        is ProductBuyData -> ThemeType.BUY_REFURB
        is ProductRentData -> ThemeType.RENT
        else -> ThemeType.BUY_REFURB
    }
    val themeSelected = type
    // The background, the radio colors and both texts all use 90% alpha, so the whole card reads
    // as dimmed next to the expanded option.
    val backgroundColor = getBackground(themeType = themeSelected).copy(alpha = 0.9f)

    Card(
        modifier = modifier
            .padding(horizontal = 12.dp)
            .animateContentSize()
            .fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        backgroundColor = backgroundColor
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            RadioButton(
                modifier = Modifier
                    .size(20.dp)
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                selected = false,
                onClick = { onClick(data.value) },
                colors = RadioButtonDefaults.colors(
                    unselectedColor = gray8.copy(alpha = 0.9f),
                    disabledColor = gray5.copy(alpha = 0.9f),
                    selectedColor = minty7
                )
            )

            // Only ProductBuyData is labelled "Buy"; null and any other type read "Rent".
            Text(
                modifier = Modifier.padding(
                    start = 12.dp,
                    end = 4.dp,
                    top = 10.dp,
                    bottom = 10.dp
                ),
                text = if (data.value is ProductBuyData) "Buy" else "Rent",
                style = setColor(
                    AgoraTextStyle.P.workSans.semiBold,
                    AgoraTheme.colors.textDarkest.copy(alpha = 0.9f)
                )
            )

            Text(
                text = "Starting at ${data.value?.startingPrice?.displayText}",
                style = setColor(
                    AgoraTextStyle.Small.workSans.semiBold,
                    AgoraTheme.colors.textDarkest.copy(alpha = 0.9f)
                )
            )
        }

    }
}

/**
 * Draws the currently selected group. data is either a one-element list or the two-entry buy list,
 * and selected picks the buy variant within it. No callback here writes state;
 * onUnselectedRadioButtonClick receives the list and the current buy type so that the caller can
 * switch.
 */
@Composable
fun ExpandedOption(
    data: MutableState<List<ProductGroupData?>>,
    buttonState: PdpButtonState,
    selected: MutableState<BuyType?>? = null,
    onAddToCartClick: (ProductGroupData?) -> Unit,
    onTenureChangeClick: (String) -> Unit,
    onInfoClick: (ProductGroupData, Boolean) -> Unit,
    onUnselectedRadioButtonClick: (List<ProductGroupData?>, BuyType?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // isBuy is true when any element is ProductBuyData, so [null, refurbished] still counts as
    // buy.
    val isBuy = checkIfBuy(data.value)
    // A one-element list is taken as is. Otherwise the first element whose buy type equals
    // selected wins: [new, refurbished] with REFURBISHED gives refurbished. Non-buy or null
    // elements have a null buy type, so with selected null the first such element matches, and
    // [null, null] yields null.
    val selectedOption =
        if (data.value.size == 1) data.value[0] else data.value.firstOrNull {
            (it as? ProductBuyData)?.buyType == selected?.value
        }
    // Picks the first element whose buy type differs from selected. For [new, null] with NEW, the
    // null element has a null buy type, so it matches and the result is null. That is the
    // BottomBarPreview3 case, and it hides the lower row.
    val unselectedOption =
        if (data.value.size == 1) null else data.value.firstOrNull { (it as? ProductBuyData)?.buyType != selected?.value }
    // Only one of these two labels is emitted per composition, the one matching isBuy.
    val radioOptions = listOf("Rent", "Buy")
    Card(
        modifier = modifier
            .animateContentSize(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        backgroundColor = Color.White
    ) {
        Column(
            modifier = Modifier

            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 14.dp)
            ,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(
                            start = 16.dp
                        )
                ) {
                    // The leading radio is always selected and ignores taps; it only marks this
                    // block as the current choice.
                    RadioButton(
                        modifier = Modifier
                            .size(20.dp),
                        selected = true,
                        onClick = { },
                        colors = RadioButtonDefaults.colors(
                            unselectedColor = gray8,
                            disabledColor = gray5,
                            selectedColor = minty7
                        )
                    )
                    // Skips "Rent" for a buy group.
                    radioOptions.forEach { radio ->
                        if (radio == "Rent" && isBuy) return@forEach
                        // Skips "Buy" for a rent group, so exactly one label remains.
                        if (radio == "Buy" && !isBuy) return@forEach
                        Text(
                            modifier = Modifier.padding(
                                start = 12.dp,
                                end = 4.dp,
                                top = 10.dp,
                                bottom = 10.dp
                            ),
                            text = radio,
                            style = setColor(
                                AgoraTextStyle.P.workSans.semiBold,
                                AgoraTheme.colors.textDarkest)
                        )
                    }

                    // For rent under tenure-selector variant B or C, a tenure starting with "1 month"
                    // (e.g. "1 Month") drops the "for" connector, because the selector below then
                    // reads "Monthly".
                    Text(
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .animateContentSize(),
                        text = if (isBuy) (if ((selectedOption as? ProductBuyData)?.buyType == BuyType.NEW) "Brand New" else "Refurbished")
                        else if ((RemoteConfig.shouldShowRedesignedTenureSelector() == "variantB_tenure_selector"
                                    || RemoteConfig.shouldShowRedesignedTenureSelector() == "variantC_tenure_selector")
                            && (selectedOption as? ProductRentData)?.currentTenure?.startsWith("1 month", ignoreCase = true) == true
                        ) "" else "for",
                        style = setColor(
                            AgoraTextStyle.P.workSans.medium,
                            AgoraTheme.colors.textDarkest
                        )
                    )
                    // The tenure selector appears only for rent.
                    if (!isBuy) {
                        val isTenureSelectorAB =
                            (RemoteConfig.shouldShowRedesignedTenureSelector() == "variantB_tenure_selector"
                                    || RemoteConfig.shouldShowRedesignedTenureSelector() == "variantC_tenure_selector")
                        // Under variants B or C, a tenure starting with "1 month" is shown as
                        // "Monthly". Otherwise the raw tenure is shown, or an empty text when
                        // there is none.
                        val selectorText =
                            if (isTenureSelectorAB && ((selectedOption as? ProductRentData)?.currentTenure?.startsWith( "1 month", ignoreCase = true) == true)
                            ) "Monthly" else (selectedOption as? ProductRentData)?.currentTenure
                                ?: ""
                        // A tap passes the raw current tenure, never the displayed "Monthly", or
                        // an empty string when no rent option is selected.
                        TenureSmallBlueShadowButton(modifier = Modifier.padding(horizontal = 0.dp),
                            onClick = { _ -> onTenureChangeClick((selectedOption as? ProductRentData)?.currentTenure ?: "") },
                            text = selectorText,
                            icon = painterResource(id = R.drawable.chevron_down),
                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val discountPerc = selectedOption?.discountPercentage?.value
                    // The discount check uses the numeric value: null, 0.0 or a negative value
                    // hides both the tag and the struck-out price.
                    val hasDiscount  = discountPerc != null && discountPerc > 0.0

                    if(hasDiscount){
                        // Even with a discount, the tag is skipped when its display text is null.
                        selectedOption?.discountPercentage?.displayText?.let {
                            DiscountTag(
                                discountText = it,
                                backgroundColor = AgoraTheme.colors.offerBackground,
                                textColor = gray8,
                                modifier = Modifier.padding( end = 4.dp)
                            )
                        }
                    }

                    if(hasDiscount){
                        // The struck-out price is likewise skipped when its display text is null.
                        selectedOption?.strikedPrice?.displayText?.let {
                            Text(
                                modifier = Modifier,
                                text = it,
                                style = setColor(
                                    AgoraTextStyle.Tiny.workSans.medium,
                                    AgoraTheme.colors.textLight
                                ),
                                textDecoration = TextDecoration.LineThrough
                            )
                        }
                    }

                    // A tap is ignored when no option is selected; otherwise the option goes out
                    // together with isBuy.
                    Text(
                        modifier = Modifier
                            .padding(start = 8.dp, end = 8.dp, top = 4.dp)
                            .background(AgoraTheme.colors.brandContainer,CircleShape)
                            .clickable(onClick = { selectedOption?.let { onInfoClick(it, isBuy) } }),
                        text = "  i  ",
                        style = setColor(
                            AgoraTextStyle.Tiny.workSans.medium,
                            AgoraTheme.colors.textDarkest
                        ),
                    )
                }
            }

            // Buy shows basePrice and rent shows price, each falling back to "₹ " when missing.
            // The call-to-action text follows buttonState. The badge appears only when not
            // OUT_OF_STOCK and with 1 to 5 units: 3 units gives "Only 3 left", while 0, 6 or null
            // units give no badge.
            PdpButton(
                modifier = Modifier.padding(horizontal = 24.dp),
                price = if (isBuy) selectedOption?.basePrice?.displayText
                    ?: "₹ " else selectedOption?.price?.displayText
                    ?: "₹ ",
                ctaText =
                if (buttonState == PdpButtonState.ADDED_TO_CART) "GO TO CART" else if (buttonState == PdpButtonState.OUT_OF_STOCK) "OUT OF STOCK" else "ADD TO CART",
                onClick = { onAddToCartClick(selectedOption) },
                buttonState = buttonState,
                ctaPopUpText = if (buttonState != PdpButtonState.OUT_OF_STOCK && selectedOption?.availableUnits != null && selectedOption.availableUnits <= 5 && selectedOption.availableUnits > 0)
                    "${selectedOption.availableUnits.let { "Only $it left" }}" else null
            )

            // The second row exists only when the list has more than one element and the other
            // pick is non-null, so a one-element rent list never shows it.
            if (unselectedOption != null) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This radio stays unselected and does not touch selected itself; it only
                    // reports the list and current buy type upward.
                    RadioButton(
                        modifier = Modifier
                            .size(20.dp),
                        selected = false,
                        onClick = { onUnselectedRadioButtonClick(data.value, selected?.value) },
                        colors = RadioButtonDefaults.colors(
                            unselectedColor = gray8,
                            disabledColor = gray5,
                            selectedColor = minty7
                        )
                    )

                    Text(
                        modifier = Modifier
                            .padding(start = 12.dp, end = 4.dp)
                            .padding(vertical = 10.dp)
                            .animateContentSize(),
                        text = if (isBuy) "Buy" else "Rent",
                        style = setColor(
                            AgoraTextStyle.P.workSans.semiBold,
                            AgoraTheme.colors.textDarkest
                        )
                    )

                    // In a buy group this names the other variant: "Brand New" for NEW, and
                    // "Refurbished" for anything else, including a null buy type.
                    Text(
                        text = if (isBuy) (if ((unselectedOption as? ProductBuyData)?.buyType == BuyType.NEW) "Brand New" else "Refurbished") else "for",
                        style = setColor(
                            AgoraTextStyle.Small.workSans.semiBold,
                            AgoraTheme.colors.textDarkest
                        )
                    )

                    // The price suffix uses the other variant's basePrice and is shown only for
                    // buy groups.
                    if (isBuy)
                        Text(
                            text = " at ${unselectedOption.basePrice?.displayText}",
                            style = setColor(
                                AgoraTextStyle.Small.workSans.semiBold,
                                AgoraTheme.colors.textDarkest
                            )
                        )

                }

            } else {
                // Without a second row, this spacer keeps a bottom gap below the button.
                Spacer(modifier = Modifier.padding(top = 16.dp))
            }
        }
    }
}


/**
 * A full-width rounded button with the price on the left and the call to action on the right, plus
 * an optional badge laid over its top edge.
 */
@Composable
fun PdpButton(
    modifier: Modifier = Modifier,
    price: String,
    ctaText: String,
    onClick: () -> Unit,
    buttonState: PdpButtonState,
    ctaPopUpText: String? = null,
) {
    // The Box lets the badge overlap the button; the button's 9dp top padding leaves room for it.
    Box(contentAlignment = Alignment.TopStart) {
        // The background is red3 only for OUT_OF_STOCK and minty7 for every other state.
        Button(
            onClick = onClick,
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 9.dp)
                .height(48.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (buttonState
                    == PdpButtonState.OUT_OF_STOCK
                ) red3 else minty7
            ),
            contentPadding = PaddingValues(start = 24.dp, end = 22.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.animateContentSize(),
                    text = price,
                    style = setColor(
                        AgoraTextStyle.H14.workSans.semiBold,
                        Color.White
                    )
                )
                // An empty ctaText hides the whole right-hand group, arrow included.
                if (ctaText.isNotEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .align(Alignment.CenterVertically),
                            text = ctaText,
                            style = setColor(
                                AgoraTextStyle.P.workSans.semiBold,
                                Color.White
                            ),
                        )
                        // The arrow is hidden by comparing the text, not buttonState, so it
                        // disappears only for the exact string "OUT OF STOCK".
                        if (!ctaText.equals("OUT OF STOCK"))
                            Icon(
                                imageVector = Icons.Default.ArrowForward,
                                contentDescription = "",
                                tint = Color.White
                            )
                    }
                }
            }
        }
        // Drawn after the button so it sits on top, anchored at the top end and inset 44dp from
        // it.
        ctaPopUpText?.let {
            TextBadgeWithOutline(
                text = it,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 44.dp)
            )
        }
    }
}

/**
 * Builds a new list on each call, in a fixed order: base price from strikedPrice, an optional
 * discount row, then the total from basePrice.
 */
fun ProductGroupData.toPopupLineItems(): MutableList<CostBreakupLineItem> {
    val lineItems = mutableListOf<CostBreakupLineItem>()

    lineItems.add(
        CostBreakupLineItem(
            "Base Price",
            this.strikedPrice,
            setColor(AgoraTextStyle.Small.workSans.medium, gray6),
            setColor(AgoraTextStyle.Small.workSans.medium, gray6)
        )
    )

    // The discount row is skipped by text, not by value: any display text containing "-0%" drops
    // it. For example, "-20%" gives "Base Discount (-20%)", priced with discountAmount in green6.
    if (!this.discountPercentage.displayText.contains("-0%")) {
        lineItems.add(
            CostBreakupLineItem(
                lineItemText = "Base Discount (${this.discountPercentage.displayText})",
                lineItemPrice = this.discountAmount,
                lineItemTextStyle = setColor(AgoraTextStyle.Small.workSans.medium, gray6),
                lineItemPriceTextStyle = setColor(AgoraTextStyle.Small.workSans.medium, green6)
            )
        )
    }

    // Total Payable uses the larger P style in gray8, which sets it apart from the Small gray6
    // rows above.
    lineItems.add(
        CostBreakupLineItem(
            "Total Payable",
            this.basePrice,
            setColor(AgoraTextStyle.P.workSans.medium, gray8),
            setColor(AgoraTextStyle.P.workSans.medium, gray8)
        )
    )

    return lineItems

}

/**
 * Sample groups for the previews: new and refurbished buy data and rent data, every amount
 * defaultAmount.
 */
private val previewProductGroups = ProductGroups(
    ProductBuyData(1, "", defaultAmount, defaultAmount, defaultAmount, defaultAmount, defaultAmount, defaultAmount, BuyType.NEW, 0),
    ProductBuyData(1, "", defaultAmount, defaultAmount, defaultAmount, defaultAmount, defaultAmount, defaultAmount, BuyType.REFURBISHED, 2),
    ProductRentData(1, "", defaultAmount, defaultAmount, defaultAmount, defaultAmount, defaultAmount, defaultAmount, "7 months", 4)
)

/**
 * Rent selected: the buy side offers refurbished as the alternative and buyType starts null.
 */
@Preview(showBackground = true)
@Composable
fun BottomBarPreview1() {
    AgoraTheme {
        BottomBar(
            data = previewProductGroups,
            state = PdpButtonState.NORMAL,
            currentProductGroup = Const.ProductGroup.RENT,
            clickListener = ComposableSingletonsBottomBar61.lambda_61,
        )
    }
}

/**
 * BUY_NEW selected: the buy list is [new, refurbished], buyType is NEW and rent is the
 * alternative.
 */
@Preview(showBackground = true)
@Composable
fun BottomBarPreview2() {
    AgoraTheme {
        BottomBar(
            data = previewProductGroups,
            state = PdpButtonState.NORMAL,
            currentProductGroup = Const.ProductGroup.BUY_NEW,
            clickListener = ComposableSingletonsBottomBar61.lambda_61,
        )
    }
}

/**
 * No refurbished data: the buy list is [new, null], so ExpandedOption shows no second buy row.
 */
@Preview(showBackground = true)
@Composable
fun BottomBarPreview3() {
    AgoraTheme {
        BottomBar(
            data = previewProductGroups.copy(buyRefurbData = null),
            state = PdpButtonState.NORMAL,
            currentProductGroup = Const.ProductGroup.BUY_NEW,
            clickListener = ComposableSingletonsBottomBar61.lambda_61,
        )
    }
}

/**
 * BUY_NEW with both buy entries missing: the list is [null, null], checkIfBuy is false and buyType
 * stays null.
 */
@Preview(showBackground = true)
@Composable
fun BottomBarPreview4() {
    AgoraTheme {
        BottomBar(
            data = previewProductGroups.copy(buyRefurbData = null, buyNewData = null),
            state = PdpButtonState.NORMAL,
            currentProductGroup = Const.ProductGroup.BUY_NEW,
            clickListener = ComposableSingletonsBottomBar61.lambda_61,
        )
    }
}

/**
 * Rent selected with ADDED_TO_CART, so the call to action reads "GO TO CART".
 */
@Preview(showBackground = true)
@Composable
fun BottomBarPreview5() {
    AgoraTheme {
        BottomBar(
            data = previewProductGroups,
            state = PdpButtonState.ADDED_TO_CART,
            currentProductGroup = Const.ProductGroup.RENT,
            clickListener = ComposableSingletonsBottomBar61.lambda_61,
        )
    }
}

/**
 * Rent selected with OUT_OF_STOCK: red button, no arrow and no stock badge.
 */
@Preview(showBackground = true)
@Composable
fun BottomBarPreview6() {
    AgoraTheme {
        BottomBar(
            data = previewProductGroups,
            state = PdpButtonState.OUT_OF_STOCK,
            currentProductGroup = Const.ProductGroup.RENT,
            clickListener = ComposableSingletonsBottomBar61.lambda_61,
        )
    }
}

/**
 * Same arguments as BottomBarPreview6.
 */
@Preview(showBackground = true)
@Composable
fun BottomBarPreview7() {
    AgoraTheme {
        BottomBar(
            data = previewProductGroups,
            state = PdpButtonState.OUT_OF_STOCK,
            currentProductGroup = Const.ProductGroup.RENT,
            clickListener = ComposableSingletonsBottomBar61.lambda_61,
        )
    }
}

/**
 * Returns true at the first ProductBuyData found, whatever its position. An empty list or one
 * holding only nulls or rent data gives false.
 */
internal fun checkIfBuy(data: List<ProductGroupData?>): Boolean {
    for (item in data) {
        if (item is ProductBuyData) return true
    }
    return false
}
