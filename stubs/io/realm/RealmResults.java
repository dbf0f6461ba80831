// Stand-in for io.realm.RealmResults (Realm Java): the result list of a query on the in-memory store.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The objects a query matched when it ran, in the query's order.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * A query over these results only.
     */
    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> new ArrayList<>(rows));
    }

    public void deleteFromRealm(int location) {
        Realm.remove(rows.remove(location));
    }

    public boolean deleteAllFromRealm() {
        for (E row : rows) {
            Realm.remove(row);
        }
        boolean deleted = !rows.isEmpty();
        rows.clear();
        return deleted;
    }
}
