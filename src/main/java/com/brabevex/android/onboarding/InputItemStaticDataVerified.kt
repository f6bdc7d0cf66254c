/*
 * Holds display data for a verified field, defaulting to a success icon and label.
 */
package com.brabevex.android.onboarding

import com.brabevex.android.R

data class InputItemStaticDataVerified @JvmOverloads constructor(
    val fieldIcon: Int,
    val secondaryIcon : Int = R.drawable.ic_success,
    val secondaryText : String = "Verified"
)
