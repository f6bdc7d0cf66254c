// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's callers (maps/MapActivity.2.kt, address/viewmodel/AddressViewModel.2.kt). Places come
// from the Mappls server, which this build does not reach: call() sends nothing and the callback is not called.
package com.mappls.sdk.services.api.reversegeocode;

import com.mappls.sdk.services.api.OnResponseCallback;
import com.mappls.sdk.services.api.PlaceResponse;

public final class MapplsReverseGeoCodeManager {
    private final MapplsReverseGeoCode request;

    private MapplsReverseGeoCodeManager(MapplsReverseGeoCode request) {
        this.request = request;
    }

    public static MapplsReverseGeoCodeManager newInstance(MapplsReverseGeoCode request) {
        return new MapplsReverseGeoCodeManager(request);
    }

    public void call(OnResponseCallback<PlaceResponse> callback) {
    }
}
