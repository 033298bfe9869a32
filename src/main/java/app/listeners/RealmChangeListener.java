package app.listeners;

/** Redraws a SeriesGridAdapter when the Realm results it shows change. */
public final class RealmChangeListener implements io.realm.RealmChangeListener {
    public final SeriesGridAdapter adapter;

    public RealmChangeListener(SeriesGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChange(Object results) {
        adapter.notifyDataSetChanged();
    }
}
