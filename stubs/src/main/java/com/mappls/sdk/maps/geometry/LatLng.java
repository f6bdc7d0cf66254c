// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's callers (maps/*, address/*): a latitude/longitude pair; LatLng() is 0,0.
package com.mappls.sdk.maps.geometry;

public final class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng() {
        this(0.0, 0.0);
    }

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LatLng)) {
            return false;
        }
        LatLng that = (LatLng) other;
        return Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "LatLng(" + latitude + ", " + longitude + ")";
    }
}
