/*
 * Holds nullable address, plan and swap-count values for a subscription.
 */
package com.brabevex.zenith.subscription.main

data class SubscriptionDiyData(
    val addressId: Int?,
    val allowedSwapProductCount: Int?,
    val subscriptionPlanId: Int?,
    val subscriptionPlanLabel: String?
)
