/*
 * Converts network payment-plan data into tenure card UI data, substituting zero, empty or default
 * values for missing fields, and marks plans whose tenure equals defaultTenure as selected.
 */
package com.brabevex.android.pdp

import com.brabevex.android.cart.mapper.defaultAmount
import com.brabevex.android.cart.mapper.toAmount
import com.brabevex.android.network.cart.PaymentPlanDto
import com.brabevex.android.network.cart.UpfrontDto
import com.brabevex.android.pdp.component.TenureCardData

/**
 * Arguments are positional, so their order must match TenureCardData's constructor; null tags
 * become empty strings rather than being dropped.
 */
fun PaymentPlanDto.toTenureCardData(isSelected: Boolean = false) = TenureCardData(
    tenure ?: 0,
    tags?.map { it ?: "" } ?: emptyList(),
    monthlyRental?.toAmount() ?: defaultAmount,
    strikePrice?.toAmount() ?: defaultAmount,
    totalDiscountPercentage?.toAmount()
        ?: defaultAmount,
    productDiscountAmount?.toAmount()
        ?: defaultAmount,
    productDiscountPercentage?.toAmount()
        ?: defaultAmount,
    upfrontDiscountAmount?.toAmount()
        ?: defaultAmount,
    upfrontDiscountPercentage?.toAmount()
        ?: defaultAmount,
    monthlySavings?.toAmount()
        ?: defaultAmount,
    isSelected,
    isMostPopular ?: false,
    totalSavings?.toAmount()
        ?: defaultAmount,
)

fun UpfrontDto.toTenurePlans() =
    paymentPlans?.map {
        // Null plan entries stay null in the list; a plan with tenure 12 is selected only when
        // defaultTenure is also 12.
        it?.toTenureCardData(isSelected = it.tenure == defaultTenure)
    } ?: emptyList()
