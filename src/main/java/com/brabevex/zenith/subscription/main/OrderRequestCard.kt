/*
 * Renders one order request as a Material 3 card with a header row (main text and a tinted status
 * pill), an optional subtitle, a dashed divider, incoming and outgoing product counts, and up to
 * two call-to-action buttons. The text sections each hang on a nullable argument and are dropped
 * when it is null or empty, or, for the counts, null or zero, so callers can pass partial data.
 * Both buttons share one row with equal weight, so a single visible button fills the width and two
 * split it evenly around a 20dp gap.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.component.ZenithPrimaryButton
import com.brabevex.zenith.ui.component.ZenithSecondaryButton
import com.brabevex.zenith.ui.lightText
import com.brabevex.zenith.ui.unlmtdOrderRequestCardBackgroundColor
import com.brabevex.zenith.ui.unlmtdOrderStatusTextColor
import com.brabevex.zenith.ui.unlmtdPurple2
import com.brabevex.zenith.ui.white

/**
 * A button is shown only when its flag is true and its text is non-null; the default text is an
 * empty string, so a true flag with no text still draws a button with an empty label. The
 * secondary button is disabled unless isSecondaryCtaEnabled is passed, while the primary one has
 * no enabled switch. orderStatusTextColor colours both the status text and its pill.
 */
@Composable
fun OrderRequestCard(
    mainText: String?,
    subText: String?,
    orderStatus: String?,
    incomingProducts: Int?,
    outgoingProducts: Int?,
    showPrimaryCta: Boolean,
    primaryCtaText: String? = "",
    onPrimaryCtaClick: () -> Unit = {},
    showSecondaryCta: Boolean,
    secondaryCtaText: String? = "",
    isSecondaryCtaEnabled: Boolean = false,
    onSecondaryCtaClick: () -> Unit = {},
    orderStatusTextColor: Color = unlmtdOrderStatusTextColor,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = unlmtdOrderRequestCardBackgroundColor)
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 25.dp,
                    end = 25.dp,
                    top = 20.dp,
                    // No bottom padding when neither CTA is shown
                    bottom = if (!showPrimaryCta && !showSecondaryCta) 0.dp else 20.dp
                )
        ) {
            // SpaceBetween pins the main text to the left edge and the status pill to the right;
            // if mainText is missing, the pill is the only child and sits at the start instead.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                if (!mainText.isNullOrEmpty()) {
                    Text(text = mainText, style = TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.semiBold, white))
                }
                if (!orderStatus.isNullOrEmpty()) {
                    // The pill background is the status colour at 20% alpha, so overriding
                    // orderStatusTextColor keeps the text and its backdrop matched.
                    Card(
                        shape = RoundedCornerShape(10.dp),
                        colors = CardDefaults.cardColors(containerColor = orderStatusTextColor.copy(alpha = 0.2f))
                    ) {
                        Text(
                            text = orderStatus,
                            modifier = Modifier.padding(vertical = 3.dp, horizontal = 8.dp),
                            style = TextStyleUtil.setColor(ZenithTextStyle.Tiny.montserrat.regular, orderStatusTextColor)
                        )
                    }
                }
            }
            // The whole row is skipped, not just the Text, so a missing subtitle adds no height.
            if (!subText.isNullOrEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(text = subText, style = TextStyleUtil.setColor(ZenithTextStyle.Tiny.montserrat.regular, lightText))
                }
            }
            // The spacer and divider are drawn in every case, even when the subtitle and both
            // counts are absent.
            Spacer(modifier = Modifier.height(15.dp))
            DashedLine(
                color = unlmtdPurple2.copy(alpha = 0.4f),
                height = 1.dp,
                dashWidth = 10f,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 14.dp)
            )
            // The 16dp bottom padding stays even when neither count is shown, because the empty
            // inner Column has zero height but the padding remains.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Column {
                    // Zero hides the line just like null. The noun is singular only for exactly 1,
                    // so 1 gives "1 Product incoming" and 3 gives "3 Products incoming".
                    if (incomingProducts != null && incomingProducts != 0) {
                        Text(
                            text = "$incomingProducts ${if (incomingProducts == 1) "Product" else "Products"} incoming",
                            modifier = Modifier.padding(bottom = 6.dp),
                            style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.regular, lightText)
                        )
                    }
                    // Only the incoming line carries the 6dp bottom gap, so the spacing between
                    // the two lines appears just when both counts are shown.
                    if (outgoingProducts != null && outgoingProducts != 0) {
                        Text(
                            text = "$outgoingProducts ${if (outgoingProducts == 1) "Product" else "Products"} outgoing",
                            style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.regular, lightText)
                        )
                    }
                }
            }
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                if (showSecondaryCta && secondaryCtaText != null) {
                    ZenithSecondaryButton(
                        text = secondaryCtaText,
                        onClick = onSecondaryCtaClick,
                        enabled = isSecondaryCtaEnabled,
                        modifier = Modifier.weight(1f)
                    )
                }
                // The gap depends on the two flags alone, not on whether either button text is
                // non-null.
                if (showPrimaryCta && showSecondaryCta) {
                    Spacer(modifier = Modifier.width(20.dp))
                }
                if (showPrimaryCta && primaryCtaText != null) {
                    ZenithPrimaryButton(
                        text = primaryCtaText,
                        onClick = onPrimaryCtaClick,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

/**
 * The first seven arguments are positional: "Replacement" as main text, the date as subtitle, the
 * status, 1 incoming, 3 outgoing, and a shown primary button labelled "Details". It renders "1
 * Product incoming", "3 Products outgoing" and a "Cancel" button that is disabled by default.
 */
@Preview
@Composable
fun OrderRequestStatusPreview() {
    OrderRequestCard(
        "Replacement",
        "7 Feb, 2022",
        "Approval Pending",
        1,
        3,
        true,
        "Details",
        showSecondaryCta = true,
        secondaryCtaText = "Cancel"
    )
}
