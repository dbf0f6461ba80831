package com.nordalor.tyretracker.models.Local;

import io.realm.RealmObject;

/**
 * Realm-persisted action of a role menu; menus are looked up by "actions.show".
 */
public class UserRoleMenuActions extends RealmObject {

    private boolean show;
}
