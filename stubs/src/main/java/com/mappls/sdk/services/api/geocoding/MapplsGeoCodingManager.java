// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's caller (maps/viewmodel/MapViewModel.kt). Coordinates come from the Mappls server: here
// from StandInPlaces (the places a test registered).
package com.mappls.sdk.services.api.geocoding;

import com.mappls.sdk.services.api.OnResponseCallback;
import com.mappls.sdk.services.api.StandInPlaces;
import java.util.List;

public final class MapplsGeoCodingManager {
    private final MapplsGeoCoding request;

    private MapplsGeoCodingManager(MapplsGeoCoding request) {
        this.request = request;
    }

    public static MapplsGeoCodingManager newInstance(MapplsGeoCoding request) {
        return new MapplsGeoCodingManager(request);
    }

    public void call(OnResponseCallback<GeoCodeResponse> callback) {
        GeoCodeResponse response = new GeoCodeResponse();
        List<StandInPlaces.Entry> found = StandInPlaces.search(request.address());
        if (!found.isEmpty()) response.getResults().add(new GeoCode(found.get(0).latitude, found.get(0).longitude));
        StandInPlaces.answer(() -> callback.onSuccess(response));
    }
}
