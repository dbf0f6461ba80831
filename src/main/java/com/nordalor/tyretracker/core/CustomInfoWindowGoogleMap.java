/*
 * Supplies the Google Maps info-window content for a marker. getInfoWindow returns null, so the
 * map keeps its default frame and calls getInfoContents. That method inflates a layout and fills
 * it from the marker's title, its snippet and its InfoWindowData tag.
 */
package com.nordalor.tyretracker.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.InfoWindowData;

public class CustomInfoWindowGoogleMap implements GoogleMap.InfoWindowAdapter {
    private Context context;

    public CustomInfoWindowGoogleMap(Context ctx) {
        context = ctx;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {

        // The cast throws ClassCastException unless the adapter was built with an Activity;
        // inflating with a null parent drops the layout root's layout params.
        View view = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.custom_marker_layout, null);

        TextView name_tv = view.findViewById(R.id.name);
        TextView address_tv = view.findViewById(R.id.address);
        ImageView fab_img = view.findViewById(R.id.fab_img);
        TextView emailId_tv = view.findViewById(R.id.emailTextView);
        TextView phoneno_tv = view.findViewById(R.id.phonenoTextView);
        TextView txtHead = view.findViewById(R.id.txtHead);

        name_tv.setText(marker.getTitle());
        address_tv.setText(marker.getSnippet());

        // The marker's tag must be an InfoWindowData: a null tag makes the next lines throw
        // NullPointerException, and a tag of another type fails the cast.
        InfoWindowData infoWindowData = (InfoWindowData) marker.getTag();

        emailId_tv.setText(infoWindowData.getEmail());
        phoneno_tv.setText(infoWindowData.getPhoneno());

        return view;
    }
}
