/*
 * Draws the checkout footer as a full-width column of up to three stacked rows: a coloured
 * delivery-ETA strip, an address row with an EDIT action, and a price row beside a payment button.
 * It holds no state. Every text arrives ready-formatted, and every tap is passed to a
 * caller-supplied lambda. The isRenewals flag removes the address row and moves its top spacing
 * onto the price row, so the panel keeps the same padding in both modes.
 */
package com.brabevex.zenith.checkout.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brabevex.zenith.R
import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.buttonColor
import com.brabevex.zenith.ui.lightText
import com.brabevex.zenith.ui.unlmtdCtaText
import com.brabevex.zenith.ui.unlmtdLightPurple
import com.brabevex.zenith.ui.unlmtdVasFlexi
import com.brabevex.zenith.ui.white

/**
 * Each nullable text hides only its own element when null. The three heading or label strings are
 * always required.
 */
@Composable
fun CheckoutBottomBar(
    deliveryEtaText: String? = null,
    deliveryAddressHeadingText: String,
    deliveryAddress: String? = null,
    priceHeadingText: String,
    totalPrice: String? = null,
    paymentButtonText: String,
    onInfoIconClick: () -> Unit,
    onAddressEditClick: () -> Unit,
    onPaymentClick: () -> Unit,
    isRenewals: Boolean = false,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(unlmtdVasFlexi)
                .padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The strip row is drawn even when deliveryEtaText is null. It then shows as an empty
            // coloured band 12dp tall from its vertical padding alone.
            if (deliveryEtaText != null) {
                Text(
                    text = deliveryEtaText,
                    style = ZenithTextStyle.Tiny.montserrat.semiBold
                        .setColor(color = lightText),
                )
            }
        }
        // In renewal mode this whole row is skipped. The address, its heading and
        // onAddressEditClick then have no effect.
        if (!isRenewals) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(unlmtdCtaText)
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Without an address, the heading is hidden as well, and EDIT is the row's only
                // weighted child. Its 0.3 weight is then the total weight, so it takes the full
                // width, and TextAlign.End keeps it on the right.
                if (deliveryAddress != null) {
                    // With both children present, the width is split 70/30. For example, a 300dp
                    // row after padding gives 210dp to the address and 90dp to EDIT.
                    Column(modifier = Modifier.weight(0.7f)) {
                        Text(
                            text = deliveryAddressHeadingText,
                            modifier = Modifier.padding(bottom = 4.dp),
                            style = ZenithTextStyle.Tiny.montserrat.medium
                                .setColor(color = lightText),
                        )
                        // A one-line limit with an ellipsis keeps a long address from making the
                        // bar taller.
                        Text(
                            text = deliveryAddress,
                            letterSpacing = 0.21.sp,
                            lineHeight = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = ZenithTextStyle.Small.montserrat.regular.setColor(color = white),
                        )
                    }
                }
                // The tap target is the text's weighted width rather than just its glyphs, because
                // the weight stretches the Text composable.
                Text(
                    text = "EDIT".uppercase(),
                    modifier = Modifier
                        .clickable { onAddressEditClick() }
                        .weight(0.3f),
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.End,
                    style = ZenithTextStyle.Tiny.montserrat.semiBold.setColor(color = unlmtdLightPurple),
                )
            }
        }
        // The address row's 16dp vertical padding already separates it from this row, so the top
        // padding is 0 there. In renewal mode that row is absent, and 16dp is added here instead.
        // Both rows share the unlmtdCtaText background, so they read as one panel.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(unlmtdCtaText)
                .padding(
                    start = 24.dp,
                    top = if (isRenewals) 16.dp else 0.dp,
                    end = 24.dp,
                    bottom = 20.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This column and the button both have weight 1f, so each takes half of the row's
            // width.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = priceHeadingText,
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = ZenithTextStyle.Tiny.montserrat.medium
                        .setColor(color = lightText),
                )

                // The info icon sits inside this null check. When totalPrice is null,
                // onInfoIconClick cannot be triggered at all.
                if (totalPrice != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = totalPrice,
                            modifier = Modifier.padding(end = 3.dp),
                            style = ZenithTextStyle.Small.montserrat.semiBold.setColor(color = white),
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.ic_info),
                            contentDescription = "info icon",
                            modifier = Modifier.clickable {
                                onInfoIconClick()
                            },
                            tint = white,
                        )
                    }
                }
            }
            // The button passes onPaymentClick straight through. RectangleShape gives it square
            // corners.
            Button(
                onClick = onPaymentClick,
                modifier = Modifier
                    .weight(1f),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(containerColor = buttonColor),
            ) {
                // The label is uppercased at draw time, so callers can pass it in any case.
                Text(
                    text = paymentButtonText.uppercase(),
                    style = ZenithTextStyle.Small.montserrat.semiBold.setColor(color = white),
                )
            }
        }
    }
}

/**
 * Sample in the default non-renewal mode, filling every parameter so all three rows render.
 */
@Composable
private fun AddressBottomBarPreview() {
    CheckoutBottomBar(
        deliveryEtaText = "DELIVERY IN 7-10 DAYS • FREE SWAP & RELOCATION",
        deliveryAddressHeadingText = "Delivering to",
        deliveryAddress = "Flat #101, 1st Floor, A Block, Exam…",
        priceHeadingText = "Price (inclusive of taxes)",
        totalPrice = "₹44930.67",
        paymentButtonText = "Make Payment",
        onInfoIconClick = {},
        onAddressEditClick = {},
        onPaymentClick = {},
    )
}

@Composable
private fun AddressBottomBarPreviewRenewal() {
    // Same data as the other sample, but with isRenewals true, so the address fields are supplied
    // yet never drawn.
    CheckoutBottomBar(
        deliveryEtaText = "DELIVERY IN 7-10 DAYS • FREE SWAP & RELOCATION",
        deliveryAddressHeadingText = "Delivering to",
        deliveryAddress = "Flat #101, 1st Floor, A Block, Exam…",
        priceHeadingText = "Price (inclusive of taxes)",
        totalPrice = "₹44930.67",
        paymentButtonText = "Make Payment",
        onInfoIconClick = {},
        onAddressEditClick = {},
        onPaymentClick = {},
        isRenewals = true
    )
}
