// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's caller (address/fragment/PlacePickerFragment.2.kt). Where a Mappls pin (eloc) lies is
// known to the Mappls server (here StandInPlaces): the update moves to it with the zoom, or keeps the target for an
// unknown pin.
package com.mappls.sdk.maps.camera;

import com.mappls.sdk.maps.geometry.LatLng;
import com.mappls.sdk.services.api.StandInPlaces;

public final class CameraMapplsPinUpdateFactory {
    private CameraMapplsPinUpdateFactory() {
    }

    public static CameraUpdate newMapplsPinZoom(String mapplsPin, double zoom) {
        return current -> {
            StandInPlaces.Entry entry = StandInPlaces.byPin(mapplsPin);
            LatLng target = entry == null ? current.getTarget() : new LatLng(entry.latitude, entry.longitude);
            return new CameraPosition(target, zoom, current.getTilt());
        };
    }
}
