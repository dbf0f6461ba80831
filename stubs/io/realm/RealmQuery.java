// Stand-in for io.realm.RealmQuery (Realm Java): a query over the in-memory store that matches
// conditions against the models' fields by name (dotted names follow links and lists).
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * Conditions joined by AND unless {@link #or()} splits them (AND binds tighter), in groups, each
 * condition or group negated by a {@link #not()} before it. Sort, distinct and limit apply to the
 * matching objects in the order they were called. A condition on a path through a list matches
 * when any element matches.
 */
public class RealmQuery<E extends RealmObject> {

    private final Supplier<List<E>> source;

    private final Deque<Group> groups = new ArrayDeque<>();

    private final List<UnaryOperator<List<E>>> modifiers = new ArrayList<>();

    RealmQuery(Supplier<List<E>> source) {
        this.source = source;
        groups.push(new Group(false));
    }

    /**
     * One level of parentheses: alternatives of conditions that must all hold.
     */
    private static final class Group {

        final boolean negated;

        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

        boolean negateNext;

        Group(boolean negated) {
            this.negated = negated;
            alternatives.add(new ArrayList<>());
        }

        boolean test(Object object) {
            boolean match = false;
            for (List<Predicate<Object>> conditions : alternatives) {
                boolean all = true;
                for (Predicate<Object> condition : conditions) {
                    all = all && condition.test(object);
                }
                match = match || all;
            }
            return match != negated;
        }
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return match(fieldName, v -> same(v, value, false));
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return match(fieldName, v -> same(v, value, casing == Case.INSENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return match(fieldName, v -> same(v, value, false));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return match(fieldName, v -> same(v, value, false));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return match(fieldName, v -> !same(v, value, false));
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return match(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return match(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return oneOf(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return oneOf(fieldName, values);
    }

    private RealmQuery<E> oneOf(String fieldName, Object[] values) {
        return match(fieldName, v -> {
            for (Object value : values) {
                if (same(v, value, false)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return match(fieldName, v -> v instanceof String && ((String) v).contains(value));
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        if (casing != Case.INSENSITIVE) {
            return contains(fieldName, value);
        }
        String lower = value.toLowerCase(Locale.ROOT);
        return match(fieldName, v -> v instanceof String && ((String) v).toLowerCase(Locale.ROOT).contains(lower));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return match(fieldName, v -> v instanceof String && ((String) v).startsWith(value));
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return match(fieldName, v -> v instanceof String && ((String) v).endsWith(value));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return match(fieldName, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return match(fieldName, Objects::nonNull);
    }

    /**
     * Matches all but the empty string and the empty list.
     */
    public RealmQuery<E> isNotEmpty(String fieldName) {
        return match(fieldName, v -> !"".equals(v) && !(v instanceof Collection && ((Collection<?>) v).isEmpty()));
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        groups.peek().negateNext = true;
        return this;
    }

    public RealmQuery<E> beginGroup() {
        Group parent = groups.peek();
        groups.push(new Group(parent.negateNext));
        parent.negateNext = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        Group group = groups.pop();
        return add(group::test);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(order(fieldName, sortOrder));
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(order(fieldName1, sortOrder1).thenComparing(order(fieldName2, sortOrder2)));
    }

    private RealmQuery<E> sort(Comparator<? super E> order) {
        modifiers.add(rows -> {
            rows.sort(order);
            return rows;
        });
        return this;
    }

    /**
     * Keeps the first object of each value of the field.
     */
    public RealmQuery<E> distinct(String fieldName) {
        modifiers.add(rows -> {
            Set<Object> seen = new HashSet<>();
            List<E> kept = new ArrayList<>();
            for (E row : rows) {
                if (seen.add(first(row, fieldName))) {
                    kept.add(row);
                }
            }
            return kept;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        modifiers.add(rows -> new ArrayList<>(rows.subList(0, (int) Math.min(limit, rows.size()))));
        return this;
    }

    /**
     * Runs the query once and returns a fixed list of the objects matched at that moment, unlike
     * Realm, whose findAll results are live and follow later writes to the store.
     */
    public RealmResults<E> findAll() {
        Group top = groups.getLast();
        List<E> rows = new ArrayList<>();
        for (E row : source.get()) {
            if (top.test(row)) {
                rows.add(row);
            }
        }
        for (UnaryOperator<List<E>> modifier : modifiers) {
            rows = modifier.apply(rows);
        }
        return new RealmResults<>(rows);
    }

    public E findFirst() {
        RealmResults<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Always returns a Double, while Realm returns a Long when the summed field holds integers.
     */
    public Number sum(String fieldName) {
        double sum = 0;
        for (E row : findAll()) {
            Object v = first(row, fieldName);
            if (v instanceof Number) {
                sum += ((Number) v).doubleValue();
            }
        }
        return sum;
    }

    /**
     * Neither the field name nor the value's type is checked when the condition is added. A
     * missing field throws only when the query runs and reaches an object, and a value of another
     * type simply fails to match, whereas Realm throws as soon as such a condition is added.
     */
    private RealmQuery<E> match(String fieldName, Predicate<Object> test) {
        return add(object -> {
            for (Object v : values(object, fieldName)) {
                if (test.test(v)) {
                    return true;
                }
            }
            return false;
        });
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        Group group = groups.peek();
        List<Predicate<Object>> conditions = group.alternatives.get(group.alternatives.size() - 1);
        conditions.add(group.negateNext ? condition.negate() : condition);
        group.negateNext = false;
        return this;
    }

    /**
     * The values a (dotted) field name reaches from the object; links that are null reach nothing.
     */
    private static List<Object> values(Object object, String fieldName) {
        List<Object> current = new ArrayList<>();
        current.add(object);
        for (String name : fieldName.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o instanceof RealmList) {
                    for (Object element : (RealmList<?>) o) {
                        if (element != null) {
                            next.add(Realm.value(element, name));
                        }
                    }
                } else if (o != null) {
                    next.add(Realm.value(o, name));
                }
            }
            current = next;
        }
        return current;
    }

    private static Object first(Object object, String fieldName) {
        List<Object> values = values(object, fieldName);
        return values.isEmpty() ? null : values.get(0);
    }

    private static Comparator<RealmObject> order(String fieldName, Sort sortOrder) {
        Comparator<RealmObject> order = (a, b) -> compare(first(a, fieldName), first(b, fieldName));
        return sortOrder == Sort.DESCENDING ? order.reversed() : order;
    }

    /**
     * Numbers by value, other values by their natural order; null comes first.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    private static boolean same(Object v, Object value, boolean ignoreCase) {
        if (v instanceof Number && value instanceof Number) {
            return compare(v, value) == 0;
        }
        if (ignoreCase && v instanceof String && value instanceof String) {
            return ((String) v).equalsIgnoreCase((String) value);
        }
        return Objects.equals(v, value);
    }
}
