/*
 * Carries a key id, API host, API key and merchant id taken from JSON keys that differ in case
 * from the property names. Each value is nullable and defaults to null when absent.
 */
package com.brabevex.vittie.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfigDto(
    @SerializedName(
        "key_id"
    ) val keyId: String? = null,
    @SerializedName(
        "API_HOST"
    ) val apiHost: String? = null,
    @SerializedName(
        "API_KEY"
    ) val apiKey: String? = null,
    @SerializedName(
        "MERCHANT_ID"
    ) val merchantId: String? = null
) : Parcelable
