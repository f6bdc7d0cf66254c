// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's callers (maps/MapActivity.2.kt, maps/MapPlaceCallback.kt, PlacePickerFragment.2.kt).
package com.mappls.sdk.maps.camera;

import com.mappls.sdk.maps.geometry.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return current -> new CameraPosition(latLng, zoom, current.getTilt());
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return current -> position;
    }
}
