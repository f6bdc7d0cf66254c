/*
 * Wraps a single label string as an immutable, module-internal value.
 */
package com.brabevex.android.search.models

internal data class AutoCompleteData(
    val label: String
)
