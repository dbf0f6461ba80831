// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps library).
package com.google.android.gms.maps.model;

/**
 * A marker's icon: the default pin in the colour of a hue (0-360 degrees).
 */
public final class BitmapDescriptor {
    public final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
