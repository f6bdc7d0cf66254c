// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's implementers (maps/MapActivity.2.kt, address/fragment/PlacePickerFragment.2.kt).
package com.mappls.sdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapplsMap map);

    void onMapError(int code, String message);
}
