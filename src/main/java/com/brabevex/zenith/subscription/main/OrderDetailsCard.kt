/*
 * Draws an order summary card: a header row with a title and a tinted status pill, a sub-row with
 * a label and value, a thin divider, and up to two titled product sections. Each product section
 * lists its items through OrderItem, puts dashed separators between them, and sends taps to that
 * section's callback. Text and status fields that are null or empty are left out, while the
 * divider is always drawn. The preview shows one product section with two items.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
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
import com.brabevex.zenith.ui.lightText
import com.brabevex.zenith.ui.unlmtdIndigo
import com.brabevex.zenith.ui.unlmtdOrderStatusTextColor
import com.brabevex.zenith.ui.unlmtdPurple2
import com.brabevex.zenith.ui.white

/**
 * Renders the card from plain values with no state of its own. A product section appears only when
 * its pair holds both a non-empty title and a non-empty item list. A tap on an item in the first
 * section calls onProductOneClick with that item, and a tap in the second section calls
 * onProductTwoClick.
 */
@Composable
fun OrderDetailsCard(
    mainText: String?,
    orderStatus: String?,
    subText: String?,
    subTextValue: String?,
    productsListOne: Pair<String, List<OrderItemData>?>? = null,
    productsListTwo: Pair<String, List<OrderItemData>?>? = null,
    onProductOneClick: (OrderItemData) -> Unit,
    onProductTwoClick: (OrderItemData) -> Unit,
    orderStatusTextColor: Color = unlmtdOrderStatusTextColor,
    modifier: Modifier = Modifier
) {
    // Shared spacing in Float form, turned into dp at each use. The sub-row uses 16dp, the spacing
    // around items uses 15dp, and the dashed separators use 14dp.
    val padding = 15f
    // The caller's modifier goes only to this outer card, so size and placement stay with the
    // caller. The background is indigo at 25% alpha.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = unlmtdIndigo.copy(alpha = 0.25f))
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 25.dp, vertical = 20.dp)
        ) {
            // SpaceBetween puts the title at the start and the status pill at the end. If only one
            // of them is present, it sits at the start edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = padding.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (!mainText.isNullOrEmpty()) {
                    Text(
                        text = mainText,
                        style = with(TextStyleUtil) { ZenithTextStyle.P.montserrat.semiBold.setColor(white) }
                    )
                }
                // The pill's background and its text both come from orderStatusTextColor: the
                // background uses it at 20% alpha and the text at full strength. This way one
                // parameter keeps the two matched.
                if (!orderStatus.isNullOrEmpty()) {
                    Card(
                        shape = RoundedCornerShape(10.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = orderStatusTextColor.copy(
                                alpha = 0.2f
                            )
                        )
                    ) {
                        Text(
                            text = orderStatus,
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                            style = with(TextStyleUtil) {
                                ZenithTextStyle.Tiny.montserrat.regular.setColor(
                                    orderStatusTextColor
                                )
                            }
                        )
                    }
                }
            }
            // The bottom padding here is one dp more than the base, so 16dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = (padding + 1).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Label and value are checked separately. If only the value is present, it moves
                // to the start of the row.
                if (!subText.isNullOrEmpty()) {
                    Text(
                        text = subText,
                        style = with(TextStyleUtil) { ZenithTextStyle.Small.montserrat.regular.setColor(lightText) }
                    )
                }
                if (!subTextValue.isNullOrEmpty()) {
                    Text(
                        text = subTextValue,
                        style = with(TextStyleUtil) { ZenithTextStyle.Small.montserrat.semiBold.setColor(lightText) }
                    )
                }
            }
            // The divider sits outside every condition, so it is drawn even when both product
            // sections are skipped.
            Divider(
                modifier = Modifier.padding(bottom = padding.dp),
                thickness = 0.5.dp,
                color = unlmtdPurple2.copy(alpha = 0.4f)
            )
            // Both checks must pass. With a non-empty list but a null or empty title, no title and
            // no items are shown for this section.
            if (!productsListOne?.second.isNullOrEmpty()) {
                if (!productsListOne?.first.isNullOrEmpty()) {
                    Text(
                        text = productsListOne?.first ?: "",
                        style = with(TextStyleUtil) { ZenithTextStyle.P.montserrat.semiBold.setColor(white) }
                    )
                    // Each item gets 15dp above and below it, and its tap is forwarded with the
                    // item itself.
                    productsListOne?.second?.forEachIndexed { i, orderItem ->
                        OrderItem(
                            data = orderItem,
                            onClick = {
                                orderItem?.let {
                                    onProductOneClick(orderItem)
                                }
                            },
                            modifier = Modifier.padding(top = padding.dp, bottom = padding.dp),
                        )
                        // A separator is drawn after every item except the last. For two items: at
                        // i=0, 1≠2, so a line is drawn; at i=1, 2=2, so none is drawn. That gives
                        // size-1 separators.
                        if (i + 1 != productsListOne?.second?.size) {
                            DashedLine(
                                color = unlmtdPurple2.copy(alpha = 0.4f),
                                height = 1.dp,
                                dashWidth = 10f,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = (padding - 1).dp),
                            )
                        }
                    }
                }
            }
            // The second section follows the same title-and-list rules as the first and is always
            // placed after it.
            if (!productsListTwo?.second.isNullOrEmpty()) {
                if (!productsListTwo?.first.isNullOrEmpty()) {
                    Text(
                        text = productsListTwo?.first ?: "",
                        style = with(TextStyleUtil) { ZenithTextStyle.P.montserrat.semiBold.setColor(white) }
                    )
                    productsListTwo?.second?.forEachIndexed { i, orderItem ->
                        OrderItem(
                            data = orderItem,
                            onClick = {
                                orderItem?.let {
                                    onProductTwoClick(orderItem)
                                }
                            },
                            modifier = Modifier.padding(top = padding.dp, bottom = padding.dp)
                        )
                        // The same rule as the first section applies: n items get n-1 dashed
                        // separators.
                        if (i + 1 != productsListTwo?.second?.size) {
                            DashedLine(
                                color = unlmtdPurple2.copy(alpha = 0.4f),
                                height = 1.dp,
                                dashWidth = 10f,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = (padding - 1).dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Preview with only the first product section set. The second section is left null, so it is
 * skipped. The two items produce one dashed separator between them.
 */
@Composable
@Preview
fun OrderDetailsCardPreview() {
    OrderDetailsCard(
        mainText = "Product Addition",
        orderStatus = "On the way",
        subText = "Placed on :",
        subTextValue = "7 Feb 2022",
        productsListOne = "Products (2) :" to listOf(
            OrderItemData(
                2,
                "Small Cupboard",
                "//cdn.example/cupboard_mobile.jpg"
            ),
            OrderItemData(
                3,
                "Small Cupboard",
                "//cdn.example/cupboard_mobile.jpg"
            ),
        ),
        onProductOneClick = {},
        onProductTwoClick = {}
    )
}
