/*
 * Handles three LiveActivity events. A from_search result switches to full screen, restores the
 * category and channel indices from settings, re-queries the channels and starts loading the
 * stream or clears the EPG. An add_group result reloads the categories. Both then replay
 * currentChannel and focus the channel grid. A channel picked from a list clears any search, finds
 * the channel by name, plays it and shows the overlay with its hide timer restarted. The plain run
 * resets the list to the top for resume_id, and otherwise redraws category row 0.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.models.EPGChannel;

import java.util.ArrayList;
import java.util.List;

import app.storage.ActionCallback;
import app.livechannel.ChannelRepository;
import app.ui.OnChannelSelectedListener;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

final public class LiveChannelCallback implements ActivityResultCallback, OnChannelSelectedListener, ActionCallback {

    final public LiveActivity activity;


    public LiveChannelCallback(LiveActivity host) {
        activity = host;
    }

    @Override
    public void onActivityResult(Object value) {

        final ActivityResult result = (ActivityResult) value;
        final LiveActivity live = activity;
        if (result.getResultCode() == Activity.RESULT_OK) {
            final Intent data = result.getData();
            if (data != null) {
                // Only from_search and add_group are acted on. Any other value still reaches the
                // replay of currentChannel below.
                if (data.getStringExtra("is_changed").equalsIgnoreCase("from_search")) {
                    live.fullScreen = true;
                    live.toggleFullScreen();
                    live.categoryIndex = live.settings.getCategoryIndex();
                    live.channelIndex = live.settings.getChannelIndex();
                    live.channels = ChannelRepository.getInstance().getChannels(live.categories.get(live.categoryIndex), "", live.settings.isDirectUrl(), live.settings.getChannelSort());
                    // Clamps a saved index that no longer fits the re-queried list; for example,
                    // index 12 with 10 channels becomes 0.
                    if (live.channelIndex > live.channels.size() - 1) {
                        live.channelIndex = 0;
                    }
                    live.channelAdapter.setItemsAndSelection(live.channelIndex, live.channels);
                    live.currentChannel = live.channels.get(live.channelIndex);

                    live.categoryGrid.setSelectedPosition(live.categoryIndex);
                    live.categoryGrid.scrollToPosition(live.categoryIndex);
                    // move the highlighted category and redraw the old and new rows
                    final int previous = live.categoryAdapter.selectedPosition;
                    live.categoryAdapter.selectedPosition = live.categoryIndex;
                    live.categoryAdapter.notifyItemChanged(previous);
                    live.categoryAdapter.notifyItemChanged(live.categoryAdapter.selectedPosition);
                    // Without direct URLs, any pending loadStreamRunnable is cancelled and the
                    // stream is fetched through loadStream; with direct URLs, the EPG programs are
                    // cleared instead.
                    if (!live.settings.isDirectUrl()) {
                        live.handler.removeCallbacks(live.loadStreamRunnable);
                        live.loadStream(live.currentChannel.getStream_id());
                    } else {
                        live.setEpgPrograms(null);
                    }
                    live.channelName = live.currentChannel.getName();
                    live.channelNameText.setText(live.channelName);
                    live.setFavoriteLabel(live.currentChannel.is_favorite());
                    live.showChannelInfo(live.channelIndex);
                } else if (data.getStringExtra("is_changed").equalsIgnoreCase("add_group")) {
                    live.categories = live.settings.getCategories();
                    live.categoryAdapter.categories = live.categories;
                    live.categoryAdapter.notifyDataSetChanged();
                    live.categoryGrid.requestFocus();
                }
                // Runs for every OK result with data, including values other than the two handled
                // above.
                live.playChannel(live.currentChannel);
                live.setCategoryButtonsFocusable(false);
                live.channelGrid.requestFocus();
                live.channelGrid.setSelectedPosition(live.channelIndex);
            }
        }
    }

    @Override
    public void onChannelSelected(EPGChannel channel) {
        final LiveActivity ctx = activity;
        ctx.stopPlayer();
        // Non-empty search text means channels holds filtered results. The list is rebuilt from
        // the full category before the lookup, and the search box is cleared.
        if (!ctx.searchInput.getText().toString().isEmpty()) {
            // Indices 5 up to 4 plus the group count are user groups; for example, with 3 groups,
            // indices 5, 6 and 7 map to group names 0, 1 and 2.
            if (ctx.categoryIndex > 4 && ctx.categoryIndex < ctx.settings.getGroupNames().size() + 5) {
                if (ctx.settings.getGroupNames().size() > 0) {
                    final String category_name = (String) ctx.settings.getGroupNames().get(ctx.categoryIndex - 5);
                    final List<EPGChannel> items = ctx.settings.getGroupChannels(category_name);
                    ctx.channels = ChannelRepository.getInstance().filterChannels("", items);
                }
            } else {
                // Other categories are re-queried with sort 0, not the saved channel sort.
                ctx.channels = ChannelRepository.getInstance().getChannels(ctx.categories.get(ctx.categoryIndex), "", ctx.settings.isDirectUrl(), 0);
            }
            ctx.searchInput.setText("");
        }
        // Scans a copy of the list for the first name matching case-insensitively. If none
        // matches, the index falls back to 0.
        int index = 0;
        final ArrayList<EPGChannel> data = new ArrayList<>(ctx.channels);
        while (index < data.size()) {
            if (data.get(index).getName().equalsIgnoreCase(channel.getName())) {
                break;
            }
            index++;
        }
        if (index >= data.size()) {
            index = 0;
        }
        ctx.channelIndex = index;
        ctx.channelGrid.setSelectedPosition(ctx.channelIndex);
        // The given channel is played even when the index fell back to 0, so the grid selection
        // can point at a different channel.
        ctx.playChannel(channel);
        if (ctx.settings.isDirectUrl()) {
            ctx.setEpgPrograms(null);
        } else {
            ctx.loadEpg(ctx.streamId);
        }
        ctx.showChannelInfo(ctx.channelIndex);
        ctx.setFavoriteLabel(ctx.currentChannel.is_favorite());

        // The overlay is shown unconditionally here, then its hide timer is restarted.
        ctx.channelOverlay.setVisibility(View.VISIBLE);
        ctx.handler.removeCallbacks(ctx.hideOverlayRunnable);
        ctx.scheduleOverlayHide();

    }

    @Override
    public void run() {
        final LiveActivity ctx = activity;
        // For resume_id, the list is redrawn and the selection, scroll position and channelIndex
        // all go back to 0.
        if (ctx.categories.get(ctx.categoryIndex).getId().equalsIgnoreCase("resume_id")) {
            ctx.channelAdapter.notifyDataSetChanged();
            ctx.channelAdapter.refreshSelection(0);
            ctx.channelGrid.scrollToPosition(0);
            ctx.channelGrid.setSelectedPosition(0);
            ctx.channelIndex = 0;
        } else {
            ctx.categoryAdapter.notifyItemChanged(0);
        }
    }
}
