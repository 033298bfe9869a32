package app.storage;

import com.elsatec.player.models.MovieModel;

import app.helpers.FragmentTransactionHelper;

import io.realm.Realm;

/**
 * Realm write of ChannelRepository: the resume state of the first movie with the given name, its
 * recent flag, the position reached, the progress and the TMDB id. No movie with the name changes
 * nothing.
 */
public final class RecordUpdateAction implements Realm.Transaction {
    public final long position;
    public final String name;
    public final String tmdbId;
    public final int progress;
    public final boolean enabled;

    public RecordUpdateAction(long position, String name, String tmdbId, int progress, boolean enabled) {
        this.position = position;
        this.name = name;
        this.tmdbId = tmdbId;
        this.progress = progress;
        this.enabled = enabled;
    }

    @Override
    public void execute(Realm realm) {
        MovieModel movie = FragmentTransactionHelper.findFirst(realm, MovieModel.class, "name", name);
        if (movie != null) {
            movie.setIs_recent(enabled);
            movie.setTime(position);
            movie.setPro(progress);
            movie.setTmdb_id(tmdbId);
        }
    }
}
