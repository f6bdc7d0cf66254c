/*
 * Closed set of states a document entry can be in, each holding only the data that state displays.
 */
package com.brabevex.android.onboarding.registration

sealed class  DocumentStatus {
    object INVISIBLE : DocumentStatus()
    object LOCKED : DocumentStatus()
    data class UNLOCKED(val oneOf: List<String>? = null) : DocumentStatus()
    data class UNDERREVIEW(val idNo: String, val picUrls: List<String>?) : DocumentStatus()
    data class VERIFIED(val verifiedText: String, val picUrls: List<String>?) : DocumentStatus()
    /**
     * Rejected documents keep the oneOf choices of UNLOCKED, plus rejection reasons and their own
     * picture URLs.
     */
    data class REJECTED(
        val oneOf: List<String>? = null,
        val rejectionReasons: String,
        val rejectPicUrls: List<String>?
    ) : DocumentStatus()
}
