/*
 * Renders a titled vertical group of order cards over a caller-supplied gradient background.
 * OrderInfoGroup draws the title once, then hands each non-null order to OrderInfoCard together
 * with the shared CTA flag and both click callbacks, which it passes along unchanged. The preview
 * function feeds it one sample order so the layout can be checked in the IDE.
 */
package com.brabevex.android.myorders.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.myordersV2.OrderDto
import com.brabevex.android.network.myordersV2.OrderTypeDto
import com.brabevex.android.network.myordersV2.OrdersProductDto
import com.brabevex.android.network.myordersV2.OrdersStatusDto

/**
 * Both callbacks are forwarded as-is to every card, so whatever values fill their nullable
 * parameters come from OrderInfoCard, not from this function.
 */
@Composable
fun OrderInfoGroup(
    modifier: Modifier = Modifier,
    mainText : String,
    orderCta: Boolean,
    onOrderCtaClick: (Int?,String?,String?,Int?) -> Unit,
    onOrderDetailsClick: (Int?,String?,String?) -> Unit,
    backgroundGradient: Brush,
    list: List<OrderDto?>?
) {
    // The caller's modifier comes first in the chain, so any padding it carries sits outside the
    // gradient rather than inside it.
    Column(
        modifier = modifier
            .background(backgroundGradient)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title and cards are only shown when there are orders
        if (!list.isNullOrEmpty()) {
            // The base semi-bold style is copied with its colour forced to black, so the title
            // does not take its colour from the theme.
            val titleStyle = TextStyleUtil.setColor(
                AgoraTextStyle.H14.workSans.semiBold,
                Color.Black
            )
            Text(
                text = mainText,
                style = titleStyle,
                modifier = Modifier.padding(top = 24.dp, bottom = 24.dp)
            )
            // Null entries are skipped, so a list holding only nulls still shows the title but no
            // cards.
            list.forEach {
                it?.let {
                    // Every card gets the same 16dp side and bottom padding, and that bottom
                    // padding is the only gap between stacked cards.
                    OrderInfoCard(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        data = it,
                        onOrderCtaClick = onOrderCtaClick,
                        orderCta = orderCta,
                        onOrderDetailsClick = onOrderDetailsClick
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun OrderInfoGroupPreview(){
    // The CTA flag is true and the callbacks do nothing, so the preview shows the CTA without
    // reacting to clicks.
    OrderInfoGroup(
        mainText = "Active Orders",
        orderCta = true,
        onOrderCtaClick = { _, _, _, _ ->  },
        onOrderDetailsClick = { _, _, _ ->  },
        backgroundGradient = Brush.verticalGradient(
            listOf(
                white,
                Color(0xFFCDEBEE),
                Color(0xFFCDEBEE)
            )
        ),
        list = listOf(
            OrderDto(
                187416,
                null,
                "1111",
                OrdersStatusDto(
                    icon = "img",
                    label = "AWAITING PAYMENT",
                    state = "AWAITING PAYMENT",
                    background = "#FEDBD5",
                    textColor = "#CB1538"
                ),
                "RENT",
                null,
                OrderTypeDto(
                    itemCount = 5,
                    label = "BUY ORDER",
                    textColor = "#6F7BC1",
                    totalAmount = "\u20b92838.08"
                ),
                "",
                "",
                listOf(
                    OrdersProductDto(
                        111,
                        "",
                        "aaaaaa"
                    )
                ),
                "24 May 2024"
            )
        )
    )
}
