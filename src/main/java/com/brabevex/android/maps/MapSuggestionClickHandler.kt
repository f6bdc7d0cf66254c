/*
 * Handles a tap on an autosuggest entry by passing its place address to the view model, ignoring
 * null or empty addresses.
 */
package com.brabevex.android.maps

import android.util.Log
import com.mappls.sdk.services.api.autosuggest.model.ELocation

class MapSuggestionClickHandler(val eLocation: ELocation, val activity: MapActivity) :
    () -> Unit {
    override fun invoke() {
        Log.d("tester", "sus: $eLocation")
        if (!eLocation.placeAddress.isNullOrEmpty()) {
            activity.viewModel.setLatLngFromAddress(eLocation.placeAddress)
        }
    }
}
