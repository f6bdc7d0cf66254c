// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's callers (maps/viewmodel/MapViewModel.kt, address/viewmodel/AddressViewModel.2.kt).
// Suggestions come from the Mappls server, which this build does not reach: call() sends nothing and the
// callback is not called.
package com.mappls.sdk.services.api.autosuggest;

import com.mappls.sdk.services.api.OnResponseCallback;
import com.mappls.sdk.services.api.autosuggest.model.AutoSuggestAtlasResponse;

public final class MapplsAutosuggestManager {
    private final MapplsAutoSuggest request;

    private MapplsAutosuggestManager(MapplsAutoSuggest request) {
        this.request = request;
    }

    public static MapplsAutosuggestManager newInstance(MapplsAutoSuggest request) {
        return new MapplsAutosuggestManager(request);
    }

    public void call(OnResponseCallback<AutoSuggestAtlasResponse> callback) {
    }
}
