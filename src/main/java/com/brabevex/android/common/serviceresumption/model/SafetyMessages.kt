/*
 * Gson fills each field from the JSON key of the same name; a missing key leaves null.
 */
package com.brabevex.android.common.serviceresumption.model

import com.google.gson.annotations.SerializedName

data class SafetyMessages(
    @SerializedName("header") val header: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("helpMessage") val helpMessage: String?
)
