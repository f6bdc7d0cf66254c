/*
 * Shows the order id as a small, light-colored text line with 12dp bottom padding inside a lazy
 * list item.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.zenith.network.subscription.OrderRequestsPendingOrderDto
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.unlmtdLightText

@Composable
fun LazyItemScope.OrderIdText(
    orderDetails: OrderRequestsPendingOrderDto?,
) {
    // When the order or its id is null, no Text is emitted, so the list gets no empty padded row.
    orderDetails?.id?.let {
        Text(
            text = "Order ID: $it",
            style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.regular, unlmtdLightText),
            modifier = Modifier.padding(bottom = 12.dp),
        )
    }
}
