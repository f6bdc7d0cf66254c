// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's callers (maps/viewmodel/MapViewModel.kt, address/viewmodel/AddressViewModel.2.kt).
package com.mappls.sdk.services.api.autosuggest.model;

import java.util.ArrayList;
import java.util.List;

public class AutoSuggestAtlasResponse {
    private final List<ELocation> suggestedLocations = new ArrayList<>();

    public List<ELocation> getSuggestedLocations() {
        return suggestedLocations;
    }
}
