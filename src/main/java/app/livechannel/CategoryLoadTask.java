/*
 * After a channel's favorite flag (mode 0) or lock flag (any other mode) changes, refreshes the
 * live screen and saves the new set to settings. If the shown category is the one the change
 * affects, the channel list is reloaded. Otherwise only the row at position is redrawn. The
 * matching category row, 3 or 4, is then redrawn.
 */
package app.livechannel;

import app.storage.ActionCallback;

import com.elsatec.player.activities.mobile.LiveMobileActivity;

public final class CategoryLoadTask implements ActionCallback
{
    public final int mode;
    public final LiveMobileActivity activity;
    public final int position;

    public CategoryLoadTask(LiveMobileActivity activity, int position, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:
                // The favorites category must be reloaded, because the toggled channel may have
                // joined or left it. In any other category, the row's flag just needs a redraw.
                if (!activity.categories.get(activity.categoryPosition).getId().equalsIgnoreCase("fav_id")) {
                    activity.channelAdapter.notifyItemChanged(position);
                } else {
                    activity.channels = ChannelRepository.getInstance().getChannels(activity.categories.get(activity.categoryPosition), "", activity.settings.isDirectUrl(), activity.settings.getChannelSort());
                    activity.channelAdapter.setItemsAndSelection(-1, activity.channels);
                }
                activity.settings.setFavoriteChannels(ChannelRepository.getInstance().getFavoriteChannels());
                activity.categoryAdapter.notifyItemChanged(3);
                break;
            default:
                if (!activity.categories.get(activity.categoryPosition).getId().equalsIgnoreCase("lock_id")) {
                    activity.channelAdapter.notifyItemChanged(position);
                } else {
                    activity.channels = ChannelRepository.getInstance().getChannels(activity.categories.get(activity.categoryPosition), "", activity.settings.isDirectUrl(), activity.settings.getChannelSort());
                    // The lock branch reloads with selection 0, while the favorite branch passes
                    // -1.
                    activity.channelAdapter.setItemsAndSelection(0, activity.channels);
                }
                activity.settings.setLockedChannels(ChannelRepository.getInstance().getLockedChannels());
                activity.categoryAdapter.notifyItemChanged(4);
                break;
        }
    }
}
