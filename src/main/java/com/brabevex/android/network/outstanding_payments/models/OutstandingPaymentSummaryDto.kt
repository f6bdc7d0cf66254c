/*
 * Gson reads the outstanding-payment summary response into these nested classes. The outer DTO
 * holds a Summary, and the Summary holds a status string and a TotalAmount with display text and a
 * numeric value.
 */
package com.brabevex.android.network.outstanding_payments.models

import com.google.gson.annotations.SerializedName

class OutstandingPaymentSummaryDto {

    companion object {
        data class OutstandingPaymentSummaryDto(
            @SerializedName("summary")
            val summary: Summary? = null
        )

        /**
         * The JSON key totalPaidAmount is read into totalAmount. Because every field defaults to
         * null, a missing key leaves its field null.
         */
        data class Summary(
            @SerializedName("totalPaidAmount")
            val totalAmount: TotalAmount? = null,
            @SerializedName("paymentStatus")
            val paymentStatus: String? = null
        )

        data class TotalAmount(
            @SerializedName("displayValue")
            val displayValue: String? = null,
            @SerializedName("value")
            val value: Double? = null
        )
    }
}
