/*
 * One rejection: its context, card type, reason text and URLs.
 */
package com.brabevex.android.onboarding.registration

/**
 * The card type defaults to an empty string and the URLs default to null.
 */
data class RejectedType(
	val rejectedContext: String,
	val rejectedCardType: String = "",
	val rejectionReasons: String?,
	val rejectionUrl: List<String>? = null
)
