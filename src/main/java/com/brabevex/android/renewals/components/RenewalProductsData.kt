/*
 * Splits subscription cards into renewal and non-renewal lists, both non-null.
 */
package com.brabevex.android.renewals.components

data class RenewalProductsData(
    val renewalProducts: List<RenewalSubscriptionCardData>,
    val nonRenewalProducts: List<RenewalSubscriptionCardData>
)
