/*
 * Renders a cart cost breakup that can switch between a summary view and a detailed view, plus a
 * sample call that feeds it fixed data. CostBreakup works out which views have data and keeps the
 * chosen view in remembered state. That choice decides the header colour, the title text and which
 * block lists are passed to CostBreakupColumn. An OptionSwitcher appears only when both views have
 * data, and it reports each change through onBreakupToggled before the state is updated. An
 * optional savings line and an optional tappable text link are shown after the rows.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.cart.BlockLineItem
import com.brabevex.android.cart.BlockLineItemSubComponent
import com.brabevex.android.cart.BlockLineItemSubComponentStyle
import com.brabevex.android.cart.CartBreakupItemBlock
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Gray7
import com.brabevex.android.common.ui.theme.Gray8
import com.brabevex.android.common.ui.theme.Green7
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.common.ui.theme.toAgoraTextStyle
import com.brabevex.android.widget.Amount

/**
 * Fills CostBreakup with fixed sample data. Both views hold the same two line items and share one
 * title header, so toggling changes only the block background passed down. With "details" as the
 * default and both lists non-empty, the switcher shows with summary first.
 */
@Composable
fun CostBreakupPreview(){

    // Two identical line items, each with a left label and a right amount, reused by both the
    // detailed and summary rows below.
    val sampleLineItemsList = listOf(
        BlockLineItem(
            listOf(
                BlockLineItemSubComponent(
                    alignment = "left",
                    value ="(A) Rental Cost",
                    styles = BlockLineItemSubComponentStyle(
                        color = "#222222",
                        isUnderlined = false,
                        fontSizeWeight = "H14-Medium",
                        strikedThrough = false
                    )
                ),
                BlockLineItemSubComponent(
                    alignment = "right",
                    value ="₹3,000/mo",
                    styles = BlockLineItemSubComponentStyle(
                        color = "#222222",
                        isUnderlined = false,
                        fontSizeWeight = "H14-Medium",
                        strikedThrough = false
                    )
                )
            )
        ),
        BlockLineItem(
        listOf(
        BlockLineItemSubComponent(
        alignment = "left",
        value ="(A) Rental Cost",
        styles = BlockLineItemSubComponentStyle(
        color = "#222222",
        isUnderlined = false,
        fontSizeWeight = "H14-Medium",
        strikedThrough = false
        )
        ),
        BlockLineItemSubComponent(
        alignment = "right",
        value ="₹3,000/mo",
        styles = BlockLineItemSubComponentStyle(
        color = "#222222",
        isUnderlined = false,
        fontSizeWeight = "H14-Medium",
        strikedThrough = false
        )
        )
        )
        )
    )
    // Used as both headers. Its preceedingSeparator = false does not hide it in CostBreakup. Its "#bcbcbc"
    // becomes the header background whichever option is selected.
    val emptyTitleBlock = CartBreakupItemBlock(
        blockLineItems = emptyList(),
        backgroundColor = "#bcbcbc",
        preceedingSeparator = false,
        titleBlock = BlockLineItemSubComponent(
            alignment = "left",
            value ="Rent Cost Breakup",
            styles = BlockLineItemSubComponentStyle(
                color = "#222222",
                isUnderlined = false,
                fontSizeWeight = "H14-Medium",
                strikedThrough = false
            )
        )
    )

    // One outer row containing one block; the outer list groups blocks and the inner list holds
    // the blocks that are drawn in order.
    val detailedPriceRows = listOf<List<CartBreakupItemBlock>>(
        listOf(
            CartBreakupItemBlock(
                blockLineItems = sampleLineItemsList,
                backgroundColor = "#bcbcbc",
                preceedingSeparator = true,
                titleBlock = null
            )
        )
    )

    val summaryPriceRows = listOf<List<CartBreakupItemBlock>>(
        listOf(
            CartBreakupItemBlock(
                blockLineItems = sampleLineItemsList,
                backgroundColor = "#ffffff",
                preceedingSeparator = false,
                titleBlock = null
            )
        )
    )

    CostBreakup(
        cartBreakupDetailedItemBlocks = detailedPriceRows,
        cartBreakupSummaryItemBlocks = summaryPriceRows,
        cartBreakupDetailedTitleHeader = emptyTitleBlock,
        cartBreakupSummaryTitleHeader = emptyTitleBlock,
        cartBreakupDefaultSelection = "details",
        bottomSheetCta = "How is it calculated?",
        onBottomSheetCtaClick = {}
    )

}

/**
 * The default selection is lowercased before it is compared with these constants, so "Details"
 * from the caller still matches. Any other text matches neither.
 */
const val SWITCHER_OPTION_DETAILS = "details"
const val SWITCHER_OPTION_SUMMARY = "summary"

/**
 * The two titles may be null; that view then shows no title text and a white header. Because the
 * remembered selection ignores later changes to cartBreakupDefaultSelection or to the block lists,
 * a caller must give the composable a new identity to reset the chosen view.
 */
@Composable
fun CostBreakup(
    cartBreakupDetailedItemBlocks: List<List<CartBreakupItemBlock>>,
    cartBreakupSummaryItemBlocks: List<List<CartBreakupItemBlock>>,
    cartBreakupDetailedTitleHeader: CartBreakupItemBlock?,
    cartBreakupSummaryTitleHeader: CartBreakupItemBlock?,
    cartBreakupDefaultSelection: String,
    savingsAmount: Amount? = null,
    bottomSheetCta: String? = null,
    onBreakupToggled: (fromSelection: String, toSelection: String) -> Unit = { _, _ -> },
    onBottomSheetCtaClick: () -> Unit = {},
    modifier: Modifier = Modifier
    ) {

    // This list is rebuilt on every recomposition with summary always before details. Its size
    // decides the switcher, padding and arrangement, and its first entry is the fallback when no
    // default is given.
    val switcherOptions = mutableListOf<String>()
    if(cartBreakupSummaryItemBlocks.isNotEmpty()){
        switcherOptions.add(SWITCHER_OPTION_SUMMARY)
    }
    if(cartBreakupDetailedItemBlocks.isNotEmpty()){
        switcherOptions.add(SWITCHER_OPTION_DETAILS)
    }

    // Without a default selection, the only available option is preselected
    val switcherSelection = remember {
        // For example, a default of "" with only summary data gives "summary". A default of ""
        // with both lists filled gives "". That selection matches neither branch below, so only
        // the switcher is shown, with no title and no rows until the user picks one.
        mutableStateOf(
            if(cartBreakupDefaultSelection.isNotEmpty()){
                cartBreakupDefaultSelection.lowercase()
            }
            else{
                if(switcherOptions.size == 1){
                    switcherOptions.first()
                }
                else{
                    ""
                }
            }
        )
    }

    Column(modifier = modifier
        .fillMaxWidth()
    ) {

        // This is null when the matching header, or its colour, is missing. It becomes White at
        // the background call below.
        val headerBackgroundColor = when(switcherSelection.value){
            SWITCHER_OPTION_SUMMARY -> cartBreakupSummaryTitleHeader?.backgroundColor?.asColor
            SWITCHER_OPTION_DETAILS -> cartBreakupDetailedTitleHeader?.backgroundColor?.asColor
            else -> White
        }

        // With two options there is no start padding and the title and switcher are spread evenly.
        // With one option the title is indented 24dp and left-aligned.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(headerBackgroundColor ?: White)
                .padding(start = if (switcherOptions.size > 1) 0.dp else 24.dp,
                    top = 16.dp, bottom = 8.dp),
            horizontalArrangement = if(switcherOptions.size > 1) Arrangement.SpaceEvenly else Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if(switcherSelection.value == SWITCHER_OPTION_SUMMARY){
                cartBreakupSummaryTitleHeader?.let {

                    // A missing title block gives empty text. The decoration spans below then
                    // cover a zero-length range.
                    val summaryBreakUpHeaderText = it.titleBlock?.value ?: ""
                    val summaryBreakupTextStyle = buildAnnotatedString {
                        append(summaryBreakUpHeaderText)

                        // Underline and strike-through are each applied over the whole title only
                        // when the flag is exactly true; a null style counts as off.
                        if(it.titleBlock?.styles?.isUnderlined == true){
                            addStyle(SpanStyle(textDecoration = TextDecoration.Underline), 0, summaryBreakUpHeaderText.length)
                        }

                        if(it.titleBlock?.styles?.strikedThrough == true){
                            addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), 0, summaryBreakUpHeaderText.length)
                        }
                    }

                    Text(
                        text = summaryBreakupTextStyle,
                        style = try{
                            // The font token is turned into a style and then tinted, falling back
                            // to Gray8 when no colour is given. A missing token gives the Tiny
                            // medium style instead.
                            it.titleBlock?.styles?.fontSizeWeight?.toAgoraTextStyle()
                                ?.setColor(it.titleBlock?.styles?.color?.asColor ?: Gray8)
                                ?: AgoraTextStyle.Tiny.workSans.medium.setColor(Gray8)
                        }
                        catch (exception: Exception){
                            // Any exception raised while resolving the token or colour falls back
                            // to the same Tiny medium Gray8 style, so bad server values cannot
                            // break the header.
                            AgoraTextStyle.Tiny.workSans.medium.setColor(Gray8)
                        }
                    )
                }
            }
            else if(switcherSelection.value == SWITCHER_OPTION_DETAILS){
                cartBreakupDetailedTitleHeader?.let {
                    // This mirrors the summary branch but reads from the detailed header.
                    val detailsBreakUpHeaderText = it.titleBlock?.value ?: ""
                    val detailsBreakupTextStyle = buildAnnotatedString {
                        append(detailsBreakUpHeaderText)

                        if(it.titleBlock?.styles?.isUnderlined == true){
                            addStyle(SpanStyle(textDecoration = TextDecoration.Underline), 0, detailsBreakUpHeaderText.length)
                        }

                        if(it.titleBlock?.styles?.strikedThrough == true){
                            addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), 0, detailsBreakUpHeaderText.length)
                        }
                    }

                    Text(
                        text = detailsBreakupTextStyle,
                        style = try{
                            it.titleBlock?.styles?.fontSizeWeight?.toAgoraTextStyle()
                                ?.setColor(it.titleBlock?.styles?.color?.asColor ?: Gray8)
                                ?: AgoraTextStyle.Tiny.workSans.medium.setColor(Gray8)
                        }
                        catch (exception: Exception){
                            AgoraTextStyle.Tiny.workSans.medium.setColor(Gray8)
                        }
                    )
                }
            }
            // The switcher appears only when both lists are non-empty. With a single view there is
            // nothing to toggle.
            if (switcherOptions.size > 1) {
                OptionSwitcher(
                    options = switcherOptions,
                    selectedOption = switcherSelection.value,
                    onOptionSelected = {
                        onBreakupToggled(switcherSelection.value, it)
                        switcherSelection.value = it
                    }
                )
            }
        }

        // Blocks are drawn as one flat sequence: every inner list in outer order, each block in
        // list order. Empty inner lists simply contribute nothing.
        if(switcherSelection.value == SWITCHER_OPTION_SUMMARY){
            if(cartBreakupSummaryItemBlocks.isNotEmpty()) {
                for (summaryPriceRow in cartBreakupSummaryItemBlocks) {
                    if (summaryPriceRow.isNotEmpty()) {
                        for (item in summaryPriceRow) {

                            // Each block, including its own background and separator settings, is
                            // handed to CostBreakupColumn.
                            CostBreakupColumn(data = item)
                        }
                    }
                }
            }
        }
        else if(switcherSelection.value == SWITCHER_OPTION_DETAILS){
            if(cartBreakupDetailedItemBlocks.isNotEmpty()) {
                for (detailedPriceRow in cartBreakupDetailedItemBlocks) {
                    if (detailedPriceRow.isNotEmpty()) {
                        for (item in detailedPriceRow) {

                            CostBreakupColumn(item)
                        }
                    }
                }
            }
        }

        // A null amount, a null text or an empty text all hide the savings row.
        if(savingsAmount?.displayText?.isNotEmpty() == true) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The empty content description leaves the confetti image unlabelled for
                // accessibility services, so only the text is read.
                Image(
                    painter = painterResource(id = R.drawable.cart_breakup_confetti),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 6.dp)
                )
                Text(
                    text = "Yay ! You are saving a total of ${savingsAmount?.displayText}",
                    style = AgoraTextStyle.Tiny.workSans.regular.setColor(Green7)
                )
            }
        }

        // A null or empty label hides the link. Otherwise the smart cast lets it be passed as
        // non-null text.
        if(!bottomSheetCta.isNullOrEmpty()) {
            Text(
                text = bottomSheetCta,
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(bottom = 24.dp)
                    .clickable {
                        // The clickable modifier comes after the padding, so the 24dp gap below
                        // the text does not respond to taps.
                        onBottomSheetCtaClick()
                    },
                textDecoration = TextDecoration.Underline,
                style = AgoraTextStyle.Tiny.workSans.medium.setColor(Gray7)
            )
        }
    }
}
