/*
 * Holds one renewal option's duration, prices, city plan id and display lines.
 */
package com.brabevex.zenith.subscription.renew

data class RenewScreenData(
    val months: Int,
    val strikedPrice: String,
    val currentPrice: String,
    val cityPlanId: Int,
    val lineItems: List<String>
)
