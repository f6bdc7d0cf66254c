/*
 * Declares one callback that opens the summary for a payment id.
 */
package com.brabevex.android.tto.model

interface TtoSummaryNavigation {
    fun navigateToTtoSummary(paymentId: String)
}
