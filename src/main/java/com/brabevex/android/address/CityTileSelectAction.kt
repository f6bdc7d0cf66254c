/*
 * Click callback that hands its tile, when not null, to listener.onCitySelected; null does
 * nothing.
 */
package com.brabevex.android.address

class CityTileSelectAction(
    private val tile: CityData?,
    private val listener: CitySelectionSheetListener
) : () -> Unit {
    override fun invoke() {
        tile?.let { listener.onCitySelected(it) }
    }
}
