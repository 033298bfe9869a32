package app.player.loader;

import com.elsatec.player.models.ResumeModel;

import app.playlist.ResultCallback;

import io.realm.RealmResults;

import java.util.Iterator;
import java.util.List;

/**
 * Stores a freshly loaded list when its size differs from the stored results, then reapplies saved
 * favorites and locks or resume state. The list is shown unless the owner has stopped.
 */
public final class ListUpdateCallback implements ResultCallback {
    public final int kind;
    public final ContentLoader owner;
    public final RealmResults realm;
    public final List newIds;
    public final List resumeItems;

    public ListUpdateCallback(ContentLoader owner, RealmResults realm, List newIds, List resumeItems, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.realm = realm;
        this.newIds = newIds;
        this.resumeItems = resumeItems;
    }

    @Override
    public final void onResult(Object result) {
        // kind 0 handles movies. Any other kind handles channels.
        switch (kind) {
            case 0:
                List serialLists = (List) result;
                // Only the item count is compared, so a reload of the same size keeps the stored
                // records.
                if (this.realm.size() != serialLists.size()) {
                    // The replacing transaction is passed first. The flag tasks after it look
                    // records up by name.
                    this.owner.realm.executeTransaction(new DeleteTransaction(0, serialLists));
                    if (newIds.size() > 0) {
                        Iterator it = newIds.iterator();
                        while (it.hasNext()) {
                            String name = (String) it.next();
                            // StringIdTask kind 1 marks a MovieModel favorite.
                            this.owner.realm.executeTransaction(new StringIdTask(name, 1));
                        }
                    }
                    if (resumeItems.size() > 0) {
                        Iterator it = resumeItems.iterator();
                        while (it.hasNext()) {
                            ResumeModel resume = (ResumeModel) it.next();
                            // ResumeTask kind 0 restores the recent flag, progress and position on
                            // the movie.
                            this.owner.realm.executeTransaction(new ResumeTask(resume, 0));
                        }
                    }
                }
                if (!this.owner.stopped) {
                    this.owner.onMoviesLoaded(serialLists);
                    return;
                }
                return;
            default:
                List itemLists = (List) result;
                if (this.realm.size() != itemLists.size()) {
                    this.owner.realm.executeTransaction(new DeleteTransaction(2, itemLists));
                    if (newIds.size() > 0) {
                        Iterator it = newIds.iterator();
                        while (it.hasNext()) {
                            // StringIdTask kind 3 marks a channel favorite.
                            this.owner.realm.executeTransaction(new StringIdTask((String) it.next(), 3));
                        }
                    }
                    if (resumeItems.size() > 0) {
                        Iterator it = resumeItems.iterator();
                        while (it.hasNext()) {
                            // Here resumeItems holds the locked channel names from
                            // ChannelListCallback, so each is cast to String. StringIdTask kind 0
                            // locks the channel.
                            this.owner.realm.executeTransaction(new StringIdTask((String) it.next(), 0));
                        }
                    }
                }
                if (!this.owner.stopped) {
                    this.owner.onChannelsLoaded(itemLists);
                    return;
                }
                return;
        }
    }

}
