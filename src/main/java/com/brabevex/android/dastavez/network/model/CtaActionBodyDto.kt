/*
 * Carries the body values attached to a CTA action: email, code, PAN and occupation, each
 * optional.
 */
package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

data class CtaActionBodyDto(
    @SerializedName("email_id") val emailId: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("pan") val pan: String? = null,
    @SerializedName("occupation") val occupation: String? = null
)
