// Stand-in for io.realm.Sort (Realm Java): the sort orders the app passes to RealmQuery.sort.
package io.realm;

/**
 * Order of a sorted query result.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
