/*
 * Lists destinations of the KYC flow, each carrying a route string in value. Constant names and
 * route strings differ, so code that matches routes must compare value, not name.
 */
package com.brabevex.android.dastavez

enum class KycDestination(val value: String) {

    ROUTE_PHONE_EMAIL_VERIFICATION("contactNoEmailVerification"),
    ROUTE_PAN_VERIFICATION("panCardDetails"),
    ROUTE_E_CONTRACT("signEContract"),
    ROUTE_OCCUPATION("occupation"),
    ROUTE_IDENTITY_VERIFICATION("idVerification"),
    ROUTE_UNDER_REVIEW("kycUnderReview"),
    ROUTE_KYC_SUCCEEDED("kycSucceeded"),
    ROUTE_KYC_FAILED("kycFailed"),
    ROUTE_ADDITIONAL_DOCS_REQUESTED("additionalDocumentRequested"),
    ROUTE_FALLBACK("fallback")
}
