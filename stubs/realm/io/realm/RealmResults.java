package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's RealmResults (Realm's native core can't load on a host JVM): the answer of a
 * RealmQuery of the in-memory Realm of this folder, as a read-only List. Like Realm's, it is live:
 * after each write to the store it is worked out again on its next use. An iterator walks the
 * objects as they were when it was made.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;
    private final List<Predicate<Object>> conditions;
    private final List<Comparator<Object>> sorts;
    private List<E> rows;
    private long version = -1;

    RealmResults(RealmQuery<E> query, List<Predicate<Object>> conditions, List<Comparator<Object>> sorts) {
        this.query = query;
        this.conditions = conditions;
        this.sorts = sorts;
    }

    private List<E> rows() {
        if (version != query.realm.store.version) {
            rows = RealmQuery.evaluate(query, conditions, sorts);
            version = query.realm.store.version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    // Removes these objects from the store; false when there were none.
    public boolean deleteAllFromRealm() {
        query.realm.checkInTransaction();
        List<E> deleted = rows();
        if (deleted.isEmpty()) {
            return false;
        }
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(deleted);
        query.realm.store.table(query.clazz).removeIf(gone::contains);
        query.realm.store.version++;
        return true;
    }

    public Realm getRealm() {
        return query.realm;
    }

    @Override
    public boolean isValid() {
        return !query.realm.isClosed();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.realm.store.listeners.put(listener, this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.realm.store.listeners.remove(listener);
    }
}
