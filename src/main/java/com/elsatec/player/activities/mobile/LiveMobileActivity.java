package com.elsatec.player.activities.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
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
import app.livechannel.LiveChannelCallbacks2;
import app.livechannel.PlayerEventListener2;
import app.player.loader.AdultCategoryRegistry;
import app.ui.PinDialogFragment;

import com.elsatec.player.R;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.CatchUpEpg;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.WordModels;

import java.util.List;

/**
 * Live TV on phones: categories (ActionHandler kind 0), channels (ChannelSelectionCallback kind 1), the
 * player, favourites and locks, the catch-up EPG of the channel (see LivePhoneScreen).
 */
public class LiveMobileActivity extends LivePhoneScreen {
    public static int sharedState;

    // The settings and the labels, read also as preferenceHelper and wordsModel.
    public AccountManager preferenceHelper;
    public WordModels wordsModel;
    public CategoryListAdapter categoryAdapter;
    public MultiTypeAdapter channelAdapter;
    public RecyclerView categoryList, channelList;
    // currentPosition: the playing channel's row; selectedIndex: the row last tapped, focused or pressed.
    public int categoryPosition, currentPosition, selectedIndex, playbackDelay = 1;
    public String streamUrl, channelName, groupTitle;
    public boolean fromSearch;
    // The delayed EPG fetch of the current channel, read as playbackRunnable, streamTask and playRunnable.
    public final Runnable playbackRunnable = () -> playChannel(currentStreamId), streamTask = playbackRunnable, playRunnable = playbackRunnable;
    public EditText searchEditText;
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LiveChannelCallbacks2(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(1, 5);
        preferenceHelper = store;
        wordsModel = labels;
        categoryList = findViewById(R.id.category_list);
        channelList = findViewById(R.id.channel_list);
        searchEditText = findViewById(R.id.search_edit_text);
        searchEditText.addTextChangedListener(new TextChangeListener(9, this));

        AdultCategoryRegistry.prepareLive(this, preferenceHelper.getCategories());
        categories = LTVApp.liveCategories;
        categoryPosition = preferenceHelper.getCategoryIndex();
        if (categoryPosition > categories.size() - 1) categoryPosition = 1;
        if (isAdultCategory(categories.get(categoryPosition).getId(), categories.get(categoryPosition).getId())) categoryPosition = 1;
        // Positions after the first five categories are the user's groups.
        if (categoryPosition > 4 && categoryPosition < preferenceHelper.getGroupNames().size() + 5) {
            List<String> channelNames = preferenceHelper.getGroupChannels(preferenceHelper.getGroupNames().get(categoryPosition - 5));
            channels = ChannelRepository.getInstance().filterChannels("", channelNames);
        } else {
            channels = ChannelRepository.getInstance().getChannels(categories.get(categoryPosition), "", preferenceHelper.isDirectUrl(), preferenceHelper.getChannelSort());
        }
        currentPosition = preferenceHelper.getChannelIndex();
        if (currentPosition > channels.size() - 1) currentPosition = 0;
        selectedIndex = currentPosition;
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryListAdapter(this, categories, preferenceHelper.isDirectUrl(), false, categoryPosition, new ActionHandler(0, this));
        categoryList.setAdapter(categoryAdapter);
        channelAdapter = new MultiTypeAdapter(this, channels, currentPosition, new ChannelSelectionCallback(1, this));
        channelList.setAdapter(channelAdapter);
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
        preferenceHelper.setCategoryIndex(categoryPosition);
        preferenceHelper.setChannelIndex(currentPosition);
        currentChannel = channel;
        currentStreamId = channel.getStream_id();
        channelName = channel.getName();
        setFavoriteIcon(channel.is_favorite());
        setLockIcon(channel.is_locked());
        if (preferenceHelper.isDirectUrl()) streamUrl = channel.getUrl();
        else streamUrl = AccountStore.buildStreamUrl(preferenceHelper.getBaseUrl(), preferenceHelper.getUsername(), preferenceHelper.getPassword(), currentStreamId, preferenceHelper.getStreamFormat());
        if (!isAdultCategory(channel.getCategory_id(), channel.getCategory_name())) {
            ChannelRepository.getInstance().verifyAccess(channel.getName(), true, new LiveChannelCallbacks2(this));
        }
        releasePlayer();
        playUrl(streamUrl);
    }

    // Playing a channel, read as updateChannelInfo and showChannelInfo.
    public final void updateChannelInfo(EPGChannel channel) { setCurrentChannel(channel); }

    public final void showChannelInfo(EPGChannel channel) { setCurrentChannel(channel); }

    /** Fetches the EPG of the channel; M3U playlists have none. */
    public final void playChannel(String streamId) {
        if (preferenceHelper.isDirectUrl()) {
            showCatchUp(null);
            return;
        }
        try {
            ApiFactory.createApi(preferenceHelper.getBaseUrl()).getShortEpg(preferenceHelper.getUsername(), preferenceHelper.getPassword(), streamId).enqueue(new CatchUpCallback(1, this));
        } catch (Exception e) {
            showCatchUp(null);
        }
    }

    public final void schedulePlayback(int delaySeconds) {
        handler.removeCallbacks(playbackRunnable);
        handler.postDelayed(playbackRunnable, delaySeconds * 1000L);
    }

    // No EPG to fetch (M3U), read also as showProgramGuide.
    public final void showProgramGuide(List<CatchUpEpg> list) { showCatchUp(list); }

    // The EPG fetch of a stream, read as playStream and preparePlayback.
    public final void playStream(String streamId) { playChannel(streamId); }

    public final void preparePlayback(String streamId) { playChannel(streamId); }

    public final void playUrl(String url) { startPlayer(url, new PlayerEventListener2(this), 4); }

    public final void resetPlayer() { releasePlayer(); }

    /** Shows the number and name of the channel of that row and marks the row. */
    public final void onChannelChanged(int position) { showRow(position, channelAdapter); }

    // The row's info, read as highlightChannel and refreshEpg.
    public final void highlightChannel(int position) { onChannelChanged(position); }

    public final void refreshEpg(int position) { onChannelChanged(position); }

    /** A long press on a row: the controls act on that channel. */
    public final void showChannelMenu(EPGChannel channel, Integer position) {
        selectedIndex = position;
        showControlsFor(channel);
    }

    public final void updateFavoriteIcon(boolean favorite) { setFavoriteIcon(favorite); }

    @Override
    public final void toggleFavorite(EPGChannel channel, int position) {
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
        int catIndex = 0, channelIndex = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (preferenceHelper.isDirectUrl() ? categories.get(i).getName().equalsIgnoreCase(currentChannel.getCategory_name())
                    : categories.get(i).getId().equalsIgnoreCase(currentChannel.getCategory_id())) catIndex = i;
        }
        List<EPGChannel> list = ChannelRepository.getInstance().getChannels(categories.get(catIndex), "", preferenceHelper.isDirectUrl(), preferenceHelper.getChannelSort());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equalsIgnoreCase(currentChannel.getName())) {
                channelIndex = i;
                break;
            }
        }
        preferenceHelper.setCategoryIndex(catIndex);
        preferenceHelper.setChannelIndex(channelIndex);
    }

    /** PIN for a locked category; the answer goes to ActivityHolder, which opens the category. */
    public final void showPasswordDialog(Integer index) {
        if (getSupportFragmentManager().findFragmentByTag("fragment_lock") != null) return;
        PinDialogFragment dialog = PinDialogFragment.newInstance(preferenceHelper.getPin());
        dialog.callback = new app.player.engine.ActivityHolder(index, 8, this);
        dialog.show(getSupportFragmentManager(), "fragment_lock");
    }

    @Override
    void onLeave() {
        if (categories.get(categoryPosition).getId().equalsIgnoreCase("resume_id") && currentChannel != null) saveResumePosition();
    }
}
