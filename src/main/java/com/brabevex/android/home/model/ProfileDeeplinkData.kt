package com.brabevex.android.home.model

/**
 * Wraps one deeplink string; it is "" when the source had none.
 */
data class ProfileDeeplinkData(
    val deeplink: String,
)
