package com.nordalor.tyretracker.models;

import io.realm.RealmObject;

/**
 * Realm-persisted transaction a reminder is due for, such as "Inspect" or "Rotation".
 */
public class RTransaction extends RealmObject {

    private String transaction;

    public String getTransaction() {
        return transaction;
    }
}
