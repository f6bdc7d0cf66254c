/*
 * Holds a flat set of optional values that Gson reads from one JSON object: strings, flags, string
 * lists, a string map and nested action, detail and status objects. No field depends on another
 * within this class, so any subset of keys may be present, and callers must check each value for
 * null before use.
 */
package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor that Gson
 * can use, so keys missing from the JSON stay null. Each annotation matches its property name
 * except showPANNumber, which fills showPanNumber. Renaming a property leaves the JSON key
 * unchanged, but editing an annotation string changes which key is read.
 */
data class StateDto(
    @SerializedName("verifyEmailOtp")
    val verifyEmailOtp: CtaActionDto? = null,
    @SerializedName("emailAddress")
    val emailAddress: String? = null,
    @SerializedName("resendOtpIn")
    val resendOtpIn: String? = null,
    @SerializedName("phoneNumber")
    val phoneNumber: String? = null,
    @SerializedName("isPhoneVerified")
    val isPhoneVerified: Boolean? = null,
    @SerializedName("resendEmailOtp")
    val resendEmailOtp: CtaActionDto? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("sendEmailOtp")
    val sendEmailOtp: CtaActionDto? = null,
    @SerializedName("emailOrPhoneVerifiedAction")
    val emailOrPhoneVerifiedAction: CtaActionDto? = null,
    @SerializedName("isEmailVerified")
    val isEmailVerified: Boolean? = null,
    @SerializedName("onClick")
    val onClick: CtaActionDto? = null,
    @SerializedName("showTnC")
    val showTnC: Boolean? = null,
    @SerializedName("confirmationText")
    val confirmationText: String? = null,
    @SerializedName("placeholderText")
    val placeholderText: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("showPANNumber")
    val showPanNumber: Boolean? = null,
    @SerializedName("termsAndConditions")
    val termsAndConditions: String? = null,
    @SerializedName("privacyPolicy")
    val privacyPolicy: String? = null,
    @SerializedName("creditReportPolicy")
    val creditReportPolicy: String? = null,
    @SerializedName("selectOccupation")
    val selectOccupation: CtaActionDto? = null,
    @SerializedName("occupationList")
    val occupationList: List<String>? = null,
    @SerializedName("otpVerificationDetails")
    val otpVerificationDetails: OtpVerificationDetailsDto? = null,
    @SerializedName("verificationCompletionAction")
    val verificationCompletionAction: CtaActionDto? = null,
    @SerializedName("documentUploadDetails")
    val documentUploadDetails: DocumentUploadDetails? = null,
    @SerializedName("onboardingProgressStatuses")
    val onboardingProgressStatuses: List<ProgressStatusDto>? = null,
    @SerializedName("documentList")
    val documentList: List<AdditionalDocsDto>? = null,
    @SerializedName("pageDescriptions")
    val pageDescriptions: Map<String, String>? = null,
)
