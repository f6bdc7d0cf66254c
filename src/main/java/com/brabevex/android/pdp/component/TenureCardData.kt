/*
 * Carries one tenure option's figures: a whole-number tenure, tags, and its prices, discounts and
 * savings as Amount values.
 */
package com.brabevex.android.pdp.component

import com.brabevex.android.widget.Amount

data class TenureCardData(
    val tenure: Int,
    val tags: List<String>,
    val monthlyRental: Amount,
    val strikedPrice: Amount,
    val discountPercentage: Amount,
    val productDiscountAmount: Amount,
    val productDiscountPercentage: Amount,
    val upfrontDiscount: Amount,
    val upfrontDiscountPercentage: Amount,
    val monthlySaving: Amount,
    val isSelected: Boolean = false,
    val isMostPopular: Boolean = false,
    val totalSavings: Amount
)
