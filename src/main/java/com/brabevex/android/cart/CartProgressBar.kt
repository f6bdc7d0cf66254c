/*
 * Bundles a discount id, a Double progress value, a message pair and an Amount of savings.
 */
package com.brabevex.android.cart

import com.brabevex.android.widget.Amount

data class CartProgressBar(
    val discountId: Int,
    val progress: Double,
    val message: CartProgressBarMessage,
    val savings: Amount
)
