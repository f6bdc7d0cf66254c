/*
 * Holds heading and detail text with an active flag that defaults to false when omitted.
 */
package com.brabevex.android.data.remote

data class FreeShippingItem(
    val heading: String,
    val detail: String,
    val active: Boolean = false,
)
