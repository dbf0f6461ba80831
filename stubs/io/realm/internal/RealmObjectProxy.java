// Stand-in for io.realm.internal.RealmObjectProxy (Realm Java): the interface of managed model proxies.
package io.realm.internal;

/**
 * Implemented by managed model proxies; the in-memory store keeps the plain model objects, so no
 * model object is a proxy.
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
