package app.callbacks;

import android.view.View;

import com.elsatec.player.activities.AddGroupActivity;

import java.util.ArrayList;
import java.util.List;

import app.livechannel.ChannelRepository;
import app.listeners.ResultCallback;

/**
 * GroupListCallback — receives the channel ids chosen in the add-channel dialog
 * and applies them to AddGroupActivity.
 */
public final class GroupListCallback {

    public final AddGroupActivity activity;

    public GroupListCallback(AddGroupActivity activity) {
        this.activity = activity;
    }

    public void onGroupsLoaded(List<String> temps) {
        AddGroupActivity act = this.activity;
        if (act.mode == 1) {
            // Unmark the previously marked channels.
            ArrayList<String> previous = ChannelRepository.getInstance().getMarkedChannelIds();
            for (String prevId : previous) {
                ChannelRepository.getInstance().setChannelMarked(prevId, false, new ResultCallback(5));
            }
            act.groupStore.setFavoriteChannels(temps);
            // Mark the newly chosen channels.
            for (String newId : temps) {
                ChannelRepository.getInstance().setChannelMarked(newId, true, new ResultCallback(5));
            }
        } else {
            act.groupStore.saveGroupChannels(act.groupName, temps);
        }

        if (temps.size() == 0) {
            act.emptyView.setVisibility(View.VISIBLE);
            act.placeholder.setVisibility(View.VISIBLE);
            act.listView.setVisibility(View.GONE);
        } else {
            act.emptyView.setVisibility(View.GONE);
            act.placeholder.setVisibility(View.GONE);
            act.listView.setVisibility(View.VISIBLE);
            act.channelAdapter.setItems(temps);
        }
    }

    // KeyHandler hands the chosen names over as onClosed when the channel picker closes.
    public void onClosed(List<String> temps) { onGroupsLoaded(temps); }
}
