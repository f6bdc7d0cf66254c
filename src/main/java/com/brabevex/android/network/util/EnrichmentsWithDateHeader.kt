/*
 * Serializable pairing of a selected date string with enrichment strings.
 */
package com.brabevex.android.network.util

import java.io.Serializable

data class EnrichmentsWithDateHeader(
 val selectedDate: String,
 val enrichments: List<String>
) : Serializable
