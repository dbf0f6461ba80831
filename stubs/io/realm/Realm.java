// Stand-in for io.realm.Realm (Realm Java), whose served library holds only Android native code: an
// in-memory object store kept per model class for the life of the process and shared by all instances.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A handle on the in-memory store. Writes take effect at once under the store's lock, so a
 * transaction only marks where the app groups its writes.
 */
public class Realm {

    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();

    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private static RealmConfiguration defaultConfiguration;

    private boolean closed;

    /**
     * Work run inside a write transaction.
     */
    public interface Transaction {

        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
        return new RealmQuery<>(() -> rows(clazz));
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        synchronized (STORE) {
            put(object, Collections.newSetFromMap(new IdentityHashMap<>()));
        }
        return object;
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyToRealmOrUpdate(object));
        }
        return copies;
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            copyToRealmOrUpdate(object);
        }
    }

    public void deleteAll() {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    /**
     * The store keeps no per-instance resources, so closing only ends this handle's queries.
     */
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Snapshot of the stored objects of one class.
     */
    @SuppressWarnings("unchecked")
    static <E extends RealmObject> List<E> rows(Class<E> clazz) {
        synchronized (STORE) {
            return new ArrayList<>((List<E>) STORE.getOrDefault(clazz, Collections.emptyList()));
        }
    }

    static void remove(RealmObject object) {
        synchronized (STORE) {
            List<RealmObject> rows = STORE.get(object.getClass());
            if (rows != null) {
                rows.removeIf(row -> row == object);
            }
        }
    }

    /**
     * Stores the object in place of the one with the same primary key (or appends it), then the
     * model objects its fields and lists link to, as Realm copies a whole object graph.
     */
    private static void put(RealmObject object, Set<Object> seen) {
        if (object == null || !seen.add(object)) {
            return;
        }
        List<RealmObject> rows = STORE.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
        Field key = primaryKey(object.getClass());
        int at = -1;
        for (int i = 0; i < rows.size() && at < 0; i++) {
            RealmObject row = rows.get(i);
            if (row == object || key != null && Objects.equals(value(key, row), value(key, object))) {
                at = i;
            }
        }
        if (at >= 0) {
            rows.set(at, object);
        } else {
            rows.add(object);
        }
        for (Field field : fields(object.getClass())) {
            Object linked = value(field, object);
            if (linked instanceof RealmObject) {
                put((RealmObject) linked, seen);
            } else if (linked instanceof RealmList) {
                for (Object element : (RealmList<?>) linked) {
                    if (element instanceof RealmObject) {
                        put((RealmObject) element, seen);
                    }
                }
            }
        }
    }

    /**
     * The field marked {@link PrimaryKey}, else the field named "id", else null.
     */
    private static Field primaryKey(Class<?> clazz) {
        Field id = null;
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
            if (field.getName().equals("id")) {
                id = field;
            }
        }
        return id;
    }

    /**
     * The persisted fields of a model class and its superclasses.
     */
    static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())
                                && !field.isAnnotationPresent(Ignore.class)) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }

    /**
     * The value of the named field of a model object.
     */
    static Object value(Object object, String name) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(name)) {
                return value(field, object);
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + object.getClass().getSimpleName());
    }

    private static Object value(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
