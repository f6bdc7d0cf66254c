/*
 * Click callback that sets the shared shouldShowOtherCities flag to true and never clears it.
 */
package com.brabevex.android.address

import androidx.compose.runtime.MutableState

class ShowOtherCitiesAction(private val shouldShowOtherCities: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        shouldShowOtherCities.value = true
    }
}
