package com.brabevex.vittie.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The cart's upfront price breakup that the host hands over (PaymentModule.setCartBreakUp) and the
 * no-cost EMI screen shows.
 */
@Parcelize
data class CartBreakUp(
    val tenureActiveUpfront: Int? = null,
    val preOfferAmountActiveUpfront: Double? = null,
    val preOfferTotalAmountActiveUpfront: Double? = null,
    val savingsActiveUpfront: Double? = null,
    val cartDiscountAmount: Double? = null,
    val cartDiscountLabel: String? = null,
    val planDiscountPercentage: Double? = null,
    val paymentAmountActiveUpfront: Double? = null
) : Parcelable
