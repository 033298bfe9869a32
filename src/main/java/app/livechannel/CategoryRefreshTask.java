/*
 * Runs after a channel's favorite or lock flag has been toggled. When the visible category is the
 * matching favorites or locked list, the channel list is fetched again from ChannelRepository so
 * the toggled channel appears or disappears; otherwise only that one row is redrawn. In both
 * branches the repository's current favorite or locked set is then written to settings, so the
 * repository must already hold the change when run() is called.
 */
package app.livechannel;

import app.storage.ActionCallback;

import com.elsatec.player.activities.mobile.LiveChannelMobileActivity;

/**
 * Refreshes the channel list after a channel's favorite state (kind 0) or lock state
 * (any other kind) has changed, then stores the updated setting.
 */
public final class CategoryRefreshTask implements ActionCallback {

    public final LiveChannelMobileActivity activity;
    /**
     * Adapter position of the toggled row, used only when the current category is not the list
     * that gets rebuilt.
     */
    public final int channelIndex;
    public final int kind;

    public CategoryRefreshTask(LiveChannelMobileActivity activity, int channelIndex, int kind) {
        this.activity = activity;
        this.channelIndex = channelIndex;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (!activity.categories.get(activity.categoryIndex).getId()
                        .equalsIgnoreCase("fav_id")) {
                    activity.adapter.notifyItemChanged(channelIndex);
                } else {
                    activity.channels = ChannelRepository.getInstance()
                            .getChannels(activity.categories.get(activity.categoryIndex),
                                    "", activity.settings.isDirectUrl(), activity.settings.getChannelSort());
                    // Selection -1 leaves no row selected in the rebuilt favorites list, whereas
                    // the locked-list branch below selects the first row.
                    activity.adapter.setItemsAndSelection(-1, activity.channels);
                }
                activity.settings.setFavoriteChannels(ChannelRepository.getInstance().getFavoriteChannels());
                break;
            default:
                if (!activity.categories.get(activity.categoryIndex).getId()
                        .equalsIgnoreCase("lock_id")) {
                    activity.adapter.notifyItemChanged(channelIndex);
                } else {
                    activity.channels = ChannelRepository.getInstance()
                            .getChannels(activity.categories.get(activity.categoryIndex),
                                    "", activity.settings.isDirectUrl(), activity.settings.getChannelSort());
                    activity.adapter.setItemsAndSelection(0, activity.channels);
                }
                activity.settings.setLockedChannels(ChannelRepository.getInstance().getLockedChannels());
                break;
        }
    }
}
