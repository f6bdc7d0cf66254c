// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's callers (maps/MapActivity.2.kt, address/fragment/PlacePickerFragment.2.kt): where the
// map's camera points (target), its zoom and tilt.
package com.mappls.sdk.maps.camera;

import com.mappls.sdk.maps.geometry.LatLng;

/**
 * An immutable camera of target, zoom and tilt, compared by value so MapplsMap skips a move that
 * changes nothing; Builder defaults to target 0,0, zoom 0 and tilt 0.
 */
public final class CameraPosition {
    private final LatLng target;
    private final double zoom;
    private final double tilt;

    CameraPosition(LatLng target, double zoom, double tilt) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
    }

    public LatLng getTarget() {
        return target;
    }

    double getZoom() {
        return zoom;
    }

    double getTilt() {
        return tilt;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CameraPosition)) {
            return false;
        }
        CameraPosition that = (CameraPosition) other;
        return target.equals(that.target) && Double.compare(zoom, that.zoom) == 0
                && Double.compare(tilt, that.tilt) == 0;
    }

    @Override
    public int hashCode() {
        return (31 * target.hashCode() + Double.hashCode(zoom)) * 31 + Double.hashCode(tilt);
    }

    public static final class Builder {
        private LatLng target = new LatLng();
        private double zoom;
        private double tilt;

        public Builder() {
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder tilt(double tilt) {
            this.tilt = tilt;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt);
        }
    }
}
