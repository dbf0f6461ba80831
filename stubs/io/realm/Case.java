// Stand-in for io.realm.Case (Realm Java): the case option the app passes to string conditions.
package io.realm;

/**
 * Case handling of a string condition; without it strings compare case-sensitively.
 */
public enum Case {
    INSENSITIVE
}
