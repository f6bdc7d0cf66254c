/*
 * Click callback that passes its city, when not null, to listener.onCitySelected.
 */
package com.brabevex.android.address

class CityChipSelectAction(private val city: CityData?, private val listener: CitySelectionSheetListener): () -> Unit {

    override fun invoke() {
        city?.let(listener::onCitySelected)
    }

}
