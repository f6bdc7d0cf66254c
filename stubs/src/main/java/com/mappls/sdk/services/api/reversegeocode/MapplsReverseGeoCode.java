// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's callers (maps/MapActivity.2.kt, address/viewmodel/AddressViewModel.2.kt): a
// reverse-geocode request for one point.
package com.mappls.sdk.services.api.reversegeocode;

public final class MapplsReverseGeoCode {
    private final double latitude;
    private final double longitude;

    private MapplsReverseGeoCode(Builder builder) {
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
    }

    double latitude() {
        return latitude;
    }

    double longitude() {
        return longitude;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private double latitude;
        private double longitude;

        public Builder setLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public MapplsReverseGeoCode build() {
            return new MapplsReverseGeoCode(this);
        }
    }
}
