// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's caller (maps/viewmodel/MapViewModel.kt). Coordinates come from the Mappls server, which
// this build does not reach: call() sends nothing and the callback is not called.
package com.mappls.sdk.services.api.geocoding;

import com.mappls.sdk.services.api.OnResponseCallback;

public final class MapplsGeoCodingManager {
    private final MapplsGeoCoding request;

    private MapplsGeoCodingManager(MapplsGeoCoding request) {
        this.request = request;
    }

    public static MapplsGeoCodingManager newInstance(MapplsGeoCoding request) {
        return new MapplsGeoCodingManager(request);
    }

    public void call(OnResponseCallback<GeoCodeResponse> callback) {
    }
}
