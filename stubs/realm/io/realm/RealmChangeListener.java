package io.realm;

/** Part of the in-memory Realm stand-in (see Realm): told after a write that changes what it watches. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
