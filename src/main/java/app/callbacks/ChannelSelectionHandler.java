package app.callbacks;

import android.content.Intent;

import app.storage.ActionCallback;
import app.ui.OnChannelSelectedListener;
import app.livechannel.ChannelRepository;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elsatec.player.activities.LiveChannelActivity;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;

import io.realm.RealmResults;

import java.util.ArrayList;

public final class ChannelSelectionHandler implements ActivityResultCallback, OnChannelSelectedListener, ActionCallback {
    public final LiveChannelActivity activity;

    public ChannelSelectionHandler(LiveChannelActivity liveChannelActivity) {
        this.activity = liveChannelActivity;
    }

    @Override // app.ui.OnChannelSelectedListener
    public void onChannelSelected(EPGChannel ePGChannel) {
        int i = LiveChannelActivity.DEFAULT_POSITION;
        LiveChannelActivity activity = this.activity;
        activity.stopPlayer();
        // Clear an active search and reload the unfiltered list of the current category.
        if (!activity.searchEdit.getText().toString().isEmpty()) {
            int i2 = activity.categoryPosition;
            if (i2 <= 4 || i2 >= activity.settings.getGroupNames().size() + 5) {
                activity.channelList = ChannelRepository.getInstance().getCategoryChannels((CategoryModel) activity.categories.get(activity.categoryPosition), "", activity.settings.isListOnlyMode(), activity.settings.getSortType());
            } else if (activity.settings.getGroupNames().size() > 0) {
                activity.channelList = ChannelRepository.getInstance().getChannelsFromList("", activity.settings.getGroupChannels((String) activity.settings.getGroupNames().get(activity.categoryPosition - 5)));
            }
            activity.searchEdit.setText("");
        }
        ArrayList arrayList = new ArrayList(activity.channelList);
        int i3 = 0;
        while (true) {
            if (i3 >= arrayList.size()) {
                i3 = 0;
                break;
            } else if (((EPGChannel) arrayList.get(i3)).getName().equalsIgnoreCase(ePGChannel.getName())) {
                break;
            } else {
                i3++;
            }
        }
        activity.channelPosition = i3;
        activity.channelGrid.setSelectedPosition(i3);
        activity.setCurrentChannel(ePGChannel);
        if (activity.settings.isListOnlyMode()) {
            activity.showEpg(null);
        } else {
            activity.loadStream(activity.currentStreamId);
        }
        activity.updateChannelSelection(activity.channelPosition);
        activity.setFavoriteLabel(activity.selectedChannel.is_favorite());
        activity.infoLayout.setVisibility(0);
        activity.handler.removeCallbacks(activity.hideInfoRunnable);
        activity.startHideInfoTimer();
    }

    @Override // app.result.ScreenResultCallback
    public void onActivityResult(Object obj) { onResult(obj); }

    public void onResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int i = LiveChannelActivity.DEFAULT_POSITION;
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                if (intent.getStringExtra("is_changed").equalsIgnoreCase("from_search")) {
                    LiveChannelActivity liveChannelActivity = this.activity;
                    liveChannelActivity.fullScreen = true;
                    liveChannelActivity.toggleFullScreen();
                    liveChannelActivity.categoryPosition = liveChannelActivity.settings.getLastCategoryPosition();
                    liveChannelActivity.channelPosition = liveChannelActivity.settings.getLastChannelPosition();
                    RealmResults channels = ChannelRepository.getInstance().getCategoryChannels((CategoryModel) liveChannelActivity.categories.get(liveChannelActivity.categoryPosition), "", liveChannelActivity.settings.isListOnlyMode(), liveChannelActivity.settings.getSortType());
                    liveChannelActivity.channelList = channels;
                    int i2 = liveChannelActivity.channelPosition;
                    if (i2 > channels.size() - 1) {
                        liveChannelActivity.channelPosition = 0;
                    }
                    liveChannelActivity.channelAdapter.setItemsAndSelection(liveChannelActivity.channelPosition, liveChannelActivity.channelList);
                    liveChannelActivity.selectedChannel = (EPGChannel) liveChannelActivity.channelList.get(liveChannelActivity.channelPosition);
                    if (!liveChannelActivity.settings.isListOnlyMode()) {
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
                LiveChannelActivity liveChannelActivity2 = this.activity;
                liveChannelActivity2.setCurrentChannel(liveChannelActivity2.selectedChannel);
                liveChannelActivity2.setMenuVisible(false);
                liveChannelActivity2.channelGrid.requestFocus();
                liveChannelActivity2.channelGrid.setSelectedPosition(liveChannelActivity2.channelPosition);
            }
        }
    }

    @Override // app.actions.ActionCallback
    public void run() { onComplete(); }

    public void onComplete() {
        LiveChannelActivity liveChannelActivity = this.activity;
        if (((CategoryModel) liveChannelActivity.categories.get(liveChannelActivity.categoryPosition)).getId().equalsIgnoreCase("resume_id")) {
            liveChannelActivity.channelAdapter.refreshItems();
            liveChannelActivity.channelAdapter.refreshSelection(0);
            liveChannelActivity.channelGrid.scrollToPosition(0);
            liveChannelActivity.channelGrid.setSelectedPosition(0);
            liveChannelActivity.channelPosition = 0;
        }
    }
}
