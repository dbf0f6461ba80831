/*
 * Shows a map with one red marker for each zone record. onCreate sets up the toolbar, fills the
 * places list with four InfoWindowData entries and asks the map fragment for its map. onMapReady,
 * called back later by the Maps SDK, animates the camera to a fixed point at zoom 5, adds the
 * markers with their records as tags and centers the map again. The places list must be filled
 * before getMapAsync is called, because onMapReady reads it.
 */
package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.CustomInfoWindowGoogleMap;
import com.nordalor.tyretracker.models.InfoWindowData;

import java.util.ArrayList;

public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ArrayList<InfoWindowData> places = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("CV Zone");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        places.add(new InfoWindowData(new LatLng(25.0684046, 74.6207989), "Zone 1", "Ranakpur", "zone1@mail.example", "9000000000"));
        places.add(new InfoWindowData(new LatLng(25.2821399, 73.3621122), "Zone 2", "Chittorgarh", "zone2@mail.example", "800000000"));
        places.add(new InfoWindowData(new LatLng(12.93513, 77.5087158), "Zone 3", "Coimbatore", "zone3@mail.example", "7000000000"));
        places.add(new InfoWindowData(new LatLng(10.7423507, 76.0351484), "Zone 4", "Salem", "zone4@mail.example", "6000000000"));


        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // R.id.map must name a SupportMapFragment in activity_map, otherwise the cast or this call
        // fails; the map then arrives through onMapReady.
        mapFragment.getMapAsync(this);

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();

        // Up in the toolbar closes the screen, but the event is still passed to the superclass,
        // and its result is returned.
        if (itemId == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {

        LatLng ynr = new LatLng(20.593700, 78.9629) ;

        CameraPosition cameraPosition = CameraPosition.builder()
                .target(ynr)
                .zoom(5)
                .build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        for (InfoWindowData info : places) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(info.getLatlngs())
                    .title(info.getName())
                    .snippet(info.getAddress())
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(BitmapDescriptorFactory.HUE_RED));

            // The same adapter type is set on each pass, so the one in effect is the last one set,
            // and it renders the info window of every marker.
            googleMap.setInfoWindowAdapter(new CustomInfoWindowGoogleMap(this));

            Marker m = googleMap.addMarker(markerOptions);
            // The tag carries the whole record, which can be reached from the marker through
            // getTag.
            m.setTag(info);
            // The map keeps only one info window open at a time, so after the loop the last
            // marker's window is the one left open.
            m.showInfoWindow();
        }
        // Recenters on the same point without giving a zoom level, so the current zoom is kept.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(ynr));
    }
}
