/*
 * Lays out one order as a top-aligned row: a thumbnail, then a weighted text column whose optional
 * lines each appear only when their field has content, with the KYC click passed through an
 * OrderStatusItemCtaClick wrapper around onCtaClick.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.util.AgoraTheme

/**
 * One order line of the status page: the thumbnail beside the order's heading, id, item count,
 * description and paid amount. The KYC button shows only for an order that needs KYC once the
 * payment is COMPLETED; it passes "KYC" to onCtaClick.
 */
@Composable
internal fun OrderStatusItemContent(
    data: OrderStatusItemData,
    orderStatus: PaymentStatus,
    onCtaClick: (String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // OrderStatusItemImage(data) builds a composable value, and the trailing () invokes it
        // here; without that call no thumbnail is emitted.
        OrderStatusItemImage(data)()
        // weight(1f) gives this column all the row width left after the image, so long text wraps
        // inside it.
        Column(
            modifier = Modifier.weight(1f).padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The heading is always suffixed, so a heading of "Rent" reads "Rent Order".
            Text(
                text = "${data.heading} Order",
                style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, AgoraTheme.colors.textDarkest)
            )
            // Only an empty string hides this line; a string of spaces is not empty and still
            // takes a line and its 4dp top padding.
            if (data.displayId.isNotEmpty()) {
                Text(
                    text = "Order ID: ${data.displayId}",
                    modifier = Modifier.padding(top = 4.dp),
                    style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, AgoraTheme.colors.textLight)
                )
            }
            // This line always shows, and only exactly 1 is singular: 0 gives "0 items" and 3
            // gives "3 items".
            Text(
                text = if (data.numberOfItems == 1) "1 item" else "${data.numberOfItems} items",
                modifier = Modifier.padding(top = 4.dp),
                style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, AgoraTheme.colors.textLight)
            )
            if (data.description.isNotEmpty()) {
                Text(
                    text = data.description,
                    modifier = Modifier.padding(top = 4.dp),
                    style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, AgoraTheme.colors.text)
                )
            }
            if (data.displayPrice.isNotEmpty()) {
                Text(
                    text = data.displayPrice,
                    modifier = Modifier.padding(top = 4.dp),
                    style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.semiBold, AgoraTheme.colors.textDarkest)
                )
            }
            // Both checks must pass, so any status other than COMPLETED hides the button even when
            // shouldShowKycButton is true.
            if (data.shouldShowKycButton && orderStatus == PaymentStatus.COMPLETED) {
                // The wrapper is created in each composition that shows the button, and the click
                // lambda calls it.
                val onKycButtonClick = OrderStatusItemCtaClick(onCtaClick)
                BlueShadowButton(
                    text = "COMPLETE KYC",
                    onClick = { onKycButtonClick() },
                    modifier = Modifier.padding(top = 12.dp)
                )
            }
        }
    }
}
