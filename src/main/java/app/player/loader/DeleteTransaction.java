/*
 * Replaces a whole table of cached records with a fresh list. Kind 0 clears movies, kind 1 clears
 * episodes and series, and any other kind clears EPG channels; the given items are inserted
 * afterwards.
 */
package app.player.loader;

import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.EpisodeModel;
import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.SeriesModel;

import io.realm.Realm;

import java.util.List;

/**
 * Each kind runs a query over its model classes before items are passed to realm.insert, all within one
 * transaction.
 */
public final class DeleteTransaction implements Realm.Transaction {
    public final int kind;
    public final List items;

    public DeleteTransaction(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public void execute(Realm realm) {
        // Deletion and insertion share one transaction, so when an insert throws under Realm's
        // executeTransaction the old records are kept.
        switch (kind) {
            case 0:
                realm.where(MovieModel.class).findAll().deleteAllFromRealm();
                realm.insert(items);
                return;
            case 1:
                realm.where(EpisodeModel.class).findAll().deleteAllFromRealm();
                realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
                realm.insert(items);
                return;
            default:
                realm.where(EPGChannel.class).findAll().deleteAllFromRealm();
                realm.insert(items);
                return;
        }
    }
}
