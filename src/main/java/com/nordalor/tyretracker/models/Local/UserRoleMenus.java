package com.nordalor.tyretracker.models.Local;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-persisted menu of the user's role, such as "Tyres" or "Tyre Stocks", with the components
 * it shows and the actions it allows ("actions.show" is queried).
 */
public class UserRoleMenus extends RealmObject {

    private String name;

    private RealmList<UserRoleComponents> components;

    private RealmList<UserRoleMenuActions> actions;

    public RealmList<UserRoleComponents> getComponents() {
        return components;
    }
}
