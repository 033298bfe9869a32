package app.callbacks;

import app.storage.ActionCallback;
import app.livechannel.ChannelRepository;

import com.elsatec.player.activities.LiveChannelActivity;
import com.elsatec.player.models.CategoryModel;

import io.realm.RealmResults;

public final class CategoryClickTask implements ActionCallback {
    public final int mode;
    public final LiveChannelActivity activity;
    public final int index;

    public CategoryClickTask(LiveChannelActivity liveChannelActivity, int i, int i2) {
        this.mode = i2;
        this.activity = liveChannelActivity;
        this.index = i;
    }

    @Override // app.actions.ActionCallback
    public final void run() { onComplete(); }

    public final void onComplete() {
        switch (this.mode) {
            case 0:
                LiveChannelActivity liveChannelActivity = this.activity;
                // Reload the list when the locked category is shown, else refresh the changed row.
                if (((CategoryModel) liveChannelActivity.categoryList.get(liveChannelActivity.categoryPosition)).getId().equalsIgnoreCase("lock_id")) {
                    RealmResults channels = ChannelRepository.getInstance().getCategoryChannels((CategoryModel) liveChannelActivity.categoryList.get(liveChannelActivity.categoryPosition), "", liveChannelActivity.preferences.isDirectUrl(), liveChannelActivity.preferences.getChannelSort());
                    liveChannelActivity.channelList = channels;
                    liveChannelActivity.channelAdapter.setItemsAndSelection(0, channels);
                } else {
                    liveChannelActivity.channelAdapter.updateItem(this.index);
                }
                liveChannelActivity.preferences.setLockedChannels(ChannelRepository.getInstance().getLockedChannels());
                break;
            default:
                LiveChannelActivity liveChannelActivity2 = this.activity;
                // Reload the list when the favourite category is shown, else refresh the changed row.
                if (((CategoryModel) liveChannelActivity2.categoryList.get(liveChannelActivity2.categoryPosition)).getId().equalsIgnoreCase("fav_id")) {
                    RealmResults channels2 = ChannelRepository.getInstance().getCategoryChannels((CategoryModel) liveChannelActivity2.categoryList.get(liveChannelActivity2.categoryPosition), "", liveChannelActivity2.preferences.isDirectUrl(), liveChannelActivity2.preferences.getChannelSort());
                    liveChannelActivity2.channelList = channels2;
                    liveChannelActivity2.channelAdapter.setItemsAndSelection(0, channels2);
                } else {
                    liveChannelActivity2.channelAdapter.updateItem(this.index);
                }
                liveChannelActivity2.preferences.setFavoriteChannels(ChannelRepository.getInstance().getFavoriteChannels());
                break;
        }
    }
}
