/*
 * Draws a "Past" heading inside a lazy list item, but only when the orders response holds at least
 * one pending order, so a missing or empty response leaves the slot blank.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.zenith.network.subscription.OrdersRequestsResponse
import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.unlmtdLightText

@Composable
fun LazyItemScope.ActiveOrdersLabel(orderRequestData: OrdersRequestsResponse?) {
    // A null response and a null list both make isNullOrEmpty true, so the label is skipped. For
    // example, an empty pendingOrders list also draws nothing.
    if (!orderRequestData?.pendingOrders.isNullOrEmpty()) {
        Text(
            "Active",
            modifier = Modifier.padding(bottom = 12.dp),
            style = ZenithTextStyle.P.montserrat.semiBold.setColor(unlmtdLightText)
        )
    }
}
