package com.elsatec.player.activities.mobile;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.account.AccountStore;
import app.callbacks.ActivityPlayerListener;
import app.listeners.CategoryAdapter;
import app.live.ChannelLockCallback;
import app.livechannel.ViewClickListener;
import app.player.loader.AdultCategoryRegistry;
import app.ui.PinDialogFragment;

import com.elsatec.player.R;
import com.elsatec.player.models.CatchUpEpg;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.WordModels;

import java.util.ArrayList;
import java.util.List;

/**
 * What the two live screens of a phone (LiveMobileActivity, LiveChannelMobileActivity) share: the player
 * with its info and controls (favourite, lock) over it, the panel (the player alone; back closes it), the
 * catch-up EPG list of the channel. Each screen names its own rows and callbacks.
 */
public abstract class LivePhoneScreen extends AppCompatActivity implements View.OnClickListener {
    public AccountManager settings;
    public WordModels labels;
    public List<CategoryModel> categories;
    public List<EPGChannel> channels = new ArrayList<>();
    public List<CatchUpEpg> catchUpList;
    public CategoryAdapter epgAdapter;
    public RecyclerView epgList;
    public int retryCount;
    public EPGChannel currentChannel;
    public String currentStreamId = "";
    public boolean fullScreen, panelOpen;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View infoLayout, controlsView, errorLayout, listLayout;
    public final Runnable hideInfoRunnable = () -> infoLayout.setVisibility(View.GONE);
    public final Runnable hideControlsTask = () -> controlsView.setVisibility(View.GONE);
    public TextView channelNameText, resolutionText;
    public ImageView favoriteIcon, lockIcon;
    public PlayerView playerView;
    public ExoPlayer player;

    /** The row the controls act on: the one last tapped, focused or pressed. */
    abstract int chosenRow();

    abstract void toggleFavorite(EPGChannel channel, int position);

    abstract void updateChannelLock(EPGChannel channel, int position);

    abstract void playUrl(String url);

    // The URL of the last player started: it plays again when the screen comes back (onRestart).
    String playedUrl;

    // The kind of ChannelLockCallback that answers this screen's channel PIN.
    int pinKind;

    /** The screen's views; a tap on the player goes to ViewClickListener of that kind. */
    final void setUpScreen(int playerClickKind, int pinKind) {
        this.pinKind = pinKind;
        setContentView(R.layout.activity_live_mobile);
        settings = new AccountManager(this);
        labels = AccountStore.getWordModels(this);
        epgList = findViewById(R.id.epg_list);
        listLayout = findViewById(R.id.list_layout);
        infoLayout = findViewById(R.id.info_layout);
        controlsView = findViewById(R.id.controls_view);
        errorLayout = findViewById(R.id.error_layout);
        channelNameText = findViewById(R.id.channel_name_text);
        resolutionText = findViewById(R.id.resolution_text);
        favoriteIcon = findViewById(R.id.favorite_icon);
        lockIcon = findViewById(R.id.lock_icon);
        playerView = findViewById(R.id.player_view);
        playerView.setOnClickListener(new ViewClickListener(playerClickKind, this));
        favoriteIcon.setOnClickListener(this);
        lockIcon.setOnClickListener(this);
        epgAdapter = new CategoryAdapter(this, new ArrayList<>());
        epgList.setLayoutManager(new LinearLayoutManager(this));
        epgList.setAdapter(epgAdapter);
    }

    /** Plays the URL in a new ExoPlayer with the screen's listener; ActivityPlayerListener of that kind shows the resolution. */
    final void startPlayer(String url, Player.Listener listener, int resolutionKind) {
        if (url == null) return;
        playedUrl = url;
        errorLayout.setVisibility(View.GONE);
        player = PhonePlayer.start(this, playerView, listener, url, 0);
        player.addAnalyticsListener(new ActivityPlayerListener(this, resolutionKind));
    }

    public final void releasePlayer() {
        if (player != null) player.release();
        player = null;
        playerView.setPlayer(null);
    }

    /** Shows the channel's EPG (none: an empty list). */
    public void showCatchUp(List<CatchUpEpg> list) {
        catchUpList = list;
        epgAdapter.setItems(list != null ? list : new ArrayList<>());
    }

    /** Shows the number and name of the channel of that row and marks the row in the adapter. */
    final void showRow(int position, app.listeners.MultiTypeAdapter adapter) {
        if (position < 0 || position >= channels.size()) return;
        channelNameText.setText(channels.get(position).getNum() + " " + channels.get(position).getName());
        adapter.refreshSelection(position);
    }

    public final void scheduleHideInfo() {
        handler.removeCallbacks(hideInfoRunnable);
        handler.postDelayed(hideInfoRunnable, 10000);
    }

    public final void scheduleHide() {
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 5000);
    }

    /** The panel: the player alone, with its controls for a while. */
    public final void openPanel() {
        panelOpen = true;
        listLayout.setVisibility(View.GONE);
        controlsView.setVisibility(View.VISIBLE);
        scheduleHide();
    }

    /** The controls for the channel of a long-pressed row. */
    final void showControlsFor(EPGChannel channel) {
        setLockIcon(channel.is_locked());
        controlsView.setVisibility(View.VISIBLE);
        scheduleHide();
    }

    public final void setFavoriteIcon(boolean favorite) {
        favoriteIcon.setSelected(favorite);
    }

    public final void setLockIcon(boolean locked) {
        lockIcon.setImageResource(locked ? R.drawable.ic_locked : R.drawable.ic_unlocked);
    }

    /** An adult category: by its name in an M3U playlist, else by the provider's adult category ids. */
    public final boolean isAdultCategory(String categoryId, String categoryName) {
        if (settings.isDirectUrl()) {
            categoryName = categoryName.toLowerCase();
            return categoryName.contains("adult") || categoryName.contains("xxx") || categoryName.contains("porn");
        }
        return AdultCategoryRegistry.ids.contains(categoryId);
    }

    /**
     * The controls' favourite and lock buttons, for the chosen row. An adult category's channels are
     * locked for good; unlocking asks for the PIN (ChannelLockCallback action 4).
     */
    @Override
    public void onClick(View view) {
        int row = chosenRow();
        if (row < 0 || row >= channels.size()) return;
        EPGChannel channel = channels.get(row);
        boolean favourite = channel.is_favorite();
        if (view.getId() == R.id.favorite_icon) {
            toggleFavorite(channel, row);
            setFavoriteIcon(!favourite);
            Toast.makeText(this, favourite ? labels.getChannel_removed_from_fav() : labels.getChannel_added_to_fav(), Toast.LENGTH_SHORT).show();
        } else if (isAdultCategory(channel.getCategory_id(), channel.getCategory_name())) {
            Toast.makeText(this, labels.getChannel_locked_default(), Toast.LENGTH_SHORT).show();
        } else if (channel.is_locked()) {
            requestPin(channel, row, 4);
        } else {
            updateChannelLock(channel, row);
            setLockIcon(true);
            Toast.makeText(this, labels.getChannel_locked(), Toast.LENGTH_SHORT).show();
        }
        scheduleHide();
    }

    /** The PIN for a locked channel; ChannelLockCallback runs the action with the right PIN. */
    public final void requestPin(EPGChannel channel, Integer position, int action) {
        if (getSupportFragmentManager().findFragmentByTag("fragment_channel_lock") != null) return;
        PinDialogFragment dialog = PinDialogFragment.newInstance(settings.getPin());
        dialog.callback = new ChannelLockCallback(this, action, position, channel, pinKind);
        dialog.show(getSupportFragmentManager(), "fragment_channel_lock");
    }

    /** The saved channel at open: a locked one asks for the PIN first while parental control is on (ChannelLockCallback action 3 plays it). */
    final boolean askPinAtOpen(int position) {
        if (!settings.isLockEnabled() || !channels.get(position).is_locked()) return false;
        requestPin(channels.get(position), position, 3);
        return true;
    }

    /** Leaving the screen (after back with the panel closed). */
    void onLeave() {
    }

    /** Back closes the panel first, then leaves the screen. */
    @Override
    public void onBackPressed() {
        if (panelOpen) {
            panelOpen = false;
            listLayout.setVisibility(View.VISIBLE);
            controlsView.setVisibility(View.GONE);
            return;
        }
        releasePlayer();
        onLeave();
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        playUrl(playedUrl);
    }
}
