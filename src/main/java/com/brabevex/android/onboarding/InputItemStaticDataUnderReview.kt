/*
 * Holds display data for a field awaiting review.
 */
package com.brabevex.android.onboarding

import com.brabevex.android.R

data class InputItemStaticDataUnderReview @JvmOverloads constructor(
    val fieldIcon: Int,
    val secondaryIcon : Int = R.drawable.ic_timer,
    val secondaryText : String = "Under Review"

)
