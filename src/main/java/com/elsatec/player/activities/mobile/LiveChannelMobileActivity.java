package com.elsatec.player.activities.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.account.AccountStore;
import app.callbacks.TextChangeListener;
import app.dispatch.ApiFactory;
import app.listeners.MultiTypeAdapter;
import app.livechannel.CatchUpCallback;
import app.livechannel.CategoryRefreshTask;
import app.livechannel.ChannelRepository;
import app.livechannel.ChannelSelectionCallback;
import app.livechannel.LiveChannelCallbacks;
import app.livechannel.PlayerEventListener;
import app.player.loader.AdultCategoryRegistry;

import com.elsatec.player.R;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.view.LiveVerticalGridView;

import java.util.List;

/**
 * Live TV on phones in the grid layout: the channels (ChannelSelectionCallback kind 0) of the category
 * chosen in CategoryActivity, the player, favourites and locks, the catch-up EPG of the channel (see
 * LivePhoneScreen).
 */
public class LiveChannelMobileActivity extends LivePhoneScreen {

    public MultiTypeAdapter adapter;
    public LiveVerticalGridView channelList;
    // channelIndex: the playing channel's row; focusedIndex: the row last tapped, focused or pressed.
    public int categoryIndex, channelIndex, focusedIndex;
    public String streamSource, currentName;
    // The EPG fetch of the current channel.
    public final Runnable playbackRunnable = () -> playChannel(currentStreamId);
    public EditText searchField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(0, 4);
        findViewById(R.id.category_list).setVisibility(View.GONE);
        channelList = findViewById(R.id.channel_list);
        searchField = findViewById(R.id.search_edit_text);
        searchField.addTextChangedListener(new TextChangeListener(8, this));

        // The hub prepared the categories and saved the chosen one.
        categories = LTVApp.liveCategories;
        categoryIndex = settings.getCategoryIndex();
        if (categoryIndex > categories.size() - 1) categoryIndex = 1;
        // Positions after the first five categories are the user's groups.
        if (categoryIndex > 4 && categoryIndex < settings.getGroupNames().size() + 5) {
            List<String> channelNames = settings.getGroupChannels(settings.getGroupNames().get(categoryIndex - 5));
            channels = ChannelRepository.getInstance().filterChannels("", channelNames);
        } else {
            channels = ChannelRepository.getInstance().getChannels(categories.get(categoryIndex), "", settings.isDirectUrl(), settings.getChannelSort());
        }
        channelIndex = settings.getChannelIndex();
        if (channelIndex > channels.size() - 1) channelIndex = 0;
        focusedIndex = channelIndex;
        adapter = new MultiTypeAdapter(this, channels, channelIndex, new ChannelSelectionCallback(0, this));
        channelList.setAdapter(adapter);
        if (channels.size() > 0 && !askPinAtOpen(channelIndex)) {
            setCurrentChannel(channels.get(channelIndex));
            onChannelChanged(channelIndex);
            playChannel(currentStreamId);
        }
        if (getIntent().getBooleanExtra("is_full", false)) openPanel();
    }

    @Override
    int chosenRow() { return focusedIndex; }

    /** Makes the channel the current one and plays it; a channel played goes to the recent ones. */
    public final void setCurrentChannel(EPGChannel channel) {
        if (channel == null) return;
        settings.setCategoryIndex(categoryIndex);
        settings.setChannelIndex(channelIndex);
        currentChannel = channel;
        currentStreamId = channel.getStream_id();
        currentName = channel.getName();
        setFavoriteIcon(channel.is_favorite());
        setLockIcon(channel.is_locked());
        if (settings.isDirectUrl()) streamSource = channel.getUrl();
        else streamSource = AccountStore.buildStreamUrl(settings.getBaseUrl(), settings.getUsername(), settings.getPassword(), currentStreamId, settings.getStreamFormat());
        if (!isAdultCategory(channel.getCategory_id(), channel.getCategory_name())) {
            ChannelRepository.getInstance().setRecentChannel(channel.getName(), true, new LiveChannelCallbacks(this));
        }
        releasePlayer();
        playUrl(streamSource);
    }

    /** Fetches the EPG of the channel; M3U playlists have none. */
    public final void playChannel(String streamId) {
        if (settings.isDirectUrl()) {
            showCatchUp(null);
            return;
        }
        try {
            ApiFactory.createApi(settings.getBaseUrl()).getShortEpg(settings.getUsername(), settings.getPassword(), streamId).enqueue(new CatchUpCallback(0, this));
        } catch (Exception e) {
            showCatchUp(null);
        }
    }

    /**
     * Called in two forms: with the stream's URL, PlayerEventListener restarts the stream; with a stream
     * id, after a channel is made current, ChannelLockCallback fetches that stream's EPG.
     */
    public final void playStream(String urlOrStreamId) {
        if (urlOrStreamId != null && urlOrStreamId.equals(streamSource)) playUrl(urlOrStreamId);
        else playChannel(urlOrStreamId);
    }

    public final void playUrl(String url) { startPlayer(url, new PlayerEventListener(this), 3); }

    /** Shows the number and name of the channel of that row and marks the row. */
    public final void onChannelChanged(int position) { showRow(position, adapter); }

    /** A long press on a row: the controls act on that channel. */
    public final void showChannelMenu(EPGChannel channel, Integer position) {
        focusedIndex = position;
        showControlsFor(channel);
    }

    @Override
    public final void toggleFavorite(EPGChannel channel, int position) {
        if (channel != null && !AdultCategoryRegistry.ids.contains(categories.get(categoryIndex).getId())) {
            ChannelRepository.getInstance().setFavorite(channel.getName(), !channel.is_favorite(), new CategoryRefreshTask(this, position, 0));
        }
    }

    @Override
    public final void updateChannelLock(EPGChannel channel, int position) {
        if (channel != null && !AdultCategoryRegistry.ids.contains(categories.get(categoryIndex).getId())) {
            ChannelRepository.getInstance().setLocked(channel.getName(), !channel.is_locked(), new CategoryRefreshTask(this, position, 1));
        }
    }
}
