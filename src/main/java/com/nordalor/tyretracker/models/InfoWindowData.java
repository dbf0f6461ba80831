/*
 * Holds the fixed values of one map marker: every field is final, set once by the constructor and
 * only returned by the getters, so a marker's data cannot change after it is built.
 */
package com.nordalor.tyretracker.models;

import com.google.android.gms.maps.model.LatLng;

/**
 * One map marker: its position, name and address, and the contact shown in its info window.
 */
public class InfoWindowData {
    private final LatLng latlngs;
    private final String name;
    private final String address;
    private final String email;
    private final String phoneno;

    /**
     * No argument is checked, so any of them may be null, and the matching getter then returns
     * null.
     */
    public InfoWindowData(LatLng latlngs, String name, String address, String email, String phoneno) {
        this.latlngs = latlngs;
        this.name = name;
        this.address = address;
        this.email = email;
        this.phoneno = phoneno;
    }

    public LatLng getLatlngs() {
        return latlngs;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneno() {
        return phoneno;
    }
}
