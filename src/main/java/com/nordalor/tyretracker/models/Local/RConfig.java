package com.nordalor.tyretracker.models.Local;

import io.realm.RealmObject;

/**
 * Realm-persisted general settings of a UserConfig. The app reads none of them.
 */
public class RConfig extends RealmObject {
}
