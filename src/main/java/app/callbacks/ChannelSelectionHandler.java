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
            if (i2 <= 4 || i2 >= activity.preferences.getGroupNames().size() + 5) {
                activity.channelList = ChannelRepository.getInstance().getCategoryChannels((CategoryModel) activity.categoryList.get(activity.categoryPosition), "", activity.preferences.isDirectUrl(), activity.preferences.getChannelSort());
            } else if (activity.preferences.getGroupNames().size() > 0) {
                activity.channelList = ChannelRepository.getInstance().getChannelsFromList("", activity.preferences.getGroupChannels((String) activity.preferences.getGroupNames().get(activity.categoryPosition - 5)));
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
        activity.channelListView.setSelectedPosition(i3);
        activity.showChannelInfo(ePGChannel);
        if (activity.preferences.isDirectUrl()) {
            activity.refreshChannelView(null);
        } else {
            activity.playPreview(activity.currentStreamId);
        }
        activity.updateChannelSelection(activity.channelPosition);
        activity.updateFavoriteIcon(activity.selectedChannel.is_favorite());
        activity.channelInfoLayout.setVisibility(0);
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
                    liveChannelActivity.showFullScreen();
                    liveChannelActivity.categoryPosition = liveChannelActivity.preferences.getCategoryIndex();
                    liveChannelActivity.channelPosition = liveChannelActivity.preferences.getChannelIndex();
                    RealmResults channels = ChannelRepository.getInstance().getCategoryChannels((CategoryModel) liveChannelActivity.categoryList.get(liveChannelActivity.categoryPosition), "", liveChannelActivity.preferences.isDirectUrl(), liveChannelActivity.preferences.getChannelSort());
                    liveChannelActivity.channelList = channels;
                    int i2 = liveChannelActivity.channelPosition;
                    if (i2 > channels.size() - 1) {
                        liveChannelActivity.channelPosition = 0;
                    }
                    liveChannelActivity.channelAdapter.setItemsAndSelection(liveChannelActivity.channelPosition, liveChannelActivity.channelList);
                    liveChannelActivity.selectedChannel = (EPGChannel) liveChannelActivity.channelList.get(liveChannelActivity.channelPosition);
                    if (!liveChannelActivity.preferences.isDirectUrl()) {
                        liveChannelActivity.handler.removeCallbacks(liveChannelActivity.previewRunnable);
                        liveChannelActivity.loadStream(liveChannelActivity.selectedChannel.getStream_id());
                    } else {
                        liveChannelActivity.refreshChannelView(null);
                    }
                    liveChannelActivity.channelName = liveChannelActivity.selectedChannel.getName();
                    liveChannelActivity.channelNameText.setText(liveChannelActivity.channelName);
                    liveChannelActivity.updateFavoriteIcon(liveChannelActivity.selectedChannel.is_favorite());
                    liveChannelActivity.updateChannelSelection(liveChannelActivity.channelPosition);
                }
                LiveChannelActivity liveChannelActivity2 = this.activity;
                liveChannelActivity2.showChannelInfo(liveChannelActivity2.selectedChannel);
                liveChannelActivity2.setMenuVisible(false);
                liveChannelActivity2.channelListView.requestFocus();
                liveChannelActivity2.channelListView.setSelectedPosition(liveChannelActivity2.channelPosition);
            }
        }
    }

    @Override // app.actions.ActionCallback
    public void run() { onComplete(); }

    public void onComplete() {
        LiveChannelActivity liveChannelActivity = this.activity;
        if (((CategoryModel) liveChannelActivity.categoryList.get(liveChannelActivity.categoryPosition)).getId().equalsIgnoreCase("resume_id")) {
            liveChannelActivity.channelAdapter.refreshItems();
            liveChannelActivity.channelAdapter.refreshSelection(0);
            liveChannelActivity.channelListView.scrollToPosition(0);
            liveChannelActivity.channelListView.setSelectedPosition(0);
            liveChannelActivity.channelPosition = 0;
        }
    }
}
