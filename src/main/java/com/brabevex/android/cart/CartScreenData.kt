/*
 * Holds one cart screen's state: optional buy and rent sections, one total price, a checkout flag
 * and an optional error message.
 */
package com.brabevex.android.cart

import com.brabevex.android.widget.Amount

data class CartScreenData(
    val id: Int,
    val buyData: CartBuyData?,
    val rentData: CartRentData?,
    val totalPrice: Amount,
    val canCheckout: Boolean,
    val errorMessage: String?,
    val emiEligibility: EmiEligibility?,
    val uiConfigurations: UiConfigurations?,
)
