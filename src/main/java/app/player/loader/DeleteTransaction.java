package app.player.loader;

import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.EpisodeModel;
import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.SeriesModel;

import io.realm.Realm;

import java.util.List;

import androidx.media3.common.util.ListenerSet.Event;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;

/**
 * Each kind runs a query over its model classes before items are passed to realm.F, all within one
 * transaction.
 */
public final class DeleteTransaction implements Realm.Transaction, Event {
    public final int kind;
    public final List items;

    public DeleteTransaction(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public void execute(Realm realm) {
        // kind 0 covers MovieModel. kind 1 covers EpisodeModel and SeriesModel, in that order. Any
        // other kind covers EPGChannel.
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

    @Override
    public void invoke(Object p) {
        // Nothing to do for the listener
    }

    /**
     * kind is fixed at 3, which execute handles as the EPGChannel case.
     */
    public DeleteTransaction(EventTime eventInfo, List items) {
        this.kind = 3;
        this.items = items;
    }
}
