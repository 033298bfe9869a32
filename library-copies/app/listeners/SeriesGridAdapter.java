package app.listeners;

// Library copy, not built (see README, "library-copies/"). Realm's internals that
// SeriesGridAdapter.addChangeListener ran before adding its listener, lines unchanged:
// BaseRealm.checkIfValid() and AndroidCapabilities.checkCanDeliverNotification(). Realm's public
// RealmResults.addChangeListener runs these checks itself; the app's adapter is
// src/main/java/app/listeners/SeriesGridAdapter.java.

public final class SeriesGridAdapter {
    public final void addChangeListener(io.realm.P_2 results) {
            io.realm.d_2 realm = results.i;
                realm.i();
                ((C2.b_2) realm.m.capabilities).a("Listeners cannot be used on current thread.");
    }
}
