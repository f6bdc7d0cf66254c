/*
 * Immutable card form values, with expiry month and year as separate strings.
 */
package com.brabevex.vittie.ui.nocostemi.fragment

internal data class CardDetails(
	val number: String,
	val name: String,
	val month: String,
	val year: String,
	val cvv: String,
	val shouldSave: Boolean,
)
