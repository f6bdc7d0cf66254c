// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's caller (maps/viewmodel/MapViewModel.kt).
package com.mappls.sdk.services.api.geocoding;

import java.util.ArrayList;
import java.util.List;

public class GeoCodeResponse {
    private final List<GeoCode> results = new ArrayList<>();

    public List<GeoCode> getResults() {
        return results;
    }
}
