package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's RealmQuery (Realm's native core can't load on a host JVM): conditions on the
 * objects of one class in the in-memory Realm of this folder, all of which must hold, and sorts.
 * Fields are found by their Java names, as Realm names them; an unknown field or a field of
 * another type throws when the condition is added, as in Realm.
 */
public class RealmQuery<E> {
    final Realm realm;
    final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private final List<Comparator<Object>> sorts = new ArrayList<>();
    private boolean negateNext;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, String.class, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, Boolean.class, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, String.class, fieldValue -> !Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    // Like Realm, a null field contains nothing, and every string contains "".
    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, String.class, fieldValue -> fieldValue != null && (casing == Case.SENSITIVE
                ? ((String) fieldValue).contains(value)
                : ((String) fieldValue).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))));
    }

    // True when the field equals one of the values; a null entry matches a null field.
    public RealmQuery<E> in(String fieldName, RealmAny[] values) {
        if (values == null || values.length == 0) {
            return alwaysFalse();
        }
        return add(fieldName, Object.class, fieldValue -> {
            for (RealmAny value : values) {
                if (value == null ? fieldValue == null : Objects.equals(fieldValue, value.value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> alwaysFalse() {
        boolean negated = takeNot();
        conditions.add(object -> negated);
        return this;
    }

    // Negates the condition added next.
    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /**
     * Nulls come first in ascending order. Strings sort as Realm sorts Latin text: letters in
     * alphabetical order whatever their case, a lower-case letter before its upper case.
     */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = field(fieldName, Comparable.class);
        Comparator<Object> order = (first, second) -> compare(read(field, first), read(field, second));
        sorts.add(sortOrder == Sort.ASCENDING ? order : order.reversed());
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, new ArrayList<>(conditions), new ArrayList<>(sorts));
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    // The stored objects that meet every condition, in stored order, then sorted stably in turn by
    // each sort, so the sort added last decides first.
    @SuppressWarnings("unchecked")
    static <E> List<E> evaluate(RealmQuery<E> query, List<Predicate<Object>> conditions, List<Comparator<Object>> sorts) {
        List<E> rows = new ArrayList<>();
        for (Object object : query.realm.store.table(query.clazz)) {
            if (conditions.stream().allMatch(condition -> condition.test(object))) {
                rows.add((E) object);
            }
        }
        for (Comparator<Object> sort : sorts) {
            rows.sort(sort);
        }
        return rows;
    }

    private RealmQuery<E> add(String fieldName, Class<?> type, Predicate<Object> test) {
        Field field = field(fieldName, type);
        boolean negated = takeNot();
        conditions.add(object -> test.test(read(field, object)) != negated);
        return this;
    }

    private boolean takeNot() {
        boolean negated = negateNext;
        negateNext = false;
        return negated;
    }

    private Field field(String fieldName, Class<?> type) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                Class<?> fieldType = field.getType() == boolean.class ? Boolean.class : field.getType();
                if (!type.isAssignableFrom(fieldType) && !(type == Comparable.class && fieldType.isPrimitive())) {
                    throw new IllegalArgumentException("Field '" + fieldName + "' of " + clazz.getSimpleName() + " is a " + fieldType.getSimpleName() + ", not a " + type.getSimpleName());
                }
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // Looked for in the superclass next.
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object first, Object second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : -1) : 1;
        }
        if (first instanceof String) {
            int order = ((String) first).compareToIgnoreCase((String) second);
            return order != 0 ? order : ((String) second).compareTo((String) first);
        }
        return ((Comparable) first).compareTo(second);
    }
}
