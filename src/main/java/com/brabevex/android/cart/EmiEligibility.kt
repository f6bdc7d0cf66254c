/*
 * Pairs a required eligibility flag with a required message string.
 */
package com.brabevex.android.cart

data class EmiEligibility(
    val isEligible: Boolean,
    val message: String
)
