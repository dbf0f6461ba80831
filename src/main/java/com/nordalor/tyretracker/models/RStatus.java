package com.nordalor.tyretracker.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted tyre status; upserted by id, which is compared with equals.
 */
public class RStatus extends RealmObject {

    @PrimaryKey
    private String id;

    public String getId() {
        return id;
    }
}
