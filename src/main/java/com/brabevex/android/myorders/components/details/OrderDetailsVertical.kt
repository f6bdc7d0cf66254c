/*
 * Renders one order vertical as a white column: a shared header, an optional tag, then a block for
 * each product made of a status row, a product row with image and text, its nested items and a
 * divider. Product fields decide which optional parts appear. The only outward action is the
 * cancel callback, which gets the vertical's order id and the caller's actionType.
 */
package com.brabevex.android.myorders.components.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.android.common.ui.theme.AgoraTextStyle.P
import com.brabevex.android.common.ui.theme.AgoraTextStyle.Tiny
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.red6
import com.brabevex.android.common.ui.theme.yellow3
import com.brabevex.android.component.ProductTag
import com.brabevex.android.myorders.components.OrdersCommonHeader
import com.brabevex.android.myorders.components.getHeaderImage
import com.brabevex.android.myorders.models.OrderDetailsVertical

/**
 * actionType is never displayed; it is only forwarded to gotoOrderCancellation. label defaults to
 * null, which hides the tag.
 */
@Composable
fun OrderDetailsVertical(
    vertical: OrderDetailsVertical,
    themeType: ThemeType,
    label: String? = null,
    actionType: String,
    gotoOrderCancellation: (orderId: Int, actionType: String) -> Unit
) {
    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.Center
    ) {
        OrdersCommonHeader(verticalDescription = vertical, themeType = themeType)
        // The tag shows only when label is non-null and non-empty, so an empty string renders
        // nothing rather than an empty tag.
        label?.let { if (it.isNotEmpty()) Box(modifier = Modifier.padding(vertical = 8.dp)) {
            ProductTag(
                text = label,
                backgroundColor = yellow3,
                textColor = gray7
            )
        }}
        // Products render in list order, each in its own column; an empty product list leaves only
        // the header and the optional tag.
        vertical.products.forEach { product ->
            Column(verticalArrangement = Arrangement.Top) {
                // onCancel is a lambda only for cancellable products and null otherwise. The
                // lambda does not use the product: it passes the vertical's orderId, so every
                // cancellable product in one vertical makes the same call.
                ProductTileWithIcon(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp),
                    icon = getHeaderImage(
                        product.state,
                        R.drawable.ic_order_default
                    ),
                    content = product.status,
                    onCancel = if (product.cancellable)
                        ({ gotoOrderCancellation(vertical.orderId, actionType) })
                    else
                        null
                )
                // Dashed line between the status row and the product row of the same product.
                DashedLine(gray3, 1.dp, 10f)
                ProductTileWithImage(
                    Modifier.padding(24.dp),
                    product.imageUrl
                ) {
                    Column(
                        modifier = Modifier.padding(start = 16.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            text = product.title,
                            style = P.workSans.medium.setColor(gray8)
                        )
                        // The subtitle line appears only when subtitle is non-null.
                        product.subtitle?.let { subtitle ->
                            Text(
                                text = subtitle,
                                style = Tiny.workSans.medium.setColor(gray5)
                            )
                        }

                        // Show having issues text if there is no state nested tile is present
                        if (product.items.isEmpty() && product.isDelivered) {
                            // Shown only when the product has no nested items and isDelivered is
                            // true. For example, a delivered product with two items gets no prompt
                            // here.
                            Text(
                                text = "Having issues?",
                                modifier = Modifier.padding(top = 20.dp),
                                style = Tiny.workSans.medium.setColor(red6)
                            )
                        }
                    }
                }
                // Called for every product, even when items is empty.
                OrderDetailsNestedProducts(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    items = product.items
                )

                // Each product block ends with this divider, the last one included.
                Divider(
                    modifier = Modifier.padding(
                        start = 12.dp, end = 12.dp, top = 20.dp, bottom = 0.dp
                    ),
                    color = gray3,
                    thickness = 1.dp
                )
            }
        }
    }
}
