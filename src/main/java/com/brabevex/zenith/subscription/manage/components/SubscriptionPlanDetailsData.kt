/*
 * Values that SubscriptionPlanDetails renders; vas and each of its entries may be null.
 */
package com.brabevex.zenith.subscription.manage.components

import com.brabevex.android.zenith.network.checkout.ServicePackDto

data class SubscriptionPlanDetailsData(
    val pack: String,
    val vas: List<ServicePackDto?>?,
    val currentProductsCount: Int,
    val totalProductsCount: Int,
)
