package com.brabevex.android.common.serviceresumption

import com.brabevex.android.common.serviceresumption.model.SafetyMessages
import com.google.gson.annotations.SerializedName

/** The service-resumption switch and its pincode texts (remote config key serviceResumption). */
data class SafetyFeature(
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("messages") val messages: SafetyMessages?
) {
    val isEnabled: Boolean? get() = enabled
}
