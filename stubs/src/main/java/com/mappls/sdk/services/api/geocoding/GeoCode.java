// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Not named by the app: one geocoding result, of which maps/viewmodel/MapViewModel.kt reads latitude and longitude.
package com.mappls.sdk.services.api.geocoding;

public class GeoCode {
    private double latitude;
    private double longitude;

    public GeoCode(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
