/*
 * Callbacks for picking a city or typing a pin code.
 */
package com.brabevex.android.address

interface CitySelectionSheetListener {
    fun onCitySelected(city: CityData)
    fun onPinCodeEntered(pinCode: String)
    fun onPinCodeEdited(text: String)
}
