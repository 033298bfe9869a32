package app.listeners;

/** Redraws a SeriesGridAdapter when the Realm results it shows change. */
public final class SeriesGridChangeListener implements io.realm.RealmChangeListener {
    public final SeriesGridAdapter adapter;

    public SeriesGridChangeListener(SeriesGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChange(Object results) {
        adapter.notifyDataSetChanged();
    }
}
