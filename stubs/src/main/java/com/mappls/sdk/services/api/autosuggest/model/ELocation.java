// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's callers (maps/MapSuggestionClickHandler.kt, address/fragment/SearchAddressFragment.2.kt):
// one search suggestion.
package com.mappls.sdk.services.api.autosuggest.model;

public class ELocation {
    private String placeName;
    private String placeAddress;
    private String mapplsPin;

    public ELocation(String placeName, String placeAddress, String mapplsPin) {
        this.placeName = placeName;
        this.placeAddress = placeAddress;
        this.mapplsPin = mapplsPin;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPlaceAddress() {
        return placeAddress;
    }

    public String getMapplsPin() {
        return mapplsPin;
    }
}
