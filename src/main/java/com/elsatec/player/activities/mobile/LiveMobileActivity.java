/*
 * Runs the phone's live TV screen: it restores the saved category and channel rows, lists the
 * category's channels and plays the saved one unless its PIN is needed first. setCurrentChannel
 * saves the rows, builds the stream URL and restarts the player. playChannel separately fetches
 * the channel's short EPG, which reaches showCatchUp through CatchUpCallback. Favourite and lock
 * changes go to ChannelRepository, with CategoryLoadTask handling the reply. Leaving from the
 * resume category stores where the current channel sits in its own category.
 */
package com.elsatec.player.activities.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountStore;
import app.callbacks.TextChangeListener;
import app.dispatch.ApiFactory;
import app.listeners.CategoryListAdapter;
import app.listeners.MultiTypeAdapter;
import app.livechannel.ActionHandler;
import app.livechannel.CatchUpCallback;
import app.livechannel.CategoryLoadTask;
import app.livechannel.ChannelRepository;
import app.livechannel.ChannelSelectionCallback;
import app.livechannel.LiveMobileCallbacks;
import app.livechannel.LiveMobilePlaybackListener;
import app.player.loader.AdultCategoryRegistry;
import app.ui.PinDialogFragment;

import com.elsatec.player.R;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.EPGChannel;

import java.util.List;

/**
 * Live TV on phones: categories (ActionHandler kind 0), channels (ChannelSelectionCallback kind 1), the
 * player, favourites and locks, the catch-up EPG of the channel (see LivePhoneScreen).
 */
public class LiveMobileActivity extends LivePhoneScreen {

    public CategoryListAdapter categoryAdapter;
    public MultiTypeAdapter channelAdapter;
    public RecyclerView categoryList, channelList;
    // currentPosition: the playing channel's row; selectedIndex: the row last tapped, focused or pressed.
    public int categoryPosition, currentPosition, selectedIndex, playbackDelay = 1;
    public String streamUrl, channelName, groupTitle;
    public boolean fromSearch;
    // The delayed EPG fetch of the current channel.
    public final Runnable playbackRunnable = () -> playChannel(currentStreamId);
    public EditText searchEditText;
    /**
     * Registered in a field initializer, so registration happens while the activity is constructed
     * and before it starts, as registerForActivityResult requires; results go to
     * LiveMobileCallbacks.
     */
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LiveMobileCallbacks(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because it sets the content view and creates settings, which everything
        // below reads.
        setUpScreen(1, 5);
        categoryList = findViewById(R.id.category_list);
        channelList = findViewById(R.id.channel_list);
        searchEditText = findViewById(R.id.search_edit_text);
        searchEditText.addTextChangedListener(new TextChangeListener(9, this));

        AdultCategoryRegistry.prepareLive(this, settings.getCategories());
        categories = LTVApp.liveCategories;
        categoryPosition = settings.getCategoryIndex();
        // A saved row past the end falls back to row 1; with 10 categories, a saved 12 opens row
        // 1.
        if (categoryPosition > categories.size() - 1) categoryPosition = 1;
        // A saved adult category is not reopened at start; the screen falls back to row 1.
        if (isAdultCategory(categories.get(categoryPosition).getId(), categories.get(categoryPosition).getId())) categoryPosition = 1;
        // Positions after the first five categories are the user's groups.
        if (categoryPosition > 4 && categoryPosition < settings.getGroupNames().size() + 5) {
            // Position 5 is the first group, so position 6 opens the second group name.
            List<String> channelNames = settings.getGroupChannels(settings.getGroupNames().get(categoryPosition - 5));
            // A group's channels are picked by the channel names the settings keep for it.
            channels = ChannelRepository.getInstance().filterChannels("", channelNames);
        } else {
            channels = ChannelRepository.getInstance().getChannels(categories.get(categoryPosition), "", settings.isDirectUrl(), settings.getChannelSort());
        }
        currentPosition = settings.getChannelIndex();
        // As with categories, a saved channel row past the end of the list falls back to the first
        // row.
        if (currentPosition > channels.size() - 1) currentPosition = 0;
        // The controls act on chosenRow, so at start they act on the channel that plays.
        selectedIndex = currentPosition;
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryListAdapter(this, categories, settings.isDirectUrl(), false, categoryPosition, new ActionHandler(0, this));
        categoryList.setAdapter(categoryAdapter);
        channelAdapter = new MultiTypeAdapter(this, channels, currentPosition, new ChannelSelectionCallback(1, this));
        channelList.setAdapter(channelAdapter);
        // An empty list plays nothing. A locked channel with parental control on waits for the
        // PIN, and ChannelLockCallback action 3 plays it instead.
        if (channels.size() > 0 && !askPinAtOpen(currentPosition)) {
            setCurrentChannel(channels.get(currentPosition));
            onChannelChanged(currentPosition);
            playChannel(currentStreamId);
        }
    }

    @Override
    int chosenRow() { return selectedIndex; }

    /** Makes the channel the current one and plays it; a channel played goes to the recent ones. */
    public final void setCurrentChannel(EPGChannel channel) {
        if (channel == null) return;
        // The rows are saved before playback, so the next open restores this channel even if
        // playback fails.
        settings.setCategoryIndex(categoryPosition);
        settings.setChannelIndex(currentPosition);
        currentChannel = channel;
        currentStreamId = channel.getStream_id();
        channelName = channel.getName();
        setFavoriteIcon(channel.is_favorite());
        setLockIcon(channel.is_locked());
        // An M3U channel carries its own URL; otherwise the URL is built from the account and the
        // stream id.
        if (settings.isDirectUrl()) streamUrl = channel.getUrl();
        else streamUrl = AccountStore.buildStreamUrl(settings.getBaseUrl(), settings.getUsername(), settings.getPassword(), currentStreamId, settings.getStreamFormat());
        // Adult channels are never added to the recent ones.
        if (!isAdultCategory(channel.getCategory_id(), channel.getCategory_name())) {
            ChannelRepository.getInstance().setRecentChannel(channel.getName(), true, new LiveMobileCallbacks(this));
        }
        // The old player is released before a new one starts, so only one player plays at a time.
        releasePlayer();
        playUrl(streamUrl);
    }

    /** Fetches the EPG of the channel; M3U playlists have none. */
    public final void playChannel(String streamId) {
        // M3U playlists have no EPG, so the list is simply emptied.
        if (settings.isDirectUrl()) {
            showCatchUp(null);
            return;
        }
        try {
            ApiFactory.createApi(settings.getBaseUrl()).getShortEpg(settings.getUsername(), settings.getPassword(), streamId).enqueue(new CatchUpCallback(1, this));
        } catch (Exception e) {
            showCatchUp(null);
        }
    }

    public final void schedulePlayback(int delaySeconds) {
        // A pending fetch is dropped first, so only the last call counts: two calls of
        // schedulePlayback(1) within a second give one fetch, a second after the later call.
        handler.removeCallbacks(playbackRunnable);
        handler.postDelayed(playbackRunnable, delaySeconds * 1000L);
    }

    public final void playUrl(String url) { startPlayer(url, new LiveMobilePlaybackListener(this), 4); }

    /** Shows the number and name of the channel of that row and marks the row. */
    public final void onChannelChanged(int position) { showRow(position, channelAdapter); }

    /** A long press on a row: the controls act on that channel. */
    public final void showChannelMenu(EPGChannel channel, Integer position) {
        // Moving selectedIndex makes the favourite and lock buttons in onClick act on the pressed
        // row, not on the playing one.
        selectedIndex = position;
        showControlsFor(channel);
    }

    @Override
    public final void toggleFavorite(EPGChannel channel, int position) {
        // The check uses the open category, not the channel's own, so nothing changes while an
        // adult category is open. CategoryLoadTask mode 0 handles favourites and mode 1 handles
        // locks.
        if (channel != null && !AdultCategoryRegistry.ids.contains(categories.get(categoryPosition).getId())) {
            ChannelRepository.getInstance().setFavorite(channel.getName(), !channel.is_favorite(), new CategoryLoadTask(this, position, 0));
        }
    }

    @Override
    public final void updateChannelLock(EPGChannel channel, int position) {
        if (channel != null && !AdultCategoryRegistry.ids.contains(categories.get(categoryPosition).getId())) {
            ChannelRepository.getInstance().setLocked(channel.getName(), !channel.is_locked(), new CategoryLoadTask(this, position, 1));
        }
    }

    /** Leaving the resume category: the category of the current channel and its row there are saved. */
    public final void saveResumePosition() {
        // If no category matches, row 0 is saved.
        int catIndex = 0, channelIndex = 0;
        // There is no break, so when several categories match, the last one wins.
        for (int i = 0; i < categories.size(); i++) {
            // M3U categories are matched by name, others by id, both ignoring case.
            if (settings.isDirectUrl() ? categories.get(i).getName().equalsIgnoreCase(currentChannel.getCategory_name())
                    : categories.get(i).getId().equalsIgnoreCase(currentChannel.getCategory_id())) catIndex = i;
        }
        List<EPGChannel> list = ChannelRepository.getInstance().getChannels(categories.get(catIndex), "", settings.isDirectUrl(), settings.getChannelSort());
        // The first channel whose name matches wins; if none matches, row 0 is kept.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equalsIgnoreCase(currentChannel.getName())) {
                channelIndex = i;
                break;
            }
        }
        settings.setCategoryIndex(catIndex);
        settings.setChannelIndex(channelIndex);
    }

    /** PIN for a locked category; the answer goes to ActivityHolder, which opens the category. */
    public final void showPasswordDialog(Integer index) {
        // A PIN dialog already showing under this tag keeps a second one from opening.
        if (getSupportFragmentManager().findFragmentByTag("fragment_lock") != null) return;
        PinDialogFragment dialog = PinDialogFragment.newInstance(settings.getPin());
        dialog.callback = new app.player.engine.ActivityHolder(index, 8, this);
        dialog.show(getSupportFragmentManager(), "fragment_lock");
    }

    @Override
    void onLeave() {
        // The position is saved only from the resume category, and only once a channel has played,
        // since saveResumePosition reads currentChannel.
        if (categories.get(categoryPosition).getId().equalsIgnoreCase("resume_id") && currentChannel != null) saveResumePosition();
    }
}
