package app.livechannel;

import app.storage.ActionCallback;

import app.listeners.CategoryListAdapter;

import app.ui.OnChannelSelectedListener;

import android.app.Activity;
import android.view.View;

import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.models.EPGChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks for LiveMobileActivity: a channel picked from the list, a result from a launched
 * activity, and a run step that resets the list for the resume category.
 */
public final class LiveChannelCallbacks2 implements ActionCallback, OnChannelSelectedListener, d.b_2
{

	public final LiveMobileActivity activity;

	public LiveChannelCallbacks2(LiveMobileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onChannelSelected(EPGChannel channel)
	{
		activity.releasePlayer();
		// Non-empty search text means the list holds search results, so the full category list is
		// reloaded before the selected channel is located, and then the search is cleared.
		if (!activity.searchEditText.getText().toString().isEmpty()) {
            int groupPosition = activity.categoryPosition;
            // Positions 5 up to 5 plus the group count, exclusive, are user groups and map to
            // group index categoryPosition - 5. For example, with 3 groups, positions 5, 6 and 7
            // map to groups 0, 1 and 2.
            if (groupPosition > 4 && groupPosition < (activity.preferenceHelper.getGroupNames().size() + 5)) {
                if (activity.preferenceHelper.getGroupNames().size() > 0) {
                    String str = activity.preferenceHelper.getGroupNames().get(activity.categoryPosition - 5);
                    List<String> channelNames = activity.preferenceHelper.getGroupChannelNames(str);
                    activity.channels = KeyHandler.getInstance().queryChannelsByNames("", channelNames);
                }
            } else {
                activity.channels = KeyHandler.getInstance().queryChannelsByCategory(activity.categories.get(activity.categoryPosition), "", activity.preferenceHelper.isGuideMode(), 0);
            }
            activity.searchEditText.setText("");
        }
        // Find position of the selected channel
        ArrayList<EPGChannel> channels = new ArrayList<>(activity.channels);
        // Stays 0 when no channel name matches.
        int position = 0;
        int size = channels.size();

        for (int i = 0; i < size; i++)
        {
            // Names are compared ignoring case, and the first match wins.
            if (channels.get(i).getName().equalsIgnoreCase(channel.getName()))
            {
                position = i;
                break;
            }
        }

        activity.channelPosition = position;
        activity.channelList.e0(position);
        activity.updateChannelInfo(channel);
        if (activity.preferenceHelper.isGuideMode()) {
            activity.showProgramGuide(null);
        } else {
            activity.schedulePlayback(activity.playbackDelay);
        }

        activity.highlightChannel(activity.channelPosition);
        activity.updateFavoriteIcon(activity.currentChannel.is_favorite());
        activity.infoLayout.setVisibility(View.VISIBLE);
        // Cancels any pending hide first, so the info panel gets a fresh delay instead of
        // vanishing early.
        activity.handler.removeCallbacks(activity.hideInfoRunnable);
        activity.scheduleHideInfo();
	}

	@Override
	public void b(Object value)
	{
		d.a_2 activityResult = (d.a_2) value;
		// Acts only when i equals RESULT_OK and j is non-null. Any other result leaves the screen
		// untouched.
		if (activityResult.i == Activity.RESULT_OK && activityResult.j != null) {
			if (activityResult.j.getStringExtra("is_changed").equalsIgnoreCase("from_search")) {
				activity.fromSearch = true;
				activity.resetPlayer();
				activity.categoryPosition = activity.preferenceHelper.getCategoryPosition();
				activity.channelPosition = activity.preferenceHelper.getChannelPosition();

				activity.channels = KeyHandler.getInstance().queryChannelsByCategory(activity.categories.get(activity.categoryPosition), "", activity.preferenceHelper.isGuideMode(), activity.preferenceHelper.getSortType());
				// A stored position past the end of the reloaded list falls back to 0.
				if (activity.channelPosition > activity.channels.size() - 1) {
					activity.channelPosition = 0;
				}

				activity.channelAdapter.setItemsAndSelection(activity.channelPosition, activity.channels);
				activity.currentChannel = activity.channels.get(activity.channelPosition);

				activity.categoryList.e0(activity.categoryPosition);
				// Move the category highlight to the restored position
				CategoryListAdapter categoryAdapter = activity.categoryAdapter;
				// Read the old selection before overwriting it, so both the old and the new row
				// are passed to e.
				int previousPosition = categoryAdapter.selectedPosition;
				categoryAdapter.selectedPosition = activity.categoryPosition;
				categoryAdapter.e(previousPosition);
				categoryAdapter.e(categoryAdapter.selectedPosition);

				if (!activity.preferenceHelper.isGuideMode()) {
					// Drops a pending delayed start so it cannot fire after this direct play.
					activity.handler.removeCallbacks(activity.playRunnable);
					activity.playStream(activity.currentChannel.getStream_id());
				} else {
					activity.showProgramGuide(null);
				}

				activity.channelName = activity.currentChannel.getName();
				activity.channelNameText.setText(activity.channelName);
				activity.updateFavoriteIcon(activity.currentChannel.is_favorite());
				activity.highlightChannel(activity.channelPosition);
			} else if (activityResult.j.getStringExtra("is_changed").equalsIgnoreCase("add_group")) {
				activity.categories = activity.preferenceHelper.getCategories();
				activity.categoryAdapter.categories = activity.categories;
				activity.categoryAdapter.d();
				activity.categoryList.requestFocus();
			}

			// Runs after either extra value, and also after any other value.
			activity.updateChannelInfo(activity.currentChannel);
			activity.channelList.requestFocus();
			activity.channelList.e0(activity.channelPosition);
		}
	}

	@Override
	public void run()
	{
		// The resume category resets selection and scroll to the first row. Other categories only
		// pass 0 to the category adapter.
		if (activity.categories.get(activity.categoryPosition).getId().equalsIgnoreCase("resume_id")) {
			activity.channelAdapter.d();
			activity.channelAdapter.refreshSelection(0);
			activity.channelList.e0(0);
			activity.channelPosition = 0;
		} else {
			activity.categoryAdapter.e(0);
		}
	}
}
