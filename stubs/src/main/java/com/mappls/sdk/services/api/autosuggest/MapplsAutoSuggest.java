// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's callers (maps/viewmodel/MapViewModel.kt, address/viewmodel/AddressViewModel.2.kt): an
// autosuggest request.
package com.mappls.sdk.services.api.autosuggest;

public final class MapplsAutoSuggest {
    private final String query;
    private final boolean tokenizeAddress;

    private MapplsAutoSuggest(Builder builder) {
        this.query = builder.query;
        this.tokenizeAddress = builder.tokenizeAddress;
    }

    String query() {
        return query;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String query;
        private boolean tokenizeAddress;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public Builder tokenizeAddress(boolean tokenizeAddress) {
            this.tokenizeAddress = tokenizeAddress;
            return this;
        }

        public MapplsAutoSuggest build() {
            return new MapplsAutoSuggest(this);
        }
    }
}
