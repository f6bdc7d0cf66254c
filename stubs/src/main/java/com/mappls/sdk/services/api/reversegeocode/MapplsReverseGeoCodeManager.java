// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's callers (maps/MapActivity.2.kt, address/viewmodel/AddressViewModel.2.kt). Places come
// from the Mappls server: here the nearest of StandInPlaces (the places a test registered), if any.
package com.mappls.sdk.services.api.reversegeocode;

import com.mappls.sdk.services.api.OnResponseCallback;
import com.mappls.sdk.services.api.PlaceResponse;
import com.mappls.sdk.services.api.StandInPlaces;

public final class MapplsReverseGeoCodeManager {
    private final MapplsReverseGeoCode request;

    private MapplsReverseGeoCodeManager(MapplsReverseGeoCode request) {
        this.request = request;
    }

    public static MapplsReverseGeoCodeManager newInstance(MapplsReverseGeoCode request) {
        return new MapplsReverseGeoCodeManager(request);
    }

    public void call(OnResponseCallback<PlaceResponse> callback) {
        PlaceResponse response = new PlaceResponse();
        StandInPlaces.Entry entry = StandInPlaces.nearest(request.latitude(), request.longitude());
        if (entry != null) response.getPlaces().add(entry.place);
        StandInPlaces.answer(() -> callback.onSuccess(response));
    }
}
