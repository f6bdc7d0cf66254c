/*
 * Gson model for lookahead results; the property name itself is the JSON key.
 */
package com.brabevex.android.network.search

data class LookaheadDto(
    val autoComplete: List<AutoCompleteDto>? = null,
)
