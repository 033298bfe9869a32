package io.realm;

import java.util.List;

/** Part of the in-memory Realm stand-in (see Realm): a list of Realm objects that knows whether it can still be read. */
public interface OrderedRealmCollection<E> extends List<E> {
    boolean isValid();
}
