/*
 * Screen input: selected pin, prominent cities and optional other cities.
 */
package com.brabevex.zenith.cityselection

data class CitySelectionBottomSheetData(
    val currentSelectedPinCode: Int,
    val prominentCities: List<CityData>,
    val otherCities: List<CityData>?
)
