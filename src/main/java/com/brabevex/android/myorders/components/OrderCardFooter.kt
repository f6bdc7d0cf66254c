package com.brabevex.android.myorders.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.minty6
import com.brabevex.android.myorders.models.ColorStatus
import com.brabevex.android.myorders.models.OrderInfo
import com.brabevex.android.myorders.models.OrderSubtitle
import com.brabevex.android.myorders.models.VerticalInfo
import com.brabevex.android.myorders.models.VerticalInfoItem

@Composable
fun OrderCardFooter(
    orderInfo: OrderInfo,
    modifier: Modifier = Modifier,
    navigateToDetails: (() -> Unit)? = null,
) {
    // Amount on the left and link on the right when there is a total; with no total only the link
    // row remains, so it is centred instead.
    Row(
        modifier = modifier
            .clickable {
                navigateToDetails?.invoke()
            }
            .fillMaxWidth()
            .background(
                minty6, shape = RoundedCornerShape(
                    topStart = 0.dp, topEnd = 0.dp,
                    bottomEnd = 16.dp, bottomStart = 16.dp
                )
            )
            .padding(16.dp),
        horizontalArrangement = if (!orderInfo.totalAmount.isNullOrEmpty()) Arrangement.SpaceBetween else Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {

        // Must stay the same test as the arrangement above. An empty string counts as no total, so
        // a bare "Total Amount: " label never shows.
        if (!orderInfo.totalAmount.isNullOrEmpty()) {

            Text(
                text = "Total Amount: ${orderInfo.totalAmount}",
                style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.medium, Color.White)
            )
        }

        Row(
            modifier = Modifier
                .defaultMinSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Always shown, with or without a total. The link and chevron sit in their own row so
            // they stay together when the outer row spaces its children apart.
            Text(
                text = "View Details",
                style = TextStyleUtil.setTextDecoration(
                    TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.medium, Color.White),
                    TextDecoration.Underline
                )
            )

            Image(
                painter = painterResource(id = R.drawable.ic_chevron_right_white),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 6.dp)
            )
        }
    }
}

@Composable
fun OrderCardFooterPreview() {

    // totalAmount is empty here, so this renders the centred, link-only layout. No
    // navigateToDetails is passed, so tapping does nothing.
    OrderCardFooter(
        OrderInfo(
            orderId = "12345",
            type = "CART_CHECKOUT",
            buyVertical = VerticalInfo(
                headerExtra = "12345DTGYH",
                subtitles = listOf(
                    OrderSubtitle("Placed on Sat 12 Jul 2022", ColorStatus.GREEN)
                ),
                headerTitle = "BUY (1 items)",
                items = listOf(
                    VerticalInfoItem(
                        id = 1,
                        title = "Papilon Bed",
                        subtitles = listOf(OrderSubtitle("Cancelled", ColorStatus.RED)),
                    ),
                    VerticalInfoItem(
                        id = 2,
                        title = "Pico Bedside table",
                        subtitles = listOf(
                            OrderSubtitle("Arriving on Sat 12 Jun 2022", ColorStatus.GREEN),
                            OrderSubtitle("1/3 items arriving today", ColorStatus.GREEN)
                        ),
                    )
                )
            ),
            rentVertical = VerticalInfo(
                headerExtra = "12345DTGYH",
                subtitles = listOf(
                    OrderSubtitle("Placed on Sat 12 Jul 2022", ColorStatus.GREEN)
                ),
                headerTitle = "BUY (1 items)",
                items = listOf(
                    VerticalInfoItem(
                        id = 1,
                        title = "Papilon Bed",
                        subtitles = listOf(OrderSubtitle("Cancelled", ColorStatus.RED)),
                    ),
                    VerticalInfoItem(
                        id = 2,
                        title = "Pico Bedside table",
                        subtitles = listOf(
                            OrderSubtitle("Arriving on Sat 12 Jun 2022", ColorStatus.GREEN),
                            OrderSubtitle("1/3 items arriving today", ColorStatus.GREEN)
                        ),
                    )
                )
            ),
            totalAmount = ""
        )
    )
}
