package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

/**
 * Kotlin DTO for screens.
 */
data class ScreensDto(
    @SerializedName("contactNoEmailVerification")
    val contactNoEmailVerification: ScreenDetailsDto? = null,
    @SerializedName("panCardDetails")
    val panCardDetails: ScreenDetailsDto? = null,
    @SerializedName("signEContract")
    val signEContract: ScreenDetailsDto? = null,
    @SerializedName("occupation")
    val occupation: ScreenDetailsDto? = null,
    @SerializedName("idVerification")
    val idVerification: ScreenDetailsDto? = null,
    @SerializedName("kycUnderReview")
    val kycUnderReview: ScreenDetailsDto? = null,
    @SerializedName("kycSucceeded")
    val kycSucceeded: ScreenDetailsDto? = null,
    @SerializedName("kycFailed")
    val kycFailed: ScreenDetailsDto? = null,
    @SerializedName("additionalDocumentRequested")
    val additionalDocs: ScreenDetailsDto? = null,
)
