package io.realm;

/**
 * Stand-in for Realm's Case (Realm's native core can't load on a host JVM): whether a string
 * condition of the in-memory RealmQuery of this folder tells upper from lower case.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
