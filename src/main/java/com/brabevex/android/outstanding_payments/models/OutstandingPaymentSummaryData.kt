/*
 * Nested data classes model a payment summary: an optional summary holding a status string and an
 * optional total amount.
 */
package com.brabevex.android.outstanding_payments.models

class OutstandingPaymentSummaryData {

    companion object {

        data class Summary(
            val totalAmount: TotalAmount?,
            val paymentStatus: String
        )

        /**
         * Keeps the amount as a display string alongside its Double value.
         */
        data class TotalAmount(
            val displayValue: String,
            val value: Double
        )

        data class OutstandingPaymentSummaryData(
            val summary: Summary?
        )
    }
}
