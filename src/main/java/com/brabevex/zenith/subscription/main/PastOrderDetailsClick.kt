/*
 * Returns a tap handler that forwards a past order's id to onDetailsClick, skipping null dto or
 * id.
 */
package com.brabevex.zenith.subscription.main

import com.brabevex.android.zenith.network.subscription.OrderRequestsPendingOrderDto

fun pastOrderDetailsClick(
    dto: OrderRequestsPendingOrderDto?,
    onDetailsClick: (Int) -> Unit
): () -> Unit = {
    dto?.id?.let { id ->
        onDetailsClick(id)
    }
}
