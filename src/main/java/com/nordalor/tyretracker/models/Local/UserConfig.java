package com.nordalor.tyretracker.models.Local;

import io.realm.RealmObject;

/**
 * Realm-persisted company configuration of the signed-in user: the general settings and the tyre
 * settings. Replaced whole on every fetch.
 */
public class UserConfig extends RealmObject {

    private RConfig config;

    private RTyreConfig tyreConfig;
}
