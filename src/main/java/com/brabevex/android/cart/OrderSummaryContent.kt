/*
 * Renders an order summary as a white column: a buy-order status row, a 1 dp gray divider, then a
 * rent-order status row. Each row is built from its order via toOrderStatusItemData and is shown
 * only when the whole chain down to that order is non-null.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.mapper.toOrderStatusItemData
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.cart.OrderSummaryDataDto

internal class OrderSummaryContent(
    private val data: OrderSummaryDataDto?
){
    @Composable
    operator fun invoke() {
        Column (
            modifier = Modifier.background(color = white),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null data, summary or buy order skips this row.
            data?.summaryDataDto?.buyOrderDto?.let {
                OrderStatusItem(
                    data = it.toOrderStatusItemData(),
                    onCtaClick = { }
                )
            }
            // Drawn even when both rows are skipped, leaving only this line.
            Divider(
                color = gray3,
                thickness = 1.dp)
            data?.summaryDataDto?.rentOrderDto?.let {
                OrderStatusItem(
                    data = it.toOrderStatusItemData(),
                    onCtaClick = { }
                )
            }
        }
    }
}
