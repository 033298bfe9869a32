package io.realm;

/**
 * Stand-in for Realm's Sort (Realm's native core can't load on a host JVM): the order of a sort of
 * the in-memory RealmQuery of this folder.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
