/*
 * Refreshes the live channel screen and its saved settings for either the locked set (mode 0) or
 * the favourite set (any other mode). Each path either re-queries the whole channel list, when the
 * shown category is the matching special one, or redraws only the row at index, and then copies
 * the repository's current set into settings.
 */
package app.callbacks;

import app.storage.ActionCallback;
import app.livechannel.ChannelRepository;

import com.elsatec.player.activities.LiveChannelActivity;

import io.realm.RealmResults;

public final class CategoryClickTask implements ActionCallback {
    /**
     * 0 selects the locked-channel path; every other value selects the favourite path.
     */
    public final int mode;
    public final LiveChannelActivity activity;
    /**
     * Adapter row redrawn when the list itself need not be re-queried.
     */
    public final int index;

    public CategoryClickTask(LiveChannelActivity liveChannelActivity, int index, int mode) {
        this.mode = mode;
        this.activity = liveChannelActivity;
        this.index = index;
    }

    @Override // app.storage.ActionCallback
    public final void run() {
        switch (this.mode) {
            case 0:
                // Reload the list when the locked category is shown, else refresh the changed row.
                if (activity.categories.get(activity.categoryPosition).getId().equalsIgnoreCase("lock_id")) {
                    // Re-query with an empty search filter, the current direct-URL flag and the
                    // current sort order, then select row 0 of the new list.
                    RealmResults channels = ChannelRepository.getInstance().getChannels(activity.categories.get(activity.categoryPosition), "", activity.settings.isDirectUrl(), activity.settings.getChannelSort());
                    activity.channelList = channels;
                    activity.channelAdapter.setItemsAndSelection(0, channels);
                } else {
                    activity.channelAdapter.notifyItemChanged(this.index);
                }
                // Runs on both branches, so the stored locked set matches the repository's after
                // every call.
                activity.settings.setLockedChannels(ChannelRepository.getInstance().getLockedChannels());
                break;
            default:
                // Reload the list when the favourite category is shown, else refresh the changed row.
                if (activity.categories.get(activity.categoryPosition).getId().equalsIgnoreCase("fav_id")) {
                    RealmResults channels = ChannelRepository.getInstance().getChannels(activity.categories.get(activity.categoryPosition), "", activity.settings.isDirectUrl(), activity.settings.getChannelSort());
                    activity.channelList = channels;
                    activity.channelAdapter.setItemsAndSelection(0, channels);
                } else {
                    activity.channelAdapter.notifyItemChanged(this.index);
                }
                activity.settings.setFavoriteChannels(ChannelRepository.getInstance().getFavoriteChannels());
                break;
        }
    }
}
