/*
 * UI state with spinner entries, four view-visibility flags, and text and photo lists for the
 * rejected and under-review cases.
 */
package com.brabevex.android.onboarding

data class ForeignState(
    val spinnerString: List<String>?,
    val showInputView: Boolean,
    val showErrorView: Boolean,
    val showVerifiedView: Boolean,
    val showUnderReviewView: Boolean,
    val rejectedText: String?,
    val underReviewIdNo: String?,
    val underReviewPhoto: List<String>?,
    val rejectedPhotoUrl: List<String>?
)
