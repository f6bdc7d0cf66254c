/*
 * Acts as a (String) -> Unit callback that stores a picked accommodation type in Compose state. A
 * pick is ignored, leaving the previous selection, when it is empty, is not a key in the map or
 * maps to an empty value.
 */
package com.brabevex.android.address.components

import androidx.compose.runtime.MutableState

internal class AccommodationTypeSelectionHandler(
    private val accomodationTypeMap: Map<String, String>,
    private val selectedAccomodationType: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(option: String) {
        if (option.isNotEmpty() && accomodationTypeMap.containsKey(option) && accomodationTypeMap[option]?.isNotEmpty() == true) {
            selectedAccomodationType.value = option
        }
    }
}
