/*
 * Renders a buy order as an OrderStatusItem, mapping the DTO on every call and wiring its
 * call-to-action to a handler that ignores taps.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.Composable
import com.brabevex.android.cart.mapper.toOrderStatusItemData
import com.brabevex.android.network.cart.BuyOrderDto

internal class BuyOrderItem(private val dto: BuyOrderDto) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OrderStatusItem(
            data = dto.toOrderStatusItemData(),
            onCtaClick = NoOpDeeplinkNav,
        )
    }
}
