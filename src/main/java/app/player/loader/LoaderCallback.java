/*
 * Reacts to the results of content list tasks run for a ContentLoader owner. onResult splits the
 * playlist items by URL into live channels, movies and series episodes on the owner's app object.
 * It then either starts a channel refresh task or hands the stored channels to the owner, and on
 * every path it clears the shared loading flag. onError reacts according to kind, and the refresh
 * task started here uses this class with kind 5 as its error callback.
 */
package app.player.loader;

import android.widget.Toast;

import com.elsatec.player.models.EPGChannel;

import app.playlist.ContentListTask;
import app.playlist.ResultCallback;

import io.realm.RealmResults;

import app.m3u.M3uItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LoaderCallback implements ResultCallback {
    public final int kind;
    public final ContentLoader owner;

    public LoaderCallback(ContentLoader owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        // onResult ignores kind, so every instance handles results the same way.
        List list = (List) result;
        Iterator it;
        // An empty list is treated as a failed login and shown to the user with the owner's label
        // message.
        if (list.size() == 0) {
            this.owner.onLoginResult(false);
            Toast.makeText(this.owner.getApplicationContext(), this.owner.labels.getUser_incorrect(), Toast.LENGTH_SHORT).show();
        } else if (!this.owner.stopped) {
            ArrayList channelItems = new ArrayList();
            ArrayList movieItems = new ArrayList();
            ArrayList episodeItems = new ArrayList();
            it = list.iterator();
            while (it.hasNext()) {
                M3uItem item = (M3uItem) it.next();
                // Sort by url: 0 live, 1 movie, 2 series, -1 no url
                int type = -1;
                String link = item.url;
                if (link != null && link.length() > 0) {
                    if (link.contains("movie/") || link.contains("=movie") || link.contains("==movie") || link.contains("movies/") || link.contains("vod/") || link.contains("video/")) {
                        type = 1;
                    } else if (link.contains("series/")) {
                        type = 2;
                    } else {
                        type = 0;
                    }
                }
                // Items with a null or empty url keep type -1 and are dropped.
                if (type != -1) {
                    if (type == 0) {
                        channelItems.add(item);
                    } else if (type == 1) {
                        movieItems.add(item);
                    } else {
                        episodeItems.add(item);
                    }
                }
            }
            // The three lists replace whatever the app held before; they are not added to it.
            this.owner.app.channelItems = channelItems;
            this.owner.app.movieItems = movieItems;
            this.owner.app.episodeItems = episodeItems;
            RealmResults storedChannels = this.owner.realm.where(EPGChannel.class).findAll();
            List favoriteNames = this.owner.preferences.getFavoriteNames();
            List lockedNames = this.owner.preferences.getLockedChannels();
            // Reload the channels when none are stored or the stored ones are out of date
            if (storedChannels.size() == 0 || System.currentTimeMillis() / 1000 > this.owner.preferences.getLastUpdated() + (((long) this.owner.preferences.getUpdateInterval()) * 86400)) {
                // Reached when the interval, counted in days, has passed: with an interval of 2
                // and a last update at second 1000, the refresh starts once the clock passes 1000
                // + 2 * 86400 = 173800 seconds. The long cast keeps that product from overflowing
                // int.
                ContentListTask task = this.owner.task;
                // Only a task that exists and has not finished is cancelled, and cancelledByUser
                // is set before cancel(true).
                if (!(task == null || task.finished)) {
                    task.cancelledByUser = true;
                    task.cancel(true);
                }
                ContentListTask channelTask = new ContentListTask(0);
                this.owner.task = channelTask;
                // ListUpdateCallback kind 1 takes its channel branch, comparing the new list with
                // storedChannels and reapplying the favorite and locked names.
                channelTask.result = new ListUpdateCallback(this.owner, storedChannels, favoriteNames, lockedNames, 1);
                // Kind 5 falls to the default branch of onError, so a failed fetch calls
                // onLoadFailed.
                channelTask.error = new LoaderCallback(this.owner, 5);
                channelTask.execute(null, null);

            } else if (!this.owner.stopped) {
                // The stored results are copied into a plain ArrayList before they are delivered.
                this.owner.onChannelsLoaded(new ArrayList(storedChannels));
            }
        }
        // Runs on every path, including an empty list and a stopped owner.
        ContentLoader.setLoading(false);
    }

    public void onError() {
        switch (kind) {
            case 0:
                // Kind 0 calls the owner's startLoading again.
                this.owner.startLoading();
                return;
            case 1:
                // Kind 1 clears the loading flag and reports a successful login, unless the owner
                // has stopped.
                ContentLoader.setLoading(false);
                if (!this.owner.stopped) {
                    this.owner.onLoginResult(true);
                    return;
                }
                return;
            case 3:
                // Kind 3 reports a failed login with the same message as an empty result, and
                // clears the loading flag even when the owner has stopped.
                if (!this.owner.stopped) {
                    this.owner.onLoginResult(false);
                    Toast.makeText(this.owner.getApplicationContext(), this.owner.labels.getUser_incorrect(), Toast.LENGTH_SHORT).show();
                }
                ContentLoader.setLoading(false);
                return;
            default:
                // Kinds 2, 4, 5 and every other value end in onLoadFailed, without clearing the
                // loading flag here.
                this.owner.onLoadFailed();
                return;
        }
    }
}
