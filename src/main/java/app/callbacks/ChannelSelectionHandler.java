/*
 * Serves the live channel screen as three callbacks that move its shared selection state
 * (channelList, channelPosition, selectedChannel) and its grid together. Picking a channel clears
 * any search, finds the channel's row by name and starts it. An OK activity result tagged
 * from_search restores the category and channel saved in settings, and any OK result with data
 * then refocuses the grid. run resets the selection to the top when the resume category is shown.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.storage.ActionCallback;
import app.ui.OnChannelSelectedListener;
import app.livechannel.ChannelRepository;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elsatec.player.activities.LiveChannelActivity;
import com.elsatec.player.models.EPGChannel;

import io.realm.RealmResults;

import java.util.ArrayList;

public final class ChannelSelectionHandler implements ActivityResultCallback, OnChannelSelectedListener, ActionCallback {
    public final LiveChannelActivity activity;

    public ChannelSelectionHandler(LiveChannelActivity liveChannelActivity) {
        this.activity = liveChannelActivity;
    }

    @Override // app.ui.OnChannelSelectedListener
    public void onChannelSelected(EPGChannel channel) {
        LiveChannelActivity activity = this.activity;
        activity.stopPlayer();
        // Clear an active search and reload the unfiltered list of the current category.
        if (!activity.searchEdit.getText().toString().isEmpty()) {
            int categoryPosition = activity.categoryPosition;
            // Positions 0–4 and those past the last saved group are re-queried from the
            // repository; positions 5 to groupNames.size()+4 map to saved group position−5.
            // Example: with 3 groups, positions 5, 6 and 7 are groups 0, 1 and 2, and 8 onward is
            // re-queried.
            if (categoryPosition <= 4 || categoryPosition >= activity.settings.getGroupNames().size() + 5) {
                activity.channelList = ChannelRepository.getInstance().getChannels(activity.categories.get(activity.categoryPosition), "", activity.settings.isDirectUrl(), activity.settings.getChannelSort());
            } else if (activity.settings.getGroupNames().size() > 0) {
                activity.channelList = ChannelRepository.getInstance().filterChannels("", activity.settings.getGroupChannels((String) activity.settings.getGroupNames().get(activity.categoryPosition - 5)));
            }
            // Cleared after the reload, which already used an empty filter, so the list matches
            // the emptied box.
            activity.searchEdit.setText("");
        }
        // Scan a copy for the first row whose name matches case-insensitively; if no row matches,
        // position falls back to 0.
        ArrayList channels = new ArrayList(activity.channelList);
        int position = 0;
        while (true) {
            if (position >= channels.size()) {
                position = 0;
                break;
            } else if (((EPGChannel) channels.get(position)).getName().equalsIgnoreCase(channel.getName())) {
                break;
            } else {
                position++;
            }
        }
        activity.channelPosition = position;
        activity.channelGrid.setSelectedPosition(position);
        activity.setCurrentChannel(channel);
        // Direct-URL mode shows the guide without fetching a stream; otherwise the stream is
        // loaded by currentStreamId, read after setCurrentChannel has run.
        if (activity.settings.isDirectUrl()) {
            activity.showEpg(null);
        } else {
            activity.loadStream(activity.currentStreamId);
        }
        activity.updateChannelSelection(activity.channelPosition);
        activity.setFavoriteLabel(activity.selectedChannel.is_favorite());
        activity.infoLayout.setVisibility(View.VISIBLE);
        // Remove any queued hide tick before restarting the timer, so the reposting countdown does
        // not run twice.
        activity.handler.removeCallbacks(activity.hideInfoRunnable);
        activity.startHideInfoTimer();
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                // Only a from_search result reloads the category and channel saved in settings.
                if (intent.getStringExtra("is_changed").equalsIgnoreCase("from_search")) {
                    LiveChannelActivity liveChannelActivity = this.activity;
                    liveChannelActivity.fullScreen = true;
                    liveChannelActivity.toggleFullScreen();
                    liveChannelActivity.categoryPosition = liveChannelActivity.settings.getCategoryIndex();
                    liveChannelActivity.channelPosition = liveChannelActivity.settings.getChannelIndex();
                    RealmResults channels = ChannelRepository.getInstance().getChannels(liveChannelActivity.categories.get(liveChannelActivity.categoryPosition), "", liveChannelActivity.settings.isDirectUrl(), liveChannelActivity.settings.getChannelSort());
                    liveChannelActivity.channelList = channels;
                    int channelPosition = liveChannelActivity.channelPosition;
                    // Clamp a saved index past the end of the reloaded list to 0; for example,
                    // index 12 with 10 channels becomes 0.
                    if (channelPosition > channels.size() - 1) {
                        liveChannelActivity.channelPosition = 0;
                    }
                    liveChannelActivity.channelAdapter.setItemsAndSelection(liveChannelActivity.channelPosition, liveChannelActivity.channelList);
                    liveChannelActivity.selectedChannel = liveChannelActivity.channelList.get(liveChannelActivity.channelPosition);
                    if (!liveChannelActivity.settings.isDirectUrl()) {
                        // Drop any queued playbackRunnable before loading the newly selected
                        // stream.
                        liveChannelActivity.handler.removeCallbacks(liveChannelActivity.playbackRunnable);
                        liveChannelActivity.loadStream(liveChannelActivity.selectedChannel.getStream_id());
                    } else {
                        liveChannelActivity.showEpg(null);
                    }
                    liveChannelActivity.channelName = liveChannelActivity.selectedChannel.getName();
                    liveChannelActivity.channelNameText.setText(liveChannelActivity.channelName);
                    liveChannelActivity.setFavoriteLabel(liveChannelActivity.selectedChannel.is_favorite());
                    liveChannelActivity.updateChannelSelection(liveChannelActivity.channelPosition);
                }
                // Runs for every OK result with data, whether or not it came from search.
                LiveChannelActivity liveChannelActivity = this.activity;
                liveChannelActivity.setCurrentChannel(liveChannelActivity.selectedChannel);
                liveChannelActivity.setMenuVisible(false);
                liveChannelActivity.channelGrid.requestFocus();
                liveChannelActivity.channelGrid.setSelectedPosition(liveChannelActivity.channelPosition);
            }
        }
    }

    @Override // app.storage.ActionCallback
    public void run() {
        LiveChannelActivity liveChannelActivity = this.activity;
        // Only the resume category is reset; for any other category run does nothing.
        if (liveChannelActivity.categories.get(liveChannelActivity.categoryPosition).getId().equalsIgnoreCase("resume_id")) {
            liveChannelActivity.channelAdapter.notifyDataSetChanged();
            // Adapter selection, grid scroll, grid selection and channelPosition all move to row 0
            // together so they stay in agreement.
            liveChannelActivity.channelAdapter.refreshSelection(0);
            liveChannelActivity.channelGrid.scrollToPosition(0);
            liveChannelActivity.channelGrid.setSelectedPosition(0);
            liveChannelActivity.channelPosition = 0;
        }
    }
}
