/*
 * Applies the channel names returned from the add-channel dialog to AddGroupActivity and updates
 * its views. In mode 1 the list replaces the favourites. Every channel ChannelRepository currently
 * reports as favourite is unmarked, the new names are stored through groupStore, and each new name
 * is marked favourite. Other modes save the names under the activity's groupName. Afterwards an
 * empty list shows the empty view and placeholder, and a non-empty one fills the adapter.
 */
package app.callbacks;

import android.view.View;

import com.elsatec.player.activities.AddGroupActivity;

import java.util.ArrayList;
import java.util.List;

import app.livechannel.ChannelRepository;
import app.listeners.IgnoredWriteCallback;

/**
 * GroupListCallback — receives the channel names chosen in the add-channel dialog
 * and applies them to AddGroupActivity.
 */
public final class GroupListCallback {

    public final AddGroupActivity activity;

    public GroupListCallback(AddGroupActivity activity) {
        this.activity = activity;
    }

    public void onClosed(List<String> channelNames) {
        AddGroupActivity act = this.activity;
        if (act.mode == 1) {
            // Unmark the previously marked channels.
            ArrayList<String> previous = ChannelRepository.getInstance().getFavoriteChannels();
            for (String previousName : previous) {
                ChannelRepository.getInstance().setFavorite(previousName, false, new IgnoredWriteCallback(5));
            }
            act.groupStore.setFavoriteChannels(channelNames);
            // Mark the newly chosen channels.
            for (String channelName : channelNames) {
                ChannelRepository.getInstance().setFavorite(channelName, true, new IgnoredWriteCallback(5));
            }
        } else {
            act.groupStore.saveGroupChannels(act.groupName, channelNames);
        }

        if (channelNames.size() == 0) {
            act.emptyView.setVisibility(View.VISIBLE);
            act.placeholder.setVisibility(View.VISIBLE);
            act.listView.setVisibility(View.GONE);
        } else {
            act.emptyView.setVisibility(View.GONE);
            act.placeholder.setVisibility(View.GONE);
            act.listView.setVisibility(View.VISIBLE);
            act.channelAdapter.setItems(channelNames);
        }
    }
}
