/*
 * One product card in a cancellation result: image, title, subtitle.
 */
package com.brabevex.android.myorders.models

data class OrderCancelConfirmationProductCardsData(
    val imageUrlSnapshot: String,
    val subtitle: String,
    val title: String
)
