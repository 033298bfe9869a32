package app.storage;

import com.elsatec.player.models.SeriesModel;

import app.helpers.FragmentTransactionHelper;

import io.realm.Realm;

/**
 * Realm write of ChannelRepository: the resume state of the first series with the given name, its
 * recent flag and the season and episode positions. No series with the name changes nothing.
 */
public final class RangeQueryAction implements Realm.Transaction {
    public final int seasonPos;
    public final int episodePos;
    public final String name;
    public final boolean enabled;

    public RangeQueryAction(int seasonPos, int episodePos, String name, boolean enabled) {
        this.seasonPos = seasonPos;
        this.episodePos = episodePos;
        this.name = name;
        this.enabled = enabled;
    }

    @Override
    public void execute(Realm realm) {
        SeriesModel series = FragmentTransactionHelper.findFirst(realm, SeriesModel.class, "name", name);
        if (series != null) {
            series.setIs_recent(enabled);
            series.setSeason_pos(seasonPos);
            series.setEpisode_pos(episodePos);
        }
    }
}
