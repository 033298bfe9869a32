package app.livechannel;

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
        activity.stopPlayback();
        if (!activity.searchField.getText().toString().isEmpty()) {
            if (activity.categoryIndex > 4
                    && activity.categoryIndex < activity.store.getGroupNames().size() + 5) {
                if (activity.store.getGroupNames().size() > 0) {
                    String catName = activity.store.getGroupNames().get(activity.categoryIndex - 5);
                    List<EPGChannel> catChannels = activity.store.getGroupChannels(catName);
                    activity.channels = ChannelRepository.getInstance()
                            .searchChannels("", catChannels);
                }
            } else {
                activity.channels = ChannelRepository.getInstance()
                        .getChannels(activity.categories.get(activity.categoryIndex), "",
                                activity.store.isDirectUrl(), 0);
            }
            activity.searchField.setText("");
        }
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
        activity.showChannelInfo(channel);
        if (activity.store.isDirectUrl()) {
            activity.showPlaceholder(null);
        } else {
            activity.startPlayback(activity.currentStreamId);
        }
        activity.onChannelChanged(activity.channelIndex);
        activity.setFavoriteIcon(activity.currentChannel.is_favorite());
        activity.controlsView.setVisibility(View.VISIBLE);
        activity.handler.removeCallbacks(activity.hideControlsTask);
        activity.scheduleHide();
    }

    @Override
    public void onActivityResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
            String flag = activityResult.getData().getStringExtra("is_changed");
            if (flag.equalsIgnoreCase("from_search")) {
                activity.panelOpen = true;
                activity.openPanel();
                activity.categoryIndex = activity.store.getCategoryIndex();
                activity.channelIndex = activity.store.getChannelIndex();
                activity.channels = ChannelRepository.getInstance()
                        .getChannels(activity.categories.get(activity.categoryIndex),
                                "", activity.store.isDirectUrl(), activity.store.getChannelSort());
                if (activity.channelIndex > activity.channels.size() - 1) {
                    activity.channelIndex = 0;
                }
                activity.adapter.setItemsAndSelection(activity.channelIndex, activity.channels);
                activity.currentChannel =
                        (EPGChannel) activity.channels.get(activity.channelIndex);
                if (!activity.store.isDirectUrl()) {
                    activity.handler.removeCallbacks(activity.streamTask);
                    activity.playChannel(activity.currentChannel.getStream_id());
                } else {
                    activity.showPlaceholder(null);
                }
                activity.currentName = activity.currentChannel.getName();
                activity.channelNameView.setText(activity.currentName);
                activity.setFavoriteIcon(activity.currentChannel.is_favorite());
                activity.onChannelChanged(activity.channelIndex);
            }
            activity.showChannelInfo(activity.currentChannel);
            activity.channelList.requestFocus();
            activity.channelList.setSelectedPosition(activity.channelIndex);
        }
    }

    @Override
    public void run() { onActionCompleted(); }

    public void onActionCompleted() {
        if (activity.categories.get(activity.categoryIndex).getId()
                .equalsIgnoreCase("resume_id")) {
            activity.adapter.clear();
            activity.adapter.refreshSelection(0);
            activity.channelList.setSelectedPosition(0);
            activity.channelIndex = 0;
        }
    }

}
