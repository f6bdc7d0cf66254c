/*
 * Converts the nullable network response for a confirmed order cancellation into non-null UI
 * models, turning missing strings into empty text, a missing count into zero and a missing list
 * into an empty list. The top-level mapper hands the nested order to the order mapper, which in
 * turn maps each product card, so one call on the response converts the whole tree.
 */
package com.brabevex.android.myorders.mapper

import com.brabevex.android.myorders.models.OrderCancelConfirmationData
import com.brabevex.android.myorders.models.OrderCancelConfirmationOrderData
import com.brabevex.android.myorders.models.OrderCancelConfirmationProductCardsData
import com.brabevex.android.network.myorders.OrderCancelConfirmationDto
import com.brabevex.android.network.myorders.OrderCancelConfirmationOrderDto
import com.brabevex.android.network.myorders.OrderCancelConfirmationProductCardsDto

fun OrderCancelConfirmationDto.toOrderCancelConfirmationData(): OrderCancelConfirmationData {
    // The order stays null when the response has none.
    return OrderCancelConfirmationData(
        errorMessage = errorMessage ?: "",
        message = message ?: "",
        order = order?.toOrderCancelConfirmationOrderData(),
        status = status ?: ""
    )
}

/**
 * displayId passes through as is and refundAmount keeps only its displayValue, so both remain null
 * when absent; null entries inside productCards are dropped, not mapped.
 */
fun OrderCancelConfirmationOrderDto.toOrderCancelConfirmationOrderData(): OrderCancelConfirmationOrderData {
    return OrderCancelConfirmationOrderData(
        displayId = displayId,
        id = id ?: "",
        productCards = productCards?.mapNotNull { it?.toOrderCancelConfirmationProductCardsData() }
            ?: emptyList(),
        productsCount = productsCount ?: 0,
        refundAmount = refundAmount?.displayValue
    )
}

fun OrderCancelConfirmationProductCardsDto.toOrderCancelConfirmationProductCardsData(): OrderCancelConfirmationProductCardsData {
    return OrderCancelConfirmationProductCardsData(
        imageUrlSnapshot = imageUrlSnapshot ?: "",
        subtitle = subtitle ?: "",
        title = title ?: ""
    )
}
