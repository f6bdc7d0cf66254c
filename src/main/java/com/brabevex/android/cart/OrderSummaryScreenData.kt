/*
 * Groups the values an order summary is shown from: optional buy and rent data, delivery details,
 * total and saved amounts, a breakup, checkout and MOV flags, and EMI and autopay state.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.UiConfigurationsDto
import com.brabevex.android.widget.Amount
import com.brabevex.android.widget.OrderSummaryBreakup

/**
 * Being a data class, it gets value equality and copy; every nullable field may be absent.
 */
data class OrderSummaryScreenData(
    val buyData: CartBuyData?,
    val rentData: CartRentData?,
    val deliverySectionData: DeliverySectionData,
    val totalPrice: Amount,
    val totalSavedAmount: Amount,
    val orderSummaryBreakup: OrderSummaryBreakup,
    val canCheckout: Boolean,
    val errorMessage: String?,
    val emiEligibility: EmiEligibility?,
    val hasPassedMov: Boolean,
    val movDialogData: MovDialogData,
    val uiConfigDto: UiConfigurationsDto?,
    val isEligibleForAutopay: Boolean?,
    val isAutopaySelected: Boolean?
)
