// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps library).
package com.google.android.gms.maps;

/**
 * Told when a map fragment's map is ready to use.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
