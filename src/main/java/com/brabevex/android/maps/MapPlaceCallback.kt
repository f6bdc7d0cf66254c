/*
 * Handles the result of a place lookup: on success the first returned place is published to the
 * activity's view model, and on error the map camera is sent to the stored latitude and longitude
 * at zoom 18.
 */
package com.brabevex.android.maps

import android.util.Log
import com.mappls.sdk.maps.MapplsMap
import com.mappls.sdk.maps.camera.CameraUpdateFactory
import com.mappls.sdk.maps.geometry.LatLng
import com.mappls.sdk.services.api.OnResponseCallback
import com.mappls.sdk.services.api.PlaceResponse

class MapPlaceCallback(
    private val activity: MapActivity,
    private val map: MapplsMap?,
    val latitude: Double,
    val longitude: Double
) :
    OnResponseCallback<PlaceResponse> {
    override fun onSuccess(response: PlaceResponse) {
        // An empty places list leaves currentPlace unchanged.
        if (response.places.size > 0) {
            Log.d("tester", "onSuccess: " + response.places[0].formattedAddress)
            activity.viewModel.currentPlace.value = response.places[0]
        }
    }

    /**
     * The error code and message are not used, and with a null map every camera call is skipped.
     */
    override fun onError(code: Int, message: String) {
        map?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(latitude, longitude), 18.0
            )
        )
        map?.easeCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(latitude, longitude), 18.0
            )
        )
        map?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(latitude, longitude), 18.0
            )
        )
    }
}
