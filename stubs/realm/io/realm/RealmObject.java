package io.realm;

/**
 * Stand-in for Realm's RealmObject (Realm's native core can't load on a host JVM): the base class of
 * the models kept in the in-memory Realm of this folder.
 */
public abstract class RealmObject {
}
