/*
 * Holds a two-part status message, with each text optional and null when absent.
 */
package com.brabevex.android.renewals

import com.google.gson.annotations.SerializedName

data class StatusMessageDto(
    @SerializedName("text1") val text1: String? = null,
    @SerializedName("text2") val text2: String? = null
)
