/*
 * Gson-serialized request body carrying transaction and reference ids plus a consent flag, all
 * sent under snake_case JSON keys.
 */
package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

data class DigiLockerRequest(
    @SerializedName("transaction_id")
    val transactionId: String? = null,
    @SerializedName("reference_id")
    val referenceId: String? = null,
    @SerializedName("is_consent_received")
    val isConsentReceived: Boolean? = null,
)
