package com.brabevex.android.returns.components

/**
 * Every field is nullable, so readers must handle an absent list, heading or button.
 */
data class StepsPopupData(
    val items: List<Pair<String, String>>?,
    val heading: String?,
    val buttonText: String?,
)
