// Stand-in for com.google.android.gms.maps.model.CameraPosition (Google Maps library).
package com.google.android.gms.maps.model;

/**
 * Where the map's camera looks: its centre and zoom level.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects a centre and a zoom (0 unless set) into a CameraPosition.
     */
    public static final class Builder {
        private LatLng target;
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
