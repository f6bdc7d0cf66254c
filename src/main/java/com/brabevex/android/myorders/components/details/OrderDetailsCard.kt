/*
 * Lays out one order's details as a vertical stack. From top to bottom it shows a widget fed by
 * the rent vertical's TTO config, a bordered card holding the buy and rent verticals, one address
 * block, a thick divider and an optional total price row. All content comes from a single
 * OrderDetails value. The two callbacks are only passed down: gotoOrderCancellation goes to each
 * vertical and navigateToTto goes to the widget. The outer column animates its size, so sections
 * that appear or disappear when new details arrive resize smoothly.
 */
package com.brabevex.android.myorders.components.details

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.myorders.components.TTOWidget
import com.brabevex.android.myorders.models.OrderDetailStatus
import com.brabevex.android.myorders.models.OrderDetails
import com.brabevex.android.myorders.models.OrderDetailsDelivery
import com.brabevex.android.myorders.models.OrderDetailsPayment
import com.brabevex.android.myorders.models.OrderDetailsProduct
import com.brabevex.android.myorders.models.OrderDetailsVertical
import com.brabevex.android.util.Const

/**
 * The modifier parameter styles only the bordered card, not the outer column. navigateToTto
 * defaults to null and is handed to TTOWidget together with the two config URLs.
 */
@Composable
fun OrderDetailsCard(
    orderDetails: OrderDetails,
    modifier: Modifier = Modifier,
    gotoOrderCancellation: (Int, String) -> Unit,
    navigateToTto: (() -> Unit)? = null
) {
    // Both URLs come only from the rent vertical's ttoConfig. If the rent vertical or its config
    // is absent, both are null, and TTOWidget still receives them rather than being skipped here.
    val ttoLottieUrl = orderDetails.rentOrderDetailsVertical?.ttoConfig?.lottieUrl
    val ttoImageUrl = orderDetails.rentOrderDetailsVertical?.ttoConfig?.imageUrl

    // animateContentSize animates height changes of the whole stack when the optional sections
    // below appear or disappear across recompositions.
    Column(
        modifier = Modifier.animateContentSize()
    ) {
        // The 22.dp bottom padding separates the widget from the card beneath it.
        TTOWidget(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 22.dp),
            ttoLottieUrl,
            ttoImageUrl,
            navigateToTto
        )

        // Clip and border use the same 16.dp RoundedCornerShape, so the gray3 outline follows the
        // clipped corners. The background is applied after the clip, so white fills only the
        // rounded area.
        Card(
            modifier = modifier
                .clip(RoundedCornerShape(16.dp))
                .border(1.dp, gray3, RoundedCornerShape(16.dp))
                .background(Color.White)
        ) {
            Column {
                // Buy is drawn before rent. An order carrying both shows two stacked sections,
                // each with its own ThemeType and label and the shared actionType. Either vertical
                // can be absent without affecting the other.
                orderDetails.buyOrderDetailsVertical?.let {
                    OrderDetailsVertical(
                        it,
                        ThemeType.BUY_NEW,
                        it.label,
                        orderDetails.actionType,
                        gotoOrderCancellation
                    )
                }
                orderDetails.rentOrderDetailsVertical?.let {
                    OrderDetailsVertical(
                        it,
                        ThemeType.RENT,
                        it.label,
                        orderDetails.actionType,
                        gotoOrderCancellation
                    )
                }
            }
        }

        // Delivery takes priority: when both addresses exist, as in the preview, only the delivery
        // address is shown. With neither, no address block is rendered, but the divider below
        // still is.
        if (orderDetails.deliveryAddress != null) {
            AddressDetails(
                title = "Delivery Address",
                name = orderDetails.deliveryAddress.name,
                address = orderDetails.deliveryAddress.completeAddress,
                modifier = Modifier.padding(
                    start = 32.dp,
                    top = 32.dp,
                    end = 32.dp,
                    bottom = 20.dp
                ),
            )
        } else if (orderDetails.pickupAddress != null) {
            AddressDetails(
                title = "Pickup Address",
                name = orderDetails.pickupAddress.name,
                address = orderDetails.pickupAddress.completeAddress,
                modifier = Modifier.padding(
                    start = 32.dp,
                    top = 32.dp,
                    end = 32.dp,
                    bottom = 20.dp
                ),
            )
        }
        // Drawn unconditionally as an 8.dp gray2 band, inset 32.dp on each side.
        Divider(
            modifier = Modifier.padding(
                horizontal = 32.dp
            ),
            color = gray2,
            thickness = 8.dp
        )
        // isNullOrEmpty hides the row for both a null and an empty total. Its contract lets
        // totalPayment be passed to Text below as a non-null String. The value is shown exactly as
        // given, so the preview's "494943" appears verbatim.
        if (!orderDetails.payment.totalPayment.isNullOrEmpty()) {
            // SpaceBetween pins the label to the start and the amount to the end. Alignment.Top
            // keeps both aligned at their first lines if either one wraps.
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = 32.dp,
                        vertical = 20.dp,
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "Total Order Price",
                    style = AgoraTextStyle.P.workSans.medium.setColor(
                        gray8
                    )
                )
                // The amount sits in its own Column, which holds a single Text.
                Column() {
                    Text(
                        text = orderDetails.payment.totalPayment,
                        style = AgoraTextStyle.P.workSans.medium.setColor(
                            gray8
                        )
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun OrderDetailsCardPreview() {
    // Both verticals and both addresses are set, so the preview shows the buy and rent sections
    // but only the delivery address. The trailing empty lambda binds to navigateToTto, so that
    // callback is non-null here.
    OrderDetailsCard(
        OrderDetails(
            "",
            "",
            buyOrderDetailsVertical = OrderDetailsVertical(
                1, "Header", "Offer",
                listOf(
                    OrderDetailsProduct(
                        "",
                        "Title",
                        "Subtitle",
                        null,
                        listOf(OrderDetailStatus("Some text")),
                        true,
                        false,
                        listOf(),
                        null
                    )
                ),
                "BUY"
            ),
            rentOrderDetailsVertical = OrderDetailsVertical(
                1, "Header", "Offer",
                listOf(
                    OrderDetailsProduct(
                        "",
                        "Title",
                        "Subtitle",
                        null,
                        listOf(OrderDetailStatus("Some text")),
                        true,
                        false,
                        listOf(),
                        null
                    )
                ),
                Const.ProductGroup.RENT.value
            ),
            OrderDetailsPayment("494943"),
            deliveryAddress = OrderDetailsDelivery("Test User", "..., India\nContact:00000000000"),
            pickupAddress = OrderDetailsDelivery("Test User", "..., India\nContact:00000000000")
        ),
        gotoOrderCancellation = { _, _ -> }
    ) {}
}
