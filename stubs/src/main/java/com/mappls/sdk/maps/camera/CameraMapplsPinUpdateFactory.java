// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's caller (address/fragment/PlacePickerFragment.2.kt). Where a Mappls pin (eloc) lies is
// known only to the Mappls server, so the update keeps the camera's target and applies the zoom.
package com.mappls.sdk.maps.camera;

public final class CameraMapplsPinUpdateFactory {
    private CameraMapplsPinUpdateFactory() {
    }

    public static CameraUpdate newMapplsPinZoom(String mapplsPin, double zoom) {
        return current -> new CameraPosition(current.getTarget(), zoom, current.getTilt());
    }
}
