package app.storage;

import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.SeriesModel;

import app.helpers.FragmentTransactionHelper;

import io.realm.Realm;
import io.realm.Sort;

/**
 * Realm write of ChannelRepository: sets or clears one flag of the first record with the given name.
 * Mode 0 channel favourite, 1 channel lock, 2 recent channel (a recent channel also gets the next
 * recent_pos, so the newest comes first), 3 movie favourite, 4 series favourite. No record with the
 * name changes nothing.
 */
public final class ModeQueryAction implements Realm.Transaction {
    public final String name;
    public final boolean enabled;
    public final int mode;

    public ModeQueryAction(String name, boolean enabled, int mode) {
        this.name = name;
        this.enabled = enabled;
        this.mode = mode;
    }

    @Override
    public void execute(Realm realm) {
        if (mode == 3) {
            MovieModel movie = FragmentTransactionHelper.findFirst(realm, MovieModel.class, "name", name);
            if (movie != null) {
                movie.setIs_favorite(enabled);
            }
            return;
        }
        if (mode == 4) {
            SeriesModel series = FragmentTransactionHelper.findFirst(realm, SeriesModel.class, "name", name);
            if (series != null) {
                series.setIs_favorite(enabled);
            }
            return;
        }
        EPGChannel channel = FragmentTransactionHelper.findFirst(realm, EPGChannel.class, "name", name);
        if (channel == null) {
            return;
        }
        if (mode == 0) {
            channel.setIs_favorite(enabled);
        } else if (mode == 1) {
            channel.setIs_locked(enabled);
        } else {
            if (enabled) {
                EPGChannel latest = realm.where(EPGChannel.class).sort("recent_pos", Sort.DESCENDING).findFirst();
                channel.setRecent_pos(latest.getRecent_pos() + 1);
            }
            channel.setIs_recent(enabled);
        }
    }
}
