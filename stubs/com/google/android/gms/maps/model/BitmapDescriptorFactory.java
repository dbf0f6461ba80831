// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps library).
package com.google.android.gms.maps.model;

/**
 * Makes marker icons: the default pin in a given hue.
 */
public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
