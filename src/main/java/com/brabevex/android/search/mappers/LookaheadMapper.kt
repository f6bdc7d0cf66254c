/*
 * Maps lookahead network responses into search-layer models.
 */
package com.brabevex.android.search.mappers

import com.brabevex.android.network.search.AutoCompleteDto
import com.brabevex.android.network.search.LookaheadDto
import com.brabevex.android.search.models.AutoCompleteData
import com.brabevex.android.search.models.LookaheadData

/**
 * A null list yields an empty list, and entries with null or empty labels are dropped before
 * mapping, so the assertion in toAutoCompleteData cannot fail here.
 */
internal fun LookaheadDto.toLookAheadData(): LookaheadData {
    return LookaheadData(
        autoComplete = autoComplete?.filter { it?.label?.isNotEmpty() == true }?.mapNotNull { it?.toAutoCompleteData() }
            ?: emptyList()
    )
}

internal fun AutoCompleteDto.toAutoCompleteData(): AutoCompleteData {
    return AutoCompleteData(
        label = label!!
    )
}
