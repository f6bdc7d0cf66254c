/*
 * Composable function object that lays out an order summary in a white, top-aligned column: a buy
 * order row, a divider, then a rent order row. Each row appears only when its order is present in
 * the nullable summary chain. Each present order is mapped to item data and rendered by
 * OrderStatusItem. The divider is drawn in every case, even when both orders are absent. The rent
 * row's CTA runs onKycClick, while the buy row's CTA does nothing.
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

internal class OrderStatusScreenSection(
    private val data: OrderSummaryDataDto?,
    private val onKycClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .background(white),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null at data, summaryDataDto or buyOrderDto skips the buy row entirely.
            data?.summaryDataDto?.buyOrderDto?.let { orderResponse ->
                val data = orderResponse.toOrderStatusItemData()
                OrderStatusItem(
                    data = data,
                    onCtaClick = OrderStatusScreenBuyCtaClick
                )
            }
            Divider(color = gray3, thickness = 1.dp)
            // The rent row is skipped the same way when any link down to rentOrderDto is null.
            data?.summaryDataDto?.rentOrderDto?.let { orderResponse ->
                val data = orderResponse.toOrderStatusItemData()
                OrderStatusItem(
                    data = data,
                    onCtaClick = OrderStatusScreenKycCtaClick(onKycClick)
                )
            }
        }
    }

}

/**
 * Ignores the string it receives, so tapping the buy row's CTA has no effect.
 */
private object OrderStatusScreenBuyCtaClick : (String) -> Unit {
    override fun invoke(it: String) {}
}

/**
 * Adapts a no-argument callback to the string-taking CTA signature and discards the string.
 */
private class OrderStatusScreenKycCtaClick(
    private val onKycClick: () -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) = onKycClick()

}
