// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's callers (maps/viewmodel/MapViewModel.kt, address/viewmodel/AddressViewModel.2.kt).
// Suggestions come from the Mappls server: here from StandInPlaces (the places a test registered).
package com.mappls.sdk.services.api.autosuggest;

import com.mappls.sdk.services.api.OnResponseCallback;
import com.mappls.sdk.services.api.autosuggest.model.AutoSuggestAtlasResponse;
import com.mappls.sdk.services.api.autosuggest.model.ELocation;
import com.mappls.sdk.services.api.StandInPlaces;

public final class MapplsAutosuggestManager {
    private final MapplsAutoSuggest request;

    private MapplsAutosuggestManager(MapplsAutoSuggest request) {
        this.request = request;
    }

    public static MapplsAutosuggestManager newInstance(MapplsAutoSuggest request) {
        return new MapplsAutosuggestManager(request);
    }

    public void call(OnResponseCallback<AutoSuggestAtlasResponse> callback) {
        AutoSuggestAtlasResponse response = new AutoSuggestAtlasResponse();
        for (StandInPlaces.Entry entry : StandInPlaces.search(request.query())) {
            response.getSuggestedLocations().add(new ELocation(entry.name, entry.place.getFormattedAddress(), entry.pin));
        }
        StandInPlaces.answer(() -> callback.onSuccess(response));
    }
}
