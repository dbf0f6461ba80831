// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps library).
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

/**
 * A marker on a map: its title and snippet, a tag the app may hang on it, and the map's way of
 * opening its info window.
 */
public final class Marker {
    private final String title;
    private final String snippet;
    private final Consumer<Marker> infoWindow;
    private Object tag;

    public Marker(MarkerOptions options, Consumer<Marker> infoWindow) {
        this.title = options.title;
        this.snippet = options.snippet;
        this.infoWindow = infoWindow;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void showInfoWindow() {
        infoWindow.accept(this);
    }
}
