/*
 * Gson target for the remote flag; a missing key leaves the field null.
 */
package com.brabevex.vittie.domain.util

import com.google.gson.annotations.SerializedName

data class ShowPaymentDownTimeSeverity(
    @SerializedName("show_payment_down_time_severity")
    val showPaymentDownTimeSeverity: Boolean? = null
)
