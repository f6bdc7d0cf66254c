/*
 * Holds Compose state for a map screen and fills it from asynchronous Mappls calls and a GPS
 * helper. getAddresses runs an autosuggest query that replaces addressList. setLatLngFromAddress
 * (geocoding) and setPincodeFromGps (MapUtil) both write currentLatLng, so whichever callback
 * arrives last wins. Each callback writes state only on a usable result, and errors are dropped,
 * so earlier values stay on screen. getPlaceName reads only its argument and touches no state.
 */
package com.brabevex.android.maps.viewmodel

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.brabevex.android.util.MapUtil
import com.brabevex.android.util.PincodeListener
import com.google.android.gms.location.FusedLocationProviderClient
import com.mappls.sdk.maps.geometry.LatLng
import com.mappls.sdk.services.api.OnResponseCallback
import com.mappls.sdk.services.api.Place
import com.mappls.sdk.services.api.autosuggest.MapplsAutoSuggest
import com.mappls.sdk.services.api.autosuggest.MapplsAutosuggestManager
import com.mappls.sdk.services.api.autosuggest.model.AutoSuggestAtlasResponse
import com.mappls.sdk.services.api.autosuggest.model.ELocation
import com.mappls.sdk.services.api.geocoding.GeoCodeResponse
import com.mappls.sdk.services.api.geocoding.MapplsGeoCoding
import com.mappls.sdk.services.api.geocoding.MapplsGeoCodingManager

class MapViewModel : ViewModel() {

    /**
     * Starts as a default LatLng() until a GPS fix or a geocode result replaces it.
     */
    val currentLatLng: MutableState<LatLng> = mutableStateOf(LatLng())
    val currentAddress: MutableState<String> = mutableStateOf("")
    val addressList: MutableState<List<ELocation?>> = mutableStateOf(listOf())
    val currentPlace: MutableState<Place> = mutableStateOf(Place())

    fun getAddresses(inputValue: String) {

        val autoSuggestRequest =
            MapplsAutoSuggest.builder()
                .query(inputValue)
                .build()

        val manager = MapplsAutosuggestManager.newInstance(autoSuggestRequest)

        manager.call(object : OnResponseCallback<AutoSuggestAtlasResponse> {

            override fun onSuccess(autoSuggestAtlasResponse: AutoSuggestAtlasResponse) {
                // An empty suggestion list does not clear addressList, so the previous query's
                // suggestions remain visible.
                if (autoSuggestAtlasResponse.suggestedLocations.isNotEmpty()) {
                    addressList.value = autoSuggestAtlasResponse.suggestedLocations
                }
            }

            // Failures are ignored, and addressList keeps its prior contents.
            override fun onError(code: Int, message: String) {
            }
        })
    }

    fun setPincodeFromGps(activity: Activity, fusedLocationClient: FusedLocationProviderClient) {
        MapUtil.init(
            activity,
            fusedLocationClient,
            object: PincodeListener {
                override fun onPincodeReceived(latitude: Double, longitude: Double) {
                    // A zero in either coordinate counts as no fix, so (12.9, 0.0) is discarded
                    // and currentLatLng is unchanged.
                    if (latitude != 0.0 && longitude != 0.0) {
                        currentLatLng.value = LatLng(
                            latitude,
                            longitude
                        )
                    }
                }
            }
        )

    }

    /**
     * Returns the first non-empty field in the order houseNumber, houseName, subLocality,
     * locality. For example, houseNumber null, houseName "" and subLocality "A" yields "A". If all
     * four are empty the result is "".
     */
    fun getPlaceName(place: Place): String {
        return when {
            place.houseNumber.isNullOrEmpty().not() -> {
                place.houseNumber!!
            }
            place.houseName.isNullOrEmpty().not() -> {
                place.houseName!!
            }
            place.subLocality.isNullOrEmpty().not() -> {
                place.subLocality!!
            }
            place.locality.isNullOrEmpty().not() -> {
                place.locality!!
            }
            else -> {""}
        }
    }

    fun setLatLngFromAddress(address: String) {

        val geocode = MapplsGeoCoding.builder()
            .setAddress(address)
            .build()

        val client = MapplsGeoCodingManager.newInstance(geocode)

        client.call(object : OnResponseCallback<GeoCodeResponse> {
            override fun onSuccess(response: GeoCodeResponse) {
                // Only the first geocode match is used. Any further results are ignored.
                if (response.results.isNotEmpty()) {
                    currentLatLng.value = LatLng(
                        response.results[0].latitude,
                        response.results[0].longitude
                    )
                }
            }

            // On failure, currentLatLng keeps whatever value it had before.
            override fun onError(errorCode: Int, errorMessage: String) {

            }
        })
    }
}
