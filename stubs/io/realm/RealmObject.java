// Stand-in for io.realm.RealmObject (Realm Java): base class of the app's stored models.
package io.realm;

/**
 * Base class of every model kept in the in-memory {@link Realm} store.
 */
public abstract class RealmObject {
}
