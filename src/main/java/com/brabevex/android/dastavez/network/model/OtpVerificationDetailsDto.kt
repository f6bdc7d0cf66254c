/*
 * Gson-mapped OTP screen content: title, description, and CtaActionDto actions for verifying
 * Aadhaar and for fetching the DigiLocker access consent url.
 */
package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

data class OtpVerificationDetailsDto(
    @SerializedName("verifyAadhaar")
    val verifyAadhaar: CtaActionDto? = null,
    @SerializedName("getDigilockerAccessConsentUrl")
    val getDigilockerAccessConsentUrl: CtaActionDto? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("title")
    val title: String? = null,
)
