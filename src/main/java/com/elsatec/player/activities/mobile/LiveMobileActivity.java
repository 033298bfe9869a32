package com.elsatec.player.activities.mobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.account.AccountStore;
import app.dispatch.ApiFactory;
import app.listeners.CategoryListAdapter;
import app.listeners.MultiTypeAdapter;
import app.live.ChannelLockCallback;
import app.livechannel.ActionHandler;
import app.livechannel.CatchUpCallback;
import app.livechannel.ChannelRepository;
import app.livechannel.ChannelSelectionCallback;
import app.livechannel.LiveChannelCallbacks2;
import app.livechannel.PlayerEventListener2;
import app.player.loader.AdultCategoryRegistry;
import app.ui.PinDialogFragment;

import com.elsatec.player.R;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.CatchUpEpg;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.WordModels;

import java.util.List;

/** Live TV on phones: categories, channels, the player with its info and controls. */
public class LiveMobileActivity extends AppCompatActivity {
    public static int sharedState;

    // One settings object and one label set, read as preferenceHelper, store and settings, labels and wordsModel.
    public AccountManager preferenceHelper, store, settings;
    public WordModels labels, wordsModel;
    public List<CategoryModel> categories;
    public List<EPGChannel> channels;
    public List<CatchUpEpg> catchUpList;
    public CategoryListAdapter categoryAdapter;
    public MultiTypeAdapter channelAdapter;
    public RecyclerView categoryList, channelList;
    public int categoryPosition, currentPosition, selectedIndex, retryCount, playbackDelay = 1;
    public EPGChannel currentChannel;
    public String currentStreamId = "", streamUrl, channelName, groupTitle;
    public boolean fullScreen, panelOpen, fromSearch;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View infoLayout, controlsView, errorLayout;
    // The delayed EPG fetch of the current channel, read as playbackRunnable, streamTask and playRunnable.
    public final Runnable playbackRunnable = () -> playChannel(currentStreamId), streamTask = playbackRunnable, playRunnable = playbackRunnable;
    public final Runnable hideInfoRunnable = () -> infoLayout.setVisibility(View.GONE);
    public final Runnable hideControlsTask = () -> controlsView.setVisibility(View.GONE);
    // The channel name view, read as channelNameText and channelNameView.
    public TextView channelNameText, channelNameView, resolutionText;
    public ImageView favoriteIcon, lockIcon;
    public EditText searchEditText;
    public PlayerView playerView;
    public ExoPlayer player;
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LiveChannelCallbacks2(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_mobile);
        preferenceHelper = store = settings = new AccountManager(this);
        labels = wordsModel = AccountStore.load(this);
        categoryList = findViewById(R.id.category_list);
        channelList = findViewById(R.id.channel_list);
        infoLayout = findViewById(R.id.info_layout);
        controlsView = findViewById(R.id.controls_view);
        errorLayout = findViewById(R.id.error_layout);
        channelNameText = channelNameView = findViewById(R.id.channel_name_text);
        resolutionText = findViewById(R.id.resolution_text);
        favoriteIcon = findViewById(R.id.favorite_icon);
        lockIcon = findViewById(R.id.lock_icon);
        searchEditText = findViewById(R.id.search_edit_text);
        playerView = findViewById(R.id.player_view);

        categories = LTVApp.liveCategories;
        categoryPosition = preferenceHelper.getCategoryIndex();
        if (categoryPosition > categories.size() - 1) categoryPosition = 1;
        channels = ChannelRepository.getInstance().getChannels(categories.get(categoryPosition), "", preferenceHelper.isDirectUrl(), preferenceHelper.isShowHidden());
        currentPosition = preferenceHelper.getChannelIndex();
        if (currentPosition > channels.size() - 1) currentPosition = 0;
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryListAdapter(this, categories, preferenceHelper.isDirectUrl(), false, categoryPosition, new ActionHandler(0, this));
        categoryList.setAdapter(categoryAdapter);
        channelAdapter = new MultiTypeAdapter(this, channels, currentPosition, new ChannelSelectionCallback(1, this));
        channelList.setAdapter(channelAdapter);
        if (channels.size() > 0) {
            setCurrentChannel(channels.get(currentPosition));
            playChannel(currentStreamId);
        }
    }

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
        releasePlayer();
        playUrl(streamUrl);
    }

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

    public void showCatchUp(List<CatchUpEpg> list) {
        catchUpList = list;
    }

    // No EPG to fetch (M3U): read as showPlaceholder, showProgramGuide and openExternalPlayer.
    public final void showPlaceholder(List<CatchUpEpg> list) { showCatchUp(list); }

    public final void showProgramGuide(List<CatchUpEpg> list) { showCatchUp(list); }

    public final void openExternalPlayer(List<CatchUpEpg> list) { showCatchUp(list); }

    // The EPG fetch of a stream, read as playStream and preparePlayback.
    public final void playStream(String streamId) { playChannel(streamId); }

    public final void preparePlayback(String streamId) { playChannel(streamId); }

    public final void playUrl(String url) {
        if (url == null) return;
        errorLayout.setVisibility(View.GONE);
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new PlayerEventListener2(this));
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public final void releasePlayer() {
        if (player == null) return;
        player.stop();
        player.release();
        player = null;
        playerView.setPlayer(null);
    }

    public final void resetPlayer() { releasePlayer(); }

    public final void updateChannelInfo(EPGChannel channel) {
        channelNameText.setText(channel.getNum() + " " + channel.getName());
    }

    public final void showChannelInfo(EPGChannel channel) { updateChannelInfo(channel); }

    public final void highlightChannel(int position) {
        channelAdapter.refreshSelection(position);
    }

    public final void scheduleHideInfo() {
        handler.removeCallbacks(hideInfoRunnable);
        handler.postDelayed(hideInfoRunnable, 10000);
    }

    public final void scheduleHide() {
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 5000);
    }

    public final void openPanel() {
        panelOpen = true;
        controlsView.setVisibility(View.VISIBLE);
        scheduleHide();
    }

    public final void setFavoriteIcon(boolean favorite) {
        favoriteIcon.setSelected(favorite);
    }

    public final void updateFavoriteIcon(boolean favorite) { setFavoriteIcon(favorite); }

    public final void setLockIcon(boolean locked) {
        lockIcon.setImageResource(locked ? R.drawable.ic_locked : R.drawable.ic_unlocked);
    }

    public final void updateChannelLock(EPGChannel channel, int position) {
        if (channel != null) ChannelRepository.getInstance().setLocked(channel.getName(), !channel.is_locked(), null);
    }

    public final boolean isAdultCategory(String categoryId, String categoryName) {
        if (preferenceHelper.isDirectUrl()) {
            return categoryName.contains("adult") || categoryName.contains("xxx") || categoryName.contains("porn");
        }
        return AdultCategoryRegistry.ids.contains(categoryId);
    }

    public final void requestPin(EPGChannel channel, Integer position, int action) {
        if (getSupportFragmentManager().findFragmentByTag("fragment_channel_lock") != null) return;
        PinDialogFragment dialog = PinDialogFragment.newInstance(preferenceHelper.getParentalPin());
        dialog.callback = new ChannelLockCallback(this, action, position, channel, 5);
        dialog.show(getSupportFragmentManager(), "fragment_channel_lock");
    }

    public final void refreshEpg(int position) {
        if (position >= 0 && position < channels.size()) updateChannelInfo(channels.get(position));
    }

    /** The focused channel changed: it becomes the current one and its EPG is fetched after a delay. */
    public final void onChannelChanged(int position) {
        if (position < 0 || position >= channels.size()) return;
        currentPosition = position;
        setCurrentChannel(channels.get(position));
        schedulePlayback(playbackDelay);
    }

    /** Leaving the resume category: the category and channel of the current channel are saved. */
    public final void saveResumePosition() {
        List<EPGChannel> list = ChannelRepository.getInstance().getChannels(categories.get(1), "", preferenceHelper.isDirectUrl(), preferenceHelper.isShowHidden());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equalsIgnoreCase(currentChannel.getName())) {
                preferenceHelper.setCategoryIndex(1);
                preferenceHelper.setChannelIndex(i);
                return;
            }
        }
    }

    public final void showChannelMenu(EPGChannel channel, Integer position) {
        selectedIndex = position;
        openPanel();
    }

    /** PIN for a locked category; the answer goes to ActivityHolder, which opens the category. */
    public final void showPasswordDialog(Integer index) {
        if (getSupportFragmentManager().findFragmentByTag("fragment_lock") != null) return;
        PinDialogFragment dialog = PinDialogFragment.newInstance(preferenceHelper.getParentalPin());
        dialog.callback = new app.player.engine.ActivityHolder(index, 8, this);
        dialog.show(getSupportFragmentManager(), "fragment_lock");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) releasePlayer();
    }
}
