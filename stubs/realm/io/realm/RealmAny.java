package io.realm;

/**
 * Stand-in for Realm's RealmAny (Realm's native core can't load on a host JVM): one value of a
 * RealmQuery.in condition of the in-memory Realm of this folder.
 */
public class RealmAny {
    final Object value;

    private RealmAny(Object value) {
        this.value = value;
    }

    public static RealmAny valueOf(String value) {
        return new RealmAny(value);
    }
}
