/*
 * Holds the autocomplete suggestions of one lookahead; the list may be empty.
 */
package com.brabevex.android.search.models

internal data class LookaheadData(
    val autoComplete: List<AutoCompleteData>
)
