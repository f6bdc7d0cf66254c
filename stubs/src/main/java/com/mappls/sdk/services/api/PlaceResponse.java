// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's callers (maps/MapPlaceCallback.kt, address/viewmodel/AddressViewModel.2.kt).
package com.mappls.sdk.services.api;

import java.util.ArrayList;
import java.util.List;

public class PlaceResponse {
    private final List<Place> places = new ArrayList<>();

    public List<Place> getPlaces() {
        return places;
    }
}
