// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's caller (maps/viewmodel/MapViewModel.kt): a geocoding request for one address.
package com.mappls.sdk.services.api.geocoding;

public final class MapplsGeoCoding {
    private final String address;

    private MapplsGeoCoding(Builder builder) {
        this.address = builder.address;
    }

    String address() {
        return address;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String address;

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public MapplsGeoCoding build() {
            return new MapplsGeoCoding(this);
        }
    }
}
