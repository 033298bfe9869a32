/*
 * Three entry points into LiveChannelMobileActivity share its fields. onChannelSelected plays a
 * channel picked from search, first restoring the unfiltered list when a search term is present.
 * onActivityResult reloads the category and channel saved in settings when the search screen
 * reports from_search. run() resets the selection to the top of the resume category.
 * onChannelSelected and onActivityResult both end by pointing the list selection at channelIndex,
 * so the highlighted row matches the channel being played.
 */
package app.livechannel;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.storage.ActionCallback;
import app.ui.OnChannelSelectedListener;

import com.elsatec.player.activities.mobile.LiveChannelMobileActivity;
import com.elsatec.player.models.EPGChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback implementations for LiveChannelMobileActivity.
 * OnChannelSelectedListener for channel clicks, ActionCallback for resetting the resume category,
 * and the activity result handler for results returned from search.
 */
public final class LiveChannelCallbacks implements
        OnChannelSelectedListener, ActionCallback, ActivityResultCallback<ActivityResult> {

    public final LiveChannelMobileActivity activity;

    public LiveChannelCallbacks(LiveChannelMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChannelSelected(EPGChannel channel) {
        // The current player is released first; playback starts again further down through
        // playChannel or showCatchUp.
        activity.releasePlayer();
        if (!activity.searchField.getText().toString().isEmpty()) {
            // Indexes 5 and up map to user groups: with three groups, indexes 5, 6 and 7 select
            // groupNames 0, 1 and 2, and that group's channel names are filtered from the
            // repository. Lower indexes reload the category with sort 0.
            if (activity.categoryIndex > 4
                    && activity.categoryIndex < activity.settings.getGroupNames().size() + 5) {
                if (activity.settings.getGroupNames().size() > 0) {
                    String groupName = activity.settings.getGroupNames().get(activity.categoryIndex - 5);
                    List<String> channelNames = activity.settings.getGroupChannels(groupName);
                    activity.channels = ChannelRepository.getInstance()
                            .filterChannels("", channelNames);
                }
            } else {
                activity.channels = ChannelRepository.getInstance()
                        .getChannels(activity.categories.get(activity.categoryIndex), "",
                                activity.settings.isDirectUrl(), 0);
            }
            activity.searchField.setText("");
        }
        // Linear search by case-insensitive name; when no name matches, index stays 0 and the
        // first row is selected.
        List<EPGChannel> channelList = new ArrayList<>(activity.channels);
        int index = 0;
        for (int i = 0; i < channelList.size(); i++) {
            if (channelList.get(i).getName().equalsIgnoreCase(channel.getName())) {
                index = i;
                break;
            }
        }
        activity.channelIndex = index;
        activity.channelList.setSelectedPosition(activity.channelIndex);
        activity.setCurrentChannel(channel);
        if (activity.settings.isDirectUrl()) {
            activity.showCatchUp(null);
        } else {
            activity.playChannel(activity.currentStreamId);
        }
        activity.onChannelChanged(activity.channelIndex);
        activity.setFavoriteIcon(activity.currentChannel.is_favorite());
        activity.controlsView.setVisibility(View.VISIBLE);
        // The pending hide task is removed before scheduleHide, so an earlier hide cannot close
        // the controls just shown.
        activity.handler.removeCallbacks(activity.hideControlsTask);
        activity.scheduleHide();
    }

    @Override
    public void onActivityResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            String flag = activityResult.getData().getStringExtra("is_changed");
            // Only an is_changed value of from_search reloads the category and channel saved in
            // settings; other values just restore focus below.
            if (flag.equalsIgnoreCase("from_search")) {
                activity.panelOpen = true;
                activity.openPanel();
                activity.categoryIndex = activity.settings.getCategoryIndex();
                activity.channelIndex = activity.settings.getChannelIndex();
                activity.channels = ChannelRepository.getInstance()
                        .getChannels(activity.categories.get(activity.categoryIndex),
                                "", activity.settings.isDirectUrl(), activity.settings.getChannelSort());
                // A saved index beyond the reloaded list falls back to 0; for example, index 12
                // with 10 channels becomes 0.
                if (activity.channelIndex > activity.channels.size() - 1) {
                    activity.channelIndex = 0;
                }
                activity.adapter.setItemsAndSelection(activity.channelIndex, activity.channels);
                activity.currentChannel =
                        (EPGChannel) activity.channels.get(activity.channelIndex);
                if (!activity.settings.isDirectUrl()) {
                    activity.handler.removeCallbacks(activity.playbackRunnable);
                    activity.playChannel(activity.currentChannel.getStream_id());
                } else {
                    activity.showCatchUp(null);
                }
                activity.currentName = activity.currentChannel.getName();
                activity.channelNameText.setText(activity.currentName);
                activity.setFavoriteIcon(activity.currentChannel.is_favorite());
                activity.onChannelChanged(activity.channelIndex);
            }
            // This runs for any OK result with data, so focus and selection are restored even when
            // nothing was reloaded.
            activity.setCurrentChannel(activity.currentChannel);
            activity.channelList.requestFocus();
            activity.channelList.setSelectedPosition(activity.channelIndex);
        }
    }

    @Override
    public void run() {
        // Only the resume category is reset; in any other category run() leaves the list and
        // channelIndex untouched.
        if (activity.categories.get(activity.categoryIndex).getId()
                .equalsIgnoreCase("resume_id")) {
            activity.adapter.notifyDataSetChanged();
            activity.adapter.refreshSelection(0);
            activity.channelList.setSelectedPosition(0);
            activity.channelIndex = 0;
        }
    }

}
