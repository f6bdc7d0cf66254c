/*
 * Renders one returned product as a Compose card: image, name, expiry date and the settlement
 * overview amount, then optional notes and an expandable cost breakup. ReturnsProductDetails reads
 * everything from a ReturnsSummaryData.Companion.ProductsItem through null-safe chains, so missing
 * nested data hides a section or shows an empty string instead of failing. A single remembered
 * boolean drives the breakup: the pill button flips it, and the next recomposition adds or removes
 * the breakup column while the outer column animates its height. CostBreakupLineItem draws each
 * breakup row. The highlight row hands the whole product back to the caller through
 * onInfoIconClick.
 */
package com.brabevex.android.returns.components.details

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.brabevex.android.R
import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Gray4
import com.brabevex.android.common.ui.theme.Gray7
import com.brabevex.android.common.ui.theme.Gray8
import com.brabevex.android.common.ui.theme.Red5
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.returns.components.confimation.getColorBasedOnChargeType
import com.brabevex.android.returns.models.ReturnsSummaryData

/**
 * Lays out the card top to bottom in one animated column, and the product data decides which
 * middle sections appear. The breakup column and its toggle both depend on summary totals being
 * present and non-empty, so a product with line items but no totals never shows its breakup.
 */
@Composable
fun ReturnsProductDetails(
    product: ReturnsSummaryData.Companion.ProductsItem,
    onInfoIconClick : (ReturnsSummaryData.Companion.ProductsItem) -> Unit
) {
    // Expanded flag for the breakup, false on first composition. Plain remember keeps it across
    // recompositions but not across configuration changes. Because it has no key, it is not reset
    // when a different product is passed into the same call site.
    val isViewBreakupClicked = remember{
        mutableStateOf(false)
    }

    // animateContentSize animates the height change when the breakup column appears or disappears
    // after the toggle.
    Column(
        modifier = Modifier.animateContentSize()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, top = 32.dp, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Coil loads imageURL asynchronously and shows the placeholder drawable until the
            // image arrives; the null contentDescription leaves the image unlabeled for
            // accessibility services.
            AsyncImage(
                model = product.imageURL,
                contentDescription = null,
                modifier = Modifier.size(80.dp),
                placeholder = painterResource(R.drawable.placeholder)
            )
            // The start padding separates the text from the 80dp image, and fillMaxWidth lets the
            // inner SpaceBetween rows push values to the right edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 0.dp, top = 0.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = product.name,
                    style = AgoraTextStyle.P.workSans.medium
                        .setColor("#222222".asColor)
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ){
                    Text(
                        text = "Expires on:",
                        style = AgoraTextStyle.Small.workSans.regular
                            .setColor(Gray7)
                    )
                    // Falls back to an empty string when chargeThroughDate or its displayValue is
                    // null, so the label stays but no date shows.
                    Text(
                        text = product.chargeThroughDate?.displayValue ?: "",
                        style = AgoraTextStyle.P.workSans.semiBold
                            .setColor(Gray8)
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ){
                    Text(
                        text = product.settlementDetails?.overview?.description ?: "",
                        style = AgoraTextStyle.Small.workSans.regular
                            .setColor(Gray7)
                    )
                    // The amount colour comes from getColorBasedOnChargeType applied to the
                    // overview chargeType, which is null when any link in the chain is missing.
                    Text(
                        text = product.settlementDetails?.overview?.chargeAmount?.displayValue ?: "",
                        style = AgoraTextStyle.P.workSans.semiBold
                            .setColor(
                                getColorBasedOnChargeType(
                                    product.settlementDetails?.overview?.chargeType
                                )
                            )
                    )
                }
            }

        }

        // Plain divider only when there are no totals to break up
        if(product.settlementDetails?.summary?.totals?.isNotEmpty() == false)
        // The condition just above guards only this call. isNotEmpty() == false holds only when
        // totals is non-null and empty. If settlementDetails, summary or totals is null, the chain
        // yields null, null == false is false, and no divider is drawn. Non-empty totals get the
        // divider with the button at the bottom instead.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = "#E8E8E8".asColor,
            thickness = 1.dp
        )

        // isNullOrEmpty on the null-safe chain treats a missing settlementDetails like an empty
        // description, so the centered note shows only when there is text.
        if(!product.settlementDetails?.overviewDescription.isNullOrEmpty()) {
            Text(
                text = product.settlementDetails?.overviewDescription ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 0.dp),
                textAlign = TextAlign.Center,
                style = AgoraTextStyle.Tiny.workSans.regular.setColor("#959393".asColor)
            )
        }

        // The whole padded row is the click target, not only the icon. Tapping it passes the full
        // product to onInfoIconClick, so the caller decides what to show.
        if(!product.descriptionContent?.highlight.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 0.dp)
                    .clickable {
                        onInfoIconClick (product)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Setting maxLines to Int.MAX_VALUE lets the highlight wrap over as many lines as
                // it needs rather than being truncated.
                Text(
                    text = product.descriptionContent?.highlight ?: "",
                    style = AgoraTextStyle.Tiny.workSans.regular.setColor(Red5),
                    maxLines = Int.MAX_VALUE
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_info_red),
                    contentDescription = "info icon",
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
        }

        // Recomposition reads the flag here, so toggling it in the button below adds or removes
        // this whole column.
        if(isViewBreakupClicked.value){
            Column(modifier = Modifier.padding(start = 24.dp, top = 18.dp, end = 24.dp, bottom = 0.dp)){

                // lineItems is a list of groups, each itself a list of rows. The first group is
                // drawn as is, and every later group is preceded by a dashed separator. For groups
                // [[a, b], [c]] the output is a, b, dashed line, c. An empty group after the first
                // still draws its dashed line.
                product.settlementDetails?.summary?.lineItems?.forEachIndexed{index, lineItems ->
                    if(index == 0){
                        lineItems.forEach { lineItem ->
                            CostBreakupLineItem(
                                text1 = lineItem.description,
                                text2 = lineItem.chargeAmount?.displayValue ?: "",
                                text1Style = AgoraTextStyle.Tiny.workSans.regular
                                    .setColor("#555555".asColor),
                                text2Style = AgoraTextStyle.Tiny.workSans.semiBold
                                    .setColor("#222222".asColor)

                            )
                        }
                    }else{
                        Column {
                            DashedLine(
                                color = Gray4,
                                height = 1.dp,
                                dashWidth = 10f,
                                modifier = Modifier.padding(bottom = 8.dp)
                            )
                            lineItems.forEach { lineItem ->
                                CostBreakupLineItem(
                                    text1 = lineItem.description,
                                    text2 = lineItem.chargeAmount?.displayValue ?: "",
                                    text1Style = AgoraTextStyle.Tiny.workSans.regular
                                        .setColor("#555555".asColor),
                                    text2Style = AgoraTextStyle.Tiny.workSans.semiBold
                                        .setColor("#222222".asColor)

                                )
                            }
                        }
                    }
                }

                // A dashed line separates totals from line items only when there is at least one
                // totals group and the first one has rows. first() cannot throw here because &&
                // stops before it when totals is empty. The line is drawn even if no line items
                // appear above it.
                if(
                    product.settlementDetails?.summary?.totals?.isNotEmpty() == true &&
                    product.settlementDetails?.summary?.totals?.first()?.isEmpty() == false
                ){
                    DashedLine(
                        color = Gray4,
                        height = 1.dp,
                        dashWidth = 10f,
                        modifier = Modifier.padding(bottom = 8.dp)
                    )
                }

                // Totals follow the same grouping rule as line items, but both the description and
                // the amount use the semiBold dark style, so totals stand out from the rows above.
                product.settlementDetails?.summary?.totals?.forEachIndexed{index, lineItems ->
                    if(index == 0){
                        lineItems.forEach { lineItem ->
                            CostBreakupLineItem(
                                text1 = lineItem.description,
                                text2 = lineItem.chargeAmount?.displayValue ?: "",
                                text1Style = AgoraTextStyle.Tiny.workSans.semiBold
                                    .setColor("#222222".asColor),
                                text2Style = AgoraTextStyle.Tiny.workSans.semiBold
                                    .setColor("#222222".asColor)

                            )
                        }
                    }else{
                        Column {
                            DashedLine(
                                color = Gray4,
                                height = 1.dp,
                                dashWidth = 10f,
                                modifier = Modifier.padding(bottom = 8.dp)
                            )
                            lineItems.forEach { lineItem ->
                                CostBreakupLineItem(
                                    text1 = lineItem.description,
                                    text2 = lineItem.chargeAmount?.displayValue ?: "",
                                    text1Style = AgoraTextStyle.Tiny.workSans.semiBold
                                        .setColor("#222222".asColor),
                                    text2Style = AgoraTextStyle.Tiny.workSans.semiBold
                                        .setColor("#222222".asColor)

                                )
                            }
                        }
                    }
                }
            }
        }

        // The toggle exists only when totals are non-empty. With null or empty totals the flag can
        // never become true, so the breakup column stays hidden.
        if(product.settlementDetails?.summary?.totals?.isNotEmpty() == true) {
            // The divider and the button are both centered in this Box. The 1dp line is drawn
            // first and the button sits on top of it, so the line shows on either side.
            Box(
                modifier = Modifier
                    .padding(start = 24.dp, top = 18.dp, end = 24.dp, bottom = 0.dp)
            ) {
                Divider(
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = "#E8E8E8".asColor,
                    thickness = 1.dp
                )
                Box(
                    modifier = Modifier.align(Alignment.Center),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Flips the remembered flag, and the label, chevron and breakup column all
                    // read it on the next recomposition. RoundedCornerShape(50) rounds each corner
                    // by 50 percent of the button's size, giving a pill shape, and the 4dp
                    // elevation lifts it off the divider.
                    Button(
                        onClick = {
                            isViewBreakupClicked.value = !isViewBreakupClicked.value
                        },
                        elevation = ButtonDefaults.elevation(
                            defaultElevation = 4.dp,
                        ),
                        shape = RoundedCornerShape(50),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = White
                        )
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier
                        ) {
                            // The label names the action the next tap performs: View Breakup while
                            // collapsed, Close Breakup while expanded.
                            Text(
                                text = when (isViewBreakupClicked.value) {
                                    true -> {
                                        "Close Breakup"
                                    }

                                    else -> {
                                        "View Breakup"
                                    }
                                },
                                style = AgoraTextStyle.Tiny.workSans.medium
                                    .setColor("#40B6C2".asColor)
                            )
                            // The chevron points up when expanded and down when collapsed; the
                            // when covers both Boolean values, so no else branch is needed.
                            Image(
                                painter = painterResource(
                                    id = when (isViewBreakupClicked.value) {
                                        true -> {
                                            R.drawable.ic_chevron_up
                                        }

                                        false -> {
                                            R.drawable.ic_chevron_down
                                        }
                                    }
                                ),
                                contentDescription = null,
                                modifier = Modifier.padding(start = 4.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one breakup row with a label on the left and a value on the right, used for both line
 * items and totals with styles passed by the caller. The caller's modifier is applied before
 * fillMaxWidth and the 5dp bottom padding that spaces consecutive rows.
 */
@Composable
fun CostBreakupLineItem(
    text1: String,
    text2: String,
    text1Style: TextStyle,
    text2Style: TextStyle,
    modifier: Modifier = Modifier
){
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the label all the width the value does not need, so a long description
        // wraps inside it instead of pushing the amount off the row. The value keeps its natural
        // width at the end.
        Text(
            text = text1,
            modifier = Modifier.weight(1f),
            style = text1Style,
        )
        Text(
            text = text2,
            style = text2Style
        )
    }
}

/**
 * Compose preview with empty totals and empty line items. It renders the plain divider and the
 * centered Something fancy note but no breakup button, because the totals list is empty.
 */
@Preview
@Composable
fun ReturnsProductDetailsPreview() {
    ReturnsProductDetails(
        product = ReturnsSummaryData.Companion.ProductsItem(
            0,
            "",
            ReturnsSummaryData.Companion.ChargeThroughDate(
                displayValue = "12 Jan",
                value = ""
            ),
            null,
            null,
            ReturnsSummaryData.Companion.SettlementDetails(
                summary = ReturnsSummaryData.Companion.Summary(
                    totals = emptyList(),
                    lineItems = emptyList(),
                ),
                overview = ReturnsSummaryData.Companion.Overview(
                    chargeType = "",
                    description = "",
                    chargeAmount = ReturnsSummaryData.Companion.ChargeAmount(
                        displayValue = "$23",
                        value = 0.0f
                    ),
                    originalChargeAmount = ReturnsSummaryData.Companion.OriginalChargeAmount(
                        displayValue = "$423",
                        value = 0.0f
                    ),
                    type = ""
                ),
                overviewDescription = "Something fancy"
            ),
            "",
            "Name Name"
        ),
        onInfoIconClick = {

        }
    )
}
