/*
 * Refreshes LiveActivity lists after a channel's favourite state (mode 0) or lock state (other
 * modes) changes. If the shown category is the matching special one, fav_id or lock_id, the
 * channel list is re-queried from ChannelRepository and the selection reset to 0. Otherwise only
 * the changed row at position is redrawn. In both cases the repository's current set is saved to
 * settings and a fixed category row is redrawn.
 */
package app.callbacks;

import com.elsatec.player.activities.LiveActivity;

import app.storage.ActionCallback;
import app.livechannel.ChannelRepository;

// Mode 0 refreshes after a favourite change, any other mode after a lock change.
public final class LiveCategoryCallback implements ActionCallback {

    public final int mode;
    public final LiveActivity activity;
    /**
     * Adapter position of the channel whose state changed; it is used only when the list is not
     * re-queried.
     */
    public final int position;

    public LiveCategoryCallback(LiveActivity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                final LiveActivity live = activity;
                if (!live.categories.get(live.categoryIndex).getId().equalsIgnoreCase("fav_id")) {
                    live.channelAdapter.notifyItemChanged(position);
                } else {
                    // Re-queries with empty search text and the saved sort, then selects item 0,
                    // because the changed channel may no longer be in the list.
                    live.channels = ChannelRepository.getInstance().getChannels(live.categories.get(live.categoryIndex), "", live.settings.isDirectUrl(), live.settings.getChannelSort());
                    live.channelAdapter.setItemsAndSelection(0, live.channels);
                }
                live.settings.setFavoriteChannels(ChannelRepository.getInstance().getFavoriteChannels());
                // Row 3 is redrawn for favourites here and row 4 for locks below, so these
                // positions are tied to the category adapter's order.
                live.categoryAdapter.notifyItemChanged(3);
                return;
            }
            default: {
                final LiveActivity ctx = activity;
                // Same flow as the favourite branch, keyed on lock_id and the locked-channel set.
                if (!ctx.categories.get(ctx.categoryIndex).getId().equalsIgnoreCase("lock_id")) {
                    ctx.channelAdapter.notifyItemChanged(position);
                } else {
                    ctx.channels = ChannelRepository.getInstance().getChannels(ctx.categories.get(ctx.categoryIndex), "", ctx.settings.isDirectUrl(), ctx.settings.getChannelSort());
                    ctx.channelAdapter.setItemsAndSelection(0, ctx.channels);
                }
                ctx.settings.setLockedChannels(ChannelRepository.getInstance().getLockedChannels());
                ctx.categoryAdapter.notifyItemChanged(4);
                return;
            }
        }
    }
}
