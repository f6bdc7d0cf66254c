/*
 * Holds an optional deeplink and image URL; either may be null.
 */
package com.brabevex.android.cart

data class ApplicableAction(
    val deeplink: String?,
    val imageUrl: String?
)
