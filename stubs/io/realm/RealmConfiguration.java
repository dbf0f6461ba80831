// Stand-in for io.realm.RealmConfiguration (Realm Java): the configuration the app sets as default.
package io.realm;

/**
 * Configuration of the default {@link Realm}; every instance shares the one in-memory store.
 */
public class RealmConfiguration {

    /**
     * Builds a configuration.
     */
    public static class Builder {

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
