/*
 * Handles three live-screen events against one activity. A channel pick first restores the
 * category's full list if a search is active, then finds the channel by name, plays it and shows
 * the info panel. An activity result either restores a category and channel saved in settings and
 * starts playback, or reloads the categories after groups change. run refreshes the channel list
 * for the resume category, or redraws the first category row for any other category.
 */
package app.livechannel;

import app.storage.ActionCallback;

import app.listeners.CategoryListAdapter;

import app.ui.OnChannelSelectedListener;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import android.view.View;

import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.models.EPGChannel;

import java.util.ArrayList;
import java.util.List;

public final class LiveMobileCallbacks implements ActionCallback, OnChannelSelectedListener, ActivityResultCallback<ActivityResult>
{

	public final LiveMobileActivity activity;

	public LiveMobileCallbacks(LiveMobileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onChannelSelected(EPGChannel channel)
	{
		activity.releasePlayer();
		// A non-empty search means the list on screen is filtered. The category's full list is
		// rebuilt with sort 0, so the position search below runs against it. User-group rows (5
		// onward) use their saved channel names.
		if (!activity.searchEditText.getText().toString().isEmpty()) {
            int groupPosition = activity.categoryPosition;
            if (groupPosition > 4 && groupPosition < (activity.settings.getGroupNames().size() + 5)) {
                if (activity.settings.getGroupNames().size() > 0) {
                    String str = activity.settings.getGroupNames().get(activity.categoryPosition - 5);
                    List<String> channelNames = activity.settings.getGroupChannels(str);
                    activity.channels = ChannelRepository.getInstance().filterChannels("", channelNames);
                }
            } else {
                activity.channels = ChannelRepository.getInstance().getChannels(activity.categories.get(activity.categoryPosition), "", activity.settings.isDirectUrl(), 0);
            }
            activity.searchEditText.setText("");
        }
        // Find position of the selected channel
        ArrayList<EPGChannel> channels = new ArrayList<>(activity.channels);
        // Matching is by name without regard to case. If no name matches, position stays 0 and the
        // list scrolls to the top.
        int position = 0;
        int size = channels.size();

        for (int i = 0; i < size; i++)
        {
            if (channels.get(i).getName().equalsIgnoreCase(channel.getName()))
            {
                position = i;
                break;
            }
        }

        activity.currentPosition = position;
        activity.channelList.scrollToPosition(position);
        activity.setCurrentChannel(channel);
        // In direct-URL mode the catch-up view is shown instead of scheduling playback after
        // playbackDelay.
        if (activity.settings.isDirectUrl()) {
            activity.showCatchUp(null);
        } else {
            activity.schedulePlayback(activity.playbackDelay);
        }

        activity.onChannelChanged(activity.currentPosition);
        activity.setFavoriteIcon(activity.currentChannel.is_favorite());
        activity.infoLayout.setVisibility(View.VISIBLE);
        // Any pending hideInfoRunnable is removed before the hide is scheduled again, so each pick
        // restarts the hide timer.
        activity.handler.removeCallbacks(activity.hideInfoRunnable);
        activity.scheduleHideInfo();
	}

	@Override
	public void onActivityResult(ActivityResult activityResult)
	{
		// Acts only when resultCode equals RESULT_OK and data is non-null. Any other result leaves the screen
		// untouched.
		if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
			if (activityResult.getData().getStringExtra("is_changed").equalsIgnoreCase("from_search")) {
				activity.fromSearch = true;
				activity.releasePlayer();
				// Category and channel indexes are read back from settings. A channel index past
				// the end is reset to 0: a saved index 12 with 10 channels becomes 0.
				activity.categoryPosition = activity.settings.getCategoryIndex();
				activity.currentPosition = activity.settings.getChannelIndex();

				activity.channels = ChannelRepository.getInstance().getChannels(activity.categories.get(activity.categoryPosition), "", activity.settings.isDirectUrl(), activity.settings.getChannelSort());
				if (activity.currentPosition > activity.channels.size() - 1) {
					activity.currentPosition = 0;
				}

				activity.channelAdapter.setItemsAndSelection(activity.currentPosition, activity.channels);
				activity.currentChannel = activity.channels.get(activity.currentPosition);

				activity.categoryList.scrollToPosition(activity.categoryPosition);
				// Move the category highlight to the restored position
				CategoryListAdapter categoryAdapter = activity.categoryAdapter;
				// Read the old selection before overwriting it, so both the old and the new row
				// are passed to notifyItemChanged.
				int previousPosition = categoryAdapter.selectedPosition;
				categoryAdapter.selectedPosition = activity.categoryPosition;
				categoryAdapter.notifyItemChanged(previousPosition);
				categoryAdapter.notifyItemChanged(categoryAdapter.selectedPosition);

				if (!activity.settings.isDirectUrl()) {
					// The pending delayed playback is removed, so it cannot fire on top of the
					// immediate playChannel call.
					activity.handler.removeCallbacks(activity.playbackRunnable);
					activity.playChannel(activity.currentChannel.getStream_id());
				} else {
					activity.showCatchUp(null);
				}

				activity.channelName = activity.currentChannel.getName();
				activity.channelNameText.setText(activity.channelName);
				activity.setFavoriteIcon(activity.currentChannel.is_favorite());
				activity.onChannelChanged(activity.currentPosition);
			} else if (activityResult.getData().getStringExtra("is_changed").equalsIgnoreCase("add_group")) {
				activity.categories = activity.settings.getCategories();
				activity.categoryAdapter.categories = activity.categories;
				activity.categoryAdapter.notifyDataSetChanged();
				activity.categoryList.requestFocus();
			}

			// Runs for every RESULT_OK result with data, including extras that match neither
			// branch.
			activity.setCurrentChannel(activity.currentChannel);
			activity.channelList.requestFocus();
			activity.channelList.scrollToPosition(activity.currentPosition);
		}
	}

	@Override
	public void run()
	{
		// For resume_id, the list is redrawn and selection and position go back to row 0. Every
		// other category only redraws category row 0.
		if (activity.categories.get(activity.categoryPosition).getId().equalsIgnoreCase("resume_id")) {
			activity.channelAdapter.notifyDataSetChanged();
			activity.channelAdapter.refreshSelection(0);
			activity.channelList.scrollToPosition(0);
			activity.currentPosition = 0;
		} else {
			activity.categoryAdapter.notifyItemChanged(0);
		}
	}
}
