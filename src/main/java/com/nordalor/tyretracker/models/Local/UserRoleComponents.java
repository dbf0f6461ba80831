package com.nordalor.tyretracker.models.Local;

import io.realm.RealmObject;

/**
 * Realm-persisted component of a role menu, such as "Swap" or "Tyre Assign", and whether it is
 * shown.
 */
public class UserRoleComponents extends RealmObject {

    private String name;

    private boolean show;

    public String getName() {
        return name;
    }

    public boolean isShow() {
        return show;
    }
}
