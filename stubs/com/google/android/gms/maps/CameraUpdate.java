// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps library).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.UnaryOperator;

/**
 * A move of the camera: turns the map's current camera position into the next one.
 */
public final class CameraUpdate {
    final UnaryOperator<CameraPosition> move;

    CameraUpdate(UnaryOperator<CameraPosition> move) {
        this.move = move;
    }
}
