/*
 * Receives pin code text events and the chosen city from the screen.
 */
package com.brabevex.zenith.cityselection

interface CitySelectionSheetListener {
    fun onPinCodeEntered(pinCode: String)
    fun onCitySelected(city: CityData)
    fun onPinCodeEdited(text: String)
}
