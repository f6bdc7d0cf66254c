/*
 * Click callback that hands its tile to listener.onCitySelected; with a null tile it does nothing.
 */
package com.brabevex.zenith.cityselection

internal class TileSelectAction(
    private val tile: CityData?,
    private val listener: CitySelectionSheetListener
) : () -> Unit {
    override fun invoke() {
        tile?.also(listener::onCitySelected)
    }
}
