// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps library): a plain view in place
// of map tiles, nothing fetched.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows the camera's centre and zoom, then one entry per marker with its title in the marker's
 * colour; tapping an entry opens that marker's info window below the list, built by the info
 * window adapter (its getInfoWindow, else its getInfoContents, else the marker's title). One info
 * window is open at a time. Camera moves take effect at once, without animation.
 */
public class GoogleMap {
    final LinearLayout view;
    private final TextView camera;
    private final FrameLayout infoWindow;
    private CameraPosition cameraPosition = CameraPosition.builder().target(new LatLng(0, 0)).build();
    private InfoWindowAdapter adapter;

    GoogleMap(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        camera = new TextView(context);
        view.addView(camera);
        infoWindow = new FrameLayout(context);
        view.addView(infoWindow);
        showCamera();
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.move.apply(cameraPosition);
        showCamera();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::showInfoWindow);
        Context context = view.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable pin = new GradientDrawable();
        pin.setShape(GradientDrawable.OVAL);
        pin.setColor(Color.HSVToColor(new float[] {options.getIcon() == null
                ? BitmapDescriptorFactory.HUE_RED : options.getIcon().hue, 1, 1}));
        pin.setSize((int) (12 * density), (int) (12 * density));
        TextView entry = new TextView(context);
        entry.setText(marker.getTitle());
        entry.setCompoundDrawablesWithIntrinsicBounds(pin, null, null, null);
        entry.setCompoundDrawablePadding((int) (8 * density));
        entry.setGravity(Gravity.CENTER_VERTICAL);
        entry.setMinHeight((int) (48 * density));
        entry.setOnClickListener(v -> marker.showInfoWindow());
        view.addView(entry, view.indexOfChild(infoWindow));
        return marker;
    }

    private void showCamera() {
        LatLng target = cameraPosition.target;
        camera.setText("Centre " + target.latitude + ", " + target.longitude + ", zoom " + cameraPosition.zoom);
    }

    private void showInfoWindow(Marker marker) {
        View window = adapter == null ? null : adapter.getInfoWindow(marker);
        if (window == null && adapter != null) {
            window = adapter.getInfoContents(marker);
        }
        if (window == null) {
            TextView title = new TextView(view.getContext());
            title.setText(marker.getTitle());
            window = title;
        }
        infoWindow.removeAllViews();
        infoWindow.addView(window);
    }

    /**
     * Builds a marker's info window: the whole window, or (when that gives null) its contents.
     */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
