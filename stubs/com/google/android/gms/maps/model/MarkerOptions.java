// Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps library).
package com.google.android.gms.maps.model;

/**
 * What a marker is made with: position, title, snippet and icon.
 */
public final class MarkerOptions {
    private LatLng position;
    String title;
    String snippet;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
