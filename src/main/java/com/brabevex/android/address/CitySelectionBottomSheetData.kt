/*
 * Feeds the city selection sheet; otherCities may be null.
 */
package com.brabevex.android.address

data class CitySelectionBottomSheetData(
    val currentSelectedPinCode: Int,
    val prominentCities: List<CityData>,
    val otherCities: List<CityData>?
)
