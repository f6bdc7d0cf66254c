/*
 * Builds sheet data: pin 560008 selected, ZenState.cities prominent, no other cities.
 */
@file:JvmName("CitySelectionActivityKt")

package com.brabevex.zenith.cityselection

import com.brabevex.zenith.ZenState

internal fun getCityData(): CitySelectionBottomSheetData = CitySelectionBottomSheetData(
    560008,
    ZenState.cities,
    null
)
