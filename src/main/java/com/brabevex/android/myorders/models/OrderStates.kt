/*
 * Defines the recognised order state names as compile-time string constants.
 */
package com.brabevex.android.myorders.models

object OrderStates {
    /**
     * Each constant's value spells exactly its own name, so a state held as a plain string can be
     * matched against these.
     */
    const val AWAITING_PAYMENT: String = "AWAITING_PAYMENT"
    const val FULFILLMENT_IN_PROGRESS = "FULFILLMENT_IN_PROGRESS"
    const val FULFILLED = "FULFILLED"
    const val AWAITING_KYC_APPROVAL = "AWAITING_KYC_APPROVAL"
    const val CANCELLED = "CANCELLED"
    const val TO_BE_FULFILLED = "TO_BE_FULFILLED"
}
