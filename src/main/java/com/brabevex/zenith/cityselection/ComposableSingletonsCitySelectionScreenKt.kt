/*
 * Composable lambda that renders CitySelectionScreen with fixed data: ten identical cities, each
 * with id 1 and pin 560008, in both the prominent and the other list. That pin is preselected,
 * there is no error message, loading is off, and the dismiss and input handlers do nothing.
 */
package com.brabevex.zenith.cityselection

import androidx.compose.runtime.Composable

// Sample content showing the city selection screen with placeholder cities
internal val citySelectionScreenPreview: @Composable () -> Unit = {
    val prominentData = List(10) { CityData(1, "Bengaluru", "", 560008) }
    val otherCities = List(10) { CityData(1, "Bengaluru", "", 560008) }
    CitySelectionScreen(
        CitySelectionBottomSheetData(560008, prominentData, otherCities),
        object : CitySelectionSheetListener {
            override fun onPinCodeEntered(pinCode: String) {
                TODO("Not yet implemented")
            }

            override fun onCitySelected(city: CityData) {
                TODO("Not yet implemented")
            }

            override fun onPinCodeEdited(text: String) {
                TODO("Not yet implemented")
            }
        },
        errorMessage = null,
        isLoading = false,
        onDismiss = {},
        processInput = {}
    )
}
