// Stand-in for io.realm.RealmList (Realm Java): the list type of the models' to-many fields.
package io.realm;

import java.util.ArrayList;

/**
 * To-many field of a model; its model elements are stored with their owner.
 */
public class RealmList<E> extends ArrayList<E> {
}
