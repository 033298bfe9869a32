package app.storage;

import com.elsatec.player.models.SeriesModel;

import app.helpers.FragmentTransactionHelper;

import io.realm.Realm;

/**
 * Realm write of ChannelRepository: the resume state of the first series with the given name, its
 * recent flag and the season and episode positions. No series with the name changes nothing.
 */
public final class RangeQueryAction implements Realm.Transaction {
    public final int first;
    public final int second;
    public final String name;
    public final boolean enabled;

    public RangeQueryAction(int first, int second, String name, boolean enabled) {
        this.first = first;
        this.second = second;
        this.name = name;
        this.enabled = enabled;
    }

    @Override
    public void execute(Realm realm) {
        SeriesModel series = FragmentTransactionHelper.findFirst(realm, SeriesModel.class, "name", name);
        if (series != null) {
            series.setIs_recent(enabled);
            series.setSeason_pos(first);
            series.setEpisode_pos(second);
        }
    }
}
