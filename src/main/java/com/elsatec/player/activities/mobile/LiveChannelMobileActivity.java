package com.elsatec.player.activities.mobile;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.account.AccountManager;
import app.account.AccountStore;
import app.dispatch.ApiFactory;
import app.listeners.MultiTypeAdapter;
import app.live.ChannelLockCallback;
import app.livechannel.CatchUpCallback;
import app.livechannel.ChannelRepository;
import app.livechannel.ChannelSelectionCallback;
import app.livechannel.PlayerEventListener;
import app.player.loader.AdultCategoryRegistry;
import app.ui.PinDialogFragment;

import com.elsatec.player.R;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.CatchUpEpg;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.WordModels;
import com.elsatec.player.view.LiveVerticalGridView;

import java.util.List;

/** Live TV on phones in the grid layout: the channels of the category chosen in CategoryActivity, the player with its info and controls. */
public class LiveChannelMobileActivity extends AppCompatActivity {
    public static int sharedState;

    // One settings object, read as store and settings.
    public AccountManager store, settings;
    public WordModels labels;
    public List<CategoryModel> categories;
    public List<EPGChannel> channels;
    public List<CatchUpEpg> catchUpList;
    public MultiTypeAdapter adapter;
    public LiveVerticalGridView channelList;
    public int categoryIndex, channelIndex, focusedIndex, retryCount;
    public EPGChannel currentChannel;
    public String currentStreamId = "", streamSource, currentName;
    public boolean fullScreen, panelOpen;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View infoLayout, controlsView, errorView;
    // The EPG fetch of the current channel, read as streamTask and playbackRunnable.
    public final Runnable streamTask = () -> playChannel(currentStreamId), playbackRunnable = streamTask;
    public final Runnable hideInfoRunnable = () -> infoLayout.setVisibility(View.GONE);
    public final Runnable hideControlsTask = () -> controlsView.setVisibility(View.GONE);
    // The channel name view, read as channelNameView and channelNameText.
    public TextView channelNameText, channelNameView, resolutionText;
    public ImageView favoriteIcon, lockIcon;
    public EditText searchField;
    public PlayerView playerView;
    public ExoPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_mobile);
        store = settings = new AccountManager(this);
        labels = AccountStore.load(this);
        channelList = findViewById(R.id.channel_list);
        infoLayout = findViewById(R.id.info_layout);
        controlsView = findViewById(R.id.controls_view);
        errorView = findViewById(R.id.error_layout);
        channelNameText = channelNameView = findViewById(R.id.channel_name_text);
        resolutionText = findViewById(R.id.resolution_text);
        favoriteIcon = findViewById(R.id.favorite_icon);
        lockIcon = findViewById(R.id.lock_icon);
        searchField = findViewById(R.id.search_edit_text);
        playerView = findViewById(R.id.player_view);

        categories = LTVApp.liveCategories;
        categoryIndex = store.getCategoryIndex();
        if (categoryIndex > categories.size() - 1) categoryIndex = 1;
        channels = ChannelRepository.getInstance().getChannels(categories.get(categoryIndex), "", store.isDirectUrl(), store.isShowHidden());
        channelIndex = store.getChannelIndex();
        if (channelIndex > channels.size() - 1) channelIndex = 0;
        adapter = new MultiTypeAdapter(this, channels, channelIndex, new ChannelSelectionCallback(0, this));
        channelList.setAdapter(adapter);
        if (channels.size() > 0) {
            setCurrentChannel(channels.get(channelIndex));
            playChannel(currentStreamId);
        }
    }

    public final void setCurrentChannel(EPGChannel channel) {
        if (channel == null) return;
        store.setCategoryIndex(categoryIndex);
        store.setChannelIndex(channelIndex);
        currentChannel = channel;
        currentStreamId = channel.getStream_id();
        currentName = channel.getName();
        setFavoriteIcon(channel.is_favorite());
        setLockIcon(channel.is_locked());
        if (store.isDirectUrl()) streamSource = channel.getUrl();
        else streamSource = AccountStore.buildStreamUrl(store.getBaseUrl(), store.getUsername(), store.getPassword(), currentStreamId, store.getStreamFormat());
        stopPlayback();
        playStream(streamSource);
    }

    /** Fetches the EPG of the channel; M3U playlists have none. */
    public final void playChannel(String streamId) {
        if (store.isDirectUrl()) {
            showCatchUp(null);
            return;
        }
        try {
            ApiFactory.createApi(store.getBaseUrl()).getShortEpg(store.getUsername(), store.getPassword(), streamId).enqueue(new CatchUpCallback(0, this));
        } catch (Exception e) {
            showCatchUp(null);
        }
    }

    public void showCatchUp(List<CatchUpEpg> list) {
        catchUpList = list;
    }

    // No EPG to fetch (M3U): read as showPlaceholder and openExternalPlayer.
    public final void showPlaceholder(List<CatchUpEpg> list) { showCatchUp(list); }

    public final void openExternalPlayer(List<CatchUpEpg> list) { showCatchUp(list); }

    // The EPG fetch of a stream, read as startPlayback and preparePlayback.
    public final void startPlayback(String streamId) { playChannel(streamId); }

    public final void preparePlayback(String streamId) { playChannel(streamId); }

    public final void playStream(String url) {
        if (url == null) return;
        errorView.setVisibility(View.GONE);
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new PlayerEventListener(this));
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public final void stopPlayback() {
        if (player == null) return;
        player.stop();
        player.release();
        player = null;
        playerView.setPlayer(null);
    }

    public final void showChannelInfo(EPGChannel channel) {
        channelNameText.setText(channel.getNum() + " " + channel.getName());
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

    public final void setLockIcon(boolean locked) {
        lockIcon.setImageResource(locked ? R.drawable.ic_locked : R.drawable.ic_unlocked);
    }

    public final void updateChannelLock(EPGChannel channel, int position) {
        if (channel != null) ChannelRepository.getInstance().setLocked(channel.getName(), !channel.is_locked(), null);
    }

    public final boolean isAdultCategory(String categoryId, String categoryName) {
        if (store.isDirectUrl()) {
            return categoryName.contains("adult") || categoryName.contains("xxx") || categoryName.contains("porn");
        }
        return AdultCategoryRegistry.ids.contains(categoryId);
    }

    public final void requestPin(EPGChannel channel, Integer position, int action) {
        if (getSupportFragmentManager().findFragmentByTag("fragment_channel_lock") != null) return;
        PinDialogFragment dialog = PinDialogFragment.newInstance(store.getParentalPin());
        dialog.callback = new ChannelLockCallback(this, action, position, channel, 4);
        dialog.show(getSupportFragmentManager(), "fragment_channel_lock");
    }

    public final void refreshEpg(int position) {
        if (position >= 0 && position < channels.size()) showChannelInfo(channels.get(position));
    }

    /** The focused channel changed: it becomes the current one and its EPG is fetched. */
    public final void onChannelChanged(int position) {
        if (position < 0 || position >= channels.size()) return;
        channelIndex = position;
        setCurrentChannel(channels.get(position));
        playChannel(currentStreamId);
    }

    public final void showChannelMenu(EPGChannel channel, Integer position) {
        focusedIndex = position;
        openPanel();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) stopPlayback();
    }
}
