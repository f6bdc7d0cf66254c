/*
 * Groups status flags, a progress value and two texts into one immutable value.
 */
package com.brabevex.android.onboarding

data class OHAStatus(
    val isLoading : Boolean,
    val isLocked : Boolean,
    val isVerified: Boolean,
    val isUnderReview: Boolean,
    val isResubmit: Boolean,
    val isPaid : Boolean,
    val isPending : Boolean,
    val progress : Int = 0,
    val buttonText : String,
    val verifiedText : String

)
