/*
 * Four separate flags that describe where a form stands in verification.
 */
package com.brabevex.android.onboarding

data class FormState(
    val isVerified: Boolean,
    val isUnderReview: Boolean,
    val isPending: Boolean,
    val isResubmit: Boolean
)
