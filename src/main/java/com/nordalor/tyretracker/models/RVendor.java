/*
 * Holds a vendor as a Realm record with a string id and a display text, both set and read with no
 * checks.
 */
package com.nordalor.tyretracker.models;

import io.realm.RealmObject;

public class RVendor extends RealmObject {
    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
