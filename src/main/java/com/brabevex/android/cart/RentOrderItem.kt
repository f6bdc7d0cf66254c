/*
 * Renders a rent order as an OrderStatusItem and passes its payment status. Taps on the
 * call-to-action go to the KYC callback, and the tapped deeplink is ignored.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brabevex.android.cart.mapper.toOrderStatusItemData
import com.brabevex.android.network.cart.RentOrderDto

internal class RentOrderItem(
    private val dto: RentOrderDto,
    private val onKycClick: () -> Unit,
    private val orderStatus: PaymentStatus
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val data = dto.toOrderStatusItemData()
        // Remembered per onKycClick, so recompositions reuse the same handler instance until the
        // callback changes.
        val onKycNav = remember(onKycClick) { KycNavHandler(onKycClick) }
        OrderStatusItem(
            data = data,
            onCtaClick = onKycNav,
            orderStatus = orderStatus,
        )
    }
}
