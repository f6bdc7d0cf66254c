/*
 * Groups a display value, a plan string and a KYCStatus as one value.
 */
package com.brabevex.zenith.subscription.main.components

data class SubscriptionKycCardData(
    val displayValue: String,
    val plan: String,
    val kycStatus: KYCStatus
)
