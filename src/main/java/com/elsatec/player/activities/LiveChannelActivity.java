/*
 * Plays the live channels of one category in a one-column grid beside a player. It restores the
 * category and channel indices saved in AccountManager and saves them again whenever a channel
 * becomes current. setCurrentChannel releases any running ExoPlayer and starts a new one on the
 * channel's URL, then loadStream asks the provider's API for that channel's short EPG. In full
 * screen the grid and its column are hidden: channel keys zap round the list, back brings the grid
 * back, and digit keys build a channel number for ChannelTimerTask. Locked or adult channels go
 * through a PIN dialog before a zap reaches them.
 */
package com.elsatec.player.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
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
import app.callbacks.CategoryClickTask;
import app.callbacks.ChannelPlaybackListener;
import app.callbacks.ChannelSelectionHandler;
import app.callbacks.ChannelTimerTask;
import app.callbacks.ItemSelectionHandler;
import app.callbacks.TextChangeListener;
import app.dispatch.ApiFactory;
import app.dispatch.DispatchHandler;
import app.listeners.MultiTypeAdapter;
import app.live.ChannelLockCallback;
import app.livechannel.ChannelRepository;
import app.player.loader.AdultCategoryRegistry;
import app.ui.ChannelSearchFragment;
import app.ui.PinDialogFragment;

import com.elsatec.player.R;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.CatchUpEpg;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.WordModels;
import com.elsatec.player.view.LiveVerticalGridView;

import java.util.List;

/** Live TV in the grid layout (TV): the channels of the category chosen in CategoryActivity, a preview and full screen. */
public class LiveChannelActivity extends AppCompatActivity {

    public AccountManager settings;
    public WordModels labels;
    public List<CategoryModel> categories;
    public int categoryPosition, channelPosition, channelGridPosition, hideInfoCountdown, typedChannelNumber,
            numberInputCountdown, viewMode, retryCount;
    public List<EPGChannel> channelList;
    public MultiTypeAdapter channelAdapter;
    public LiveVerticalGridView channelGrid;
    public EPGChannel selectedChannel, numberMatchedChannel;
    /**
     * An empty channelNumberInput means no digit has been typed yet, which is how dispatchKeyEvent
     * tells a leading zero apart.
     */
    public String currentStreamId = "", streamUrl, channelName, channelNumberInput = "";
    public List<CatchUpEpg> epgList;
    public boolean fullScreen;
    /**
     * Bound to the main looper, so the countdown runnables posted here run on the UI thread and
     * can touch the views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // The info panel.
    public View infoLayout;
    // The countdowns of ChannelTimerTask: hiding the info panel (mode 0), tuning a typed number (mode 1).
    public final Runnable hideInfoRunnable = new ChannelTimerTask(this, 0), channelNumberRunnable = new ChannelTimerTask(this, 1);
    // The delayed EPG fetch of the current channel.
    public final Runnable playbackRunnable = () -> loadStream(currentStreamId);
    public TextView channelNameText, channelNumberText, resolutionText;
    public ImageView noSignalImage;
    public EditText searchEdit;
    public PlayerView playerView;
    public ExoPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_channel);
        settings = new AccountManager(this);
        labels = AccountStore.getWordModels(this);
        fullScreen = getIntent().getBooleanExtra("is_full", false);
        channelGrid = findViewById(R.id.channel_grid);
        infoLayout = findViewById(R.id.channel_overlay);
        channelNameText = findViewById(R.id.channel_name_text);
        channelNumberText = findViewById(R.id.channel_number_text);
        resolutionText = findViewById(R.id.epg_status_text);
        noSignalImage = findViewById(R.id.no_signal_image);
        searchEdit = findViewById(R.id.search_input);
        searchEdit.addTextChangedListener(new TextChangeListener(2, this));
        playerView = findViewById(R.id.player_view);

        categories = LTVApp.liveCategories;
        categoryPosition = settings.getCategoryIndex();
        // A saved category index past the end of the list falls back to index 1, not 0: with a
        // saved index of 7 and five categories, category 1 opens.
        if (categoryPosition > categories.size() - 1) categoryPosition = 1;
        channelList = ChannelRepository.getInstance().getChannels(categories.get(categoryPosition), "", settings.isDirectUrl(), settings.getChannelSort());
        channelPosition = settings.getChannelIndex();
        // A saved channel index past the end falls back to the first channel; with an empty list
        // any index becomes 0 and the block below plays nothing.
        if (channelPosition > channelList.size() - 1) channelPosition = 0;
        channelGrid.setNumColumns(1);
        channelAdapter = new MultiTypeAdapter(this, channelList, channelPosition, new ItemSelectionHandler(this, 2));
        channelGrid.setAdapter(channelAdapter);
        channelGrid.setSelectedPosition(channelPosition);
        // These are the same three steps as playChannel, skipped when the category has no channels
        // so that no stream or EPG is requested.
        if (channelList.size() > 0) {
            setCurrentChannel(channelList.get(channelPosition));
            loadStream(currentStreamId);
            updateChannelSelection(channelPosition);
        }
    }

    public final void setCurrentChannel(EPGChannel channel) {
        if (channel == null) return;
        // Saving both indices here lets the next onCreate reopen this category on this channel.
        settings.setCategoryIndex(categoryPosition);
        settings.setChannelIndex(channelPosition);
        selectedChannel = channel;
        currentStreamId = channel.getStream_id();
        channelName = channel.getName();
        setFavoriteLabel(channel.is_favorite());
        setLockIcon(channel.is_locked());
        // Playlist (direct URL) channels carry their own URL; otherwise the URL is built from the
        // account, the stream id and the chosen stream format.
        if (settings.isDirectUrl()) streamUrl = channel.getUrl();
        else streamUrl = AccountStore.buildStreamUrl(settings.getBaseUrl(), settings.getUsername(), settings.getPassword(), currentStreamId, settings.getStreamFormat());
        // The previous player is released first because playUrl always builds a new ExoPlayer, so
        // only one decodes at a time.
        stopPlayer();
        playUrl(streamUrl);
        ChannelRepository.getInstance().setRecentChannel(channelName, true, new ChannelSelectionHandler(this));
    }

    /** Fetches the EPG of the channel; M3U playlists have none. */
    public final void loadStream(String streamId) {
        if (settings.isDirectUrl()) {
            showEpg(null);
            return;
        }
        try {
            // Building the API or the request may throw; the EPG is then cleared as it is for
            // playlists. DispatchHandler gets the answer with request code 20.
            ApiFactory.createApi(settings.getBaseUrl()).getShortEpg(settings.getUsername(), settings.getPassword(), streamId).enqueue(new DispatchHandler(20, this));
        } catch (Exception e) {
            showEpg(null);
        }
    }

    public final void showEpg(List<CatchUpEpg> programs) {
        // Null means no EPG, as passed for playlists and failed requests.
        epgList = programs;
    }

    /** A channel chosen in the grid becomes the current one and its EPG is fetched. */
    public final void playChannel(EPGChannel channel) {
        setCurrentChannel(channel);
        loadStream(currentStreamId);
        updateChannelSelection(channelPosition);
    }

    public final void playUrl(String url) {
        if (url == null) return;
        if (noSignalImage.getVisibility() == View.VISIBLE) noSignalImage.setVisibility(View.GONE);
        // A fresh player for each URL; setCurrentChannel calls stopPlayer just before this, and
        // onRestart follows onStop, which has already released the old one.
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new ChannelPlaybackListener(this));
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public final void stopPlayer() {
        if (player == null) return;
        player.stop();
        player.release();
        player = null;
        // Detaching the view keeps it from holding the released player.
        playerView.setPlayer(null);
    }

    public final void updateChannelSelection(int position) {
        // Out-of-range positions are ignored; the label is the number, a space and the name, so 5
        // and "News" give "5 News".
        if (position < 0 || position >= channelList.size()) return;
        channelNameText.setText(channelList.get(position).getNum() + " " + channelList.get(position).getName());
    }

    /**
     * In full screen (a click on the playing channel), as on LiveActivity: the channel keys zap, back shows the grid again.
     * The search dialog opens on the keys LiveActivity opens it with. A digit key: a leading zero is ignored;
     * ChannelTimerTask mode 1 tunes the typed number two ticks after the last digit.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        // Only key-down events are handled here; key-ups and other actions go straight to the
        // default dispatch.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event);
        if (fullScreen && (code == KeyEvent.KEYCODE_CHANNEL_UP || code == KeyEvent.KEYCODE_CHANNEL_DOWN)) {
            zap(code == KeyEvent.KEYCODE_CHANNEL_UP ? 1 : -1);
            return true;
        }
        if (fullScreen && code == KeyEvent.KEYCODE_BACK) {
            // The field is cleared before toggleFullScreen because that method reads fullScreen to
            // decide whether the grid shows.
            fullScreen = false;
            toggleFullScreen();
            return true;
        }
        if (code == KeyEvent.KEYCODE_F6 || code == KeyEvent.KEYCODE_PROG_BLUE) {
            ChannelSearchFragment dialog = ChannelSearchFragment.newInstance(this, categories.get(categoryPosition), categoryPosition, settings.isDirectUrl());
            dialog.listener = new ChannelSelectionHandler(this);
            dialog.show(getSupportFragmentManager(), "fragment_search");
            return true;
        }
        // With nothing typed yet, KEYCODE_0 is skipped, but 0 after 1 gives "10". Digit events
        // still fall through to the default dispatch below.
        if (code >= KeyEvent.KEYCODE_0 && code <= KeyEvent.KEYCODE_9 && !(code == KeyEvent.KEYCODE_0 && channelNumberInput.isEmpty())) {
            // The key code minus KEYCODE_0 is the digit's value, which is appended to the string
            // as text.
            channelNumberInput += code - KeyEvent.KEYCODE_0;
            typedChannelNumber = Integer.parseInt(channelNumberInput);
            channelNumberText.setText(channelNumberInput);
            channelNumberText.setVisibility(View.VISIBLE);
            // Each digit resets the countdown to 2, so the tune waits for the last digit; the
            // runnable's first tick runs at once.
            numberInputCountdown = 2;
            channelNumberRunnable.run();
        }
        return super.dispatchKeyEvent(event);
    }

    /** The next (1) or previous (-1) channel of the list, round; a locked one asks the PIN first (ChannelLockCallback kind 3, action 1). */
    public final void zap(int step) {
        // The wrap needs at least one channel, since it divides by the list size. Example with 10
        // channels: 0 and -1 give (0 - 1 + 10) % 10 = 9, and 9 and +1 give 0.
        channelPosition = (channelPosition + step + channelList.size()) % channelList.size();
        EPGChannel channel = channelList.get(channelPosition);
        String categoryId = categories.get(categoryPosition).getId();
        // The channel's own category is tested, not the one on screen, so a channel in the "all"
        // list counts as adult by where it comes from.
        boolean adult = isAdultCategory(channel.getCategory_id(), channel.getCategory_name());
        // As a click on the grid (ItemSelectionHandler): an adult channel in "all", or a locked one outside the locked category.
        if (settings.isLockEnabled() && (categoryId.equalsIgnoreCase("all_id") && adult
                || !adult && !categoryId.equalsIgnoreCase("lock_id") && channel.is_locked())) {
            // The current channel stays as it is; the PIN dialog receives the new position and
            // action 1 and decides what follows.
            showChannelLockDialog(channel, channelPosition, 1);
            return;
        }
        setCurrentChannel(channel);
        updateChannelSelection(channelPosition);
        // The grid selection follows the zap, so the grid shows the current channel when full
        // screen is left.
        channelGrid.setSelectedPosition(channelPosition);
    }

    public final void startHideInfoTimer() {
        // Each call restarts the countdown at ten ticks; removeCallbacks keeps only one tick
        // pending, and the first tick comes one second later.
        hideInfoCountdown = 10;
        handler.removeCallbacks(hideInfoRunnable);
        handler.postDelayed(hideInfoRunnable, 1000L);
    }

    /** Shows the screen as fullScreen says (callers set it first): the channel grid only outside full screen. */
    public final void toggleFullScreen() {
        showChannelList(!fullScreen);
    }

    public final void showChannelList(boolean visible) {
        channelGrid.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The grid's column too, so that the player takes the whole width.
        ((View) channelGrid.getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
        // Focus moves to the grid so the D-pad moves through channels once the grid is shown
        // again.
        if (visible) channelGrid.requestFocus();
    }

    public final void setMenuVisible(boolean visible) {
        infoLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setFavoriteLabel(boolean favorite) {
    }

    public final void setLockIcon(boolean locked) {
    }

    public final boolean isAdultCategory(String categoryId, String categoryName) {
        // Playlist category names are compared in lower case, so "XXX Movies" matches "xxx".
        // Provider categories are matched by id against AdultCategoryRegistry.ids.
        if (settings.isDirectUrl()) {
            categoryName = categoryName.toLowerCase();
            return categoryName.contains("adult") || categoryName.contains("xxx") || categoryName.contains("porn");
        }
        return AdultCategoryRegistry.ids.contains(categoryId);
    }

    public final void toggleFavorite(EPGChannel channel, int position) {
        // The flag is flipped and stored by channel name; CategoryClickTask gets the grid position
        // and kind 1 here, kind 0 for locks below.
        if (channel != null) ChannelRepository.getInstance().setFavorite(channel.getName(), !channel.is_favorite(), new CategoryClickTask(this, position, 1));
    }

    public final void updateChannelLock(EPGChannel channel, int position) {
        if (channel != null) ChannelRepository.getInstance().setLocked(channel.getName(), !channel.is_locked(), new CategoryClickTask(this, position, 0));
    }

    public final void showChannelLockDialog(EPGChannel channel, int position, int action) {
        // A second press while the PIN dialog is open does nothing, so the dialogs never stack.
        if (getSupportFragmentManager().findFragmentByTag("fragment_channel_lock") != null) return;
        // The dialog receives the saved PIN; ChannelLockCallback gets the action, the position,
        // the channel and kind 3.
        PinDialogFragment dialog = PinDialogFragment.newInstance(settings.getPin());
        dialog.callback = new ChannelLockCallback(this, action, position, channel, 3);
        dialog.show(getSupportFragmentManager(), "fragment_channel_lock");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the player is released; streamUrl is kept so that onRestart can play the same
        // channel again.
        stopPlayer();
    }

    /** Back from another app or screen: the channel that played when the screen stopped plays again. */
    @Override
    public void onRestart() {
        super.onRestart();
        // playUrl returns at once if no channel ever got a URL, since streamUrl is then null.
        playUrl(streamUrl);
    }
}
