/*
 * Handles a freshly fetched list: movies for kind 0, channels for any other kind. When the list's
 * size differs from the stored results, it rewrites that table and reapplies saved favorites, plus
 * resume data for movies or locks for channels. Each mark is reapplied in its own transaction
 * after the rewrite, because the rewrite deletes the records that carried them. The list then goes
 * to the owner unless the owner has stopped.
 */
package app.player.loader;

import com.elsatec.player.models.ResumeModel;

import app.playlist.ResultCallback;

import io.realm.RealmResults;

import java.util.Iterator;
import java.util.List;

public final class ListUpdateCallback implements ResultCallback {
    public final int kind;
    public final ContentLoader owner;
    /**
     * Results read before the fetch; only their size is compared with the new list.
     */
    public final RealmResults stored;
    public final List favoriteNames;
    /**
     * Holds ResumeModel objects for kind 0 and locked channel names for other kinds, so the
     * element cast depends on kind.
     */
    public final List lockedOrResumes;

    public ListUpdateCallback(ContentLoader owner, RealmResults stored, List favoriteNames, List lockedOrResumes, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.stored = stored;
        this.favoriteNames = favoriteNames;
        this.lockedOrResumes = lockedOrResumes;
    }

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            case 0:
                List movies = (List) result;
                // Only a change in count triggers the rewrite: with 120 stored and 120 fetched,
                // the stored movies stay and none of the transactions below run.
                if (this.stored.size() != movies.size()) {
                    this.owner.realm.executeTransaction(new DeleteTransaction(0, movies));
                    if (favoriteNames.size() > 0) {
                        Iterator it = favoriteNames.iterator();
                        while (it.hasNext()) {
                            String name = (String) it.next();
                            // StringIdTask kind 1 marks the movie with this name as a favorite.
                            this.owner.realm.executeTransaction(new StringIdTask(name, 1));
                        }
                    }
                    if (lockedOrResumes.size() > 0) {
                        Iterator it = lockedOrResumes.iterator();
                        while (it.hasNext()) {
                            ResumeModel resume = (ResumeModel) it.next();
                            // ResumeTask kind 0 copies the recent flag, progress and position onto
                            // the matching movie.
                            this.owner.realm.executeTransaction(new ResumeTask(resume, 0));
                        }
                    }
                }
                // The list is delivered even when no rewrite happened, but not once the owner has
                // stopped.
                if (!this.owner.stopped) {
                    this.owner.onMoviesLoaded(movies);
                    return;
                }
                return;
            default:
                List channels = (List) result;
                if (this.stored.size() != channels.size()) {
                    // DeleteTransaction kind 2 clears the EPGChannel records before inserting the
                    // channels.
                    this.owner.realm.executeTransaction(new DeleteTransaction(2, channels));
                    if (favoriteNames.size() > 0) {
                        Iterator it = favoriteNames.iterator();
                        while (it.hasNext()) {
                            // StringIdTask kind 3 marks the channel with this name as a favorite.
                            this.owner.realm.executeTransaction(new StringIdTask((String) it.next(), 3));
                        }
                    }
                    if (lockedOrResumes.size() > 0) {
                        Iterator it = lockedOrResumes.iterator();
                        while (it.hasNext()) {
                            // Here lockedOrResumes holds the locked channel names from
                            // LoaderCallback, so each is cast to String. StringIdTask kind 0
                            // locks the channel.
                            this.owner.realm.executeTransaction(new StringIdTask((String) it.next(), 0));
                        }
                    }
                }
                if (!this.owner.stopped) {
                    this.owner.onChannelsLoaded(channels);
                    return;
                }
                return;
        }
    }

}
