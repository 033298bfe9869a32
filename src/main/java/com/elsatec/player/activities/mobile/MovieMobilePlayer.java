package com.elsatec.player.activities.mobile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.ui.PlayerView;

import org.json.JSONObject;

import app.account.AccountManager;
import app.account.AccountStore;
import app.callbacks.ActivityPlayerListener;
import app.dispatch.JsonCallback;
import app.livechannel.ChannelRepository;
import app.livechannel.FavoriteToggleTask;
import app.livechannel.MovieCloseAction;
import app.livechannel.MovieMobileListener;
import app.livechannel.ViewClickListener;
import app.sheet.TaggedRunnable;
import app.ui.ConfirmDialog;
import app.util.TimeUtils;

import com.elsatec.player.R;
import com.elsatec.player.models.WordModels;

/**
 * Movie player (phone): plays the extra "url" from the extra "position" (milliseconds), as MovieInfoActivity
 * hands them to the TV player. A failed stream is retried from where it stood (MovieMobileListener); back
 * asks before leaving (MovieCloseAction), and leaving saves the position of the movie named in "name"
 * (TMDB id in "tmdb_id") among the recent ones. A tap shows the controls (ViewClickListener kind 2).
 */
public class MovieMobilePlayer extends AppCompatActivity implements JsonCallback {
    public ExoPlayer player;
    public PlayerView playerView;
    public TextView elapsedText, durationText, titleText;
    public SeekBar seekBar;
    // The controls, read as controlsLayout and controlsView; controlsFocusView takes the focus when they show.
    public View controlsLayout, controlsView, controlsFocusView;
    public DialogFragment exitDialog;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable progressRunnable, hideControlsRunnable;
    public int retryCount, selectedTrackIndex;
    public String streamUrl, videoResolution, movieName, tmdbId;
    // Where the movie stands, kept when a player is released so that a retry goes on from there.
    public long position;
    public AccountManager preferenceHelper;
    // The labels, read as texts and wordsModel.
    public WordModels texts, wordsModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_mobile_player);
        preferenceHelper = new AccountManager(this);
        texts = wordsModel = AccountStore.getWordModels(this);
        playerView = findViewById(R.id.player_view);
        controlsLayout = controlsView = findViewById(R.id.mobile_player_controls);
        titleText = findViewById(R.id.mobile_player_title);
        controlsFocusView = titleText;
        seekBar = findViewById(R.id.seek_bar);
        elapsedText = findViewById(R.id.elapsed_text);
        durationText = findViewById(R.id.duration_text);
        playerView.setOnClickListener(new ViewClickListener(2, this));

        movieName = getIntent().getStringExtra("name");
        tmdbId = getIntent().getStringExtra("tmdb_id");
        titleText.setText(movieName);
        hideControlsRunnable = () -> controlsLayout.setVisibility(View.GONE);
        progressRunnable = new TaggedRunnable(8, this);
        startPlayer(getIntent().getLongExtra("position", 0), getIntent().getStringExtra("url"));
        handler.post(progressRunnable);
        showControls();
    }

    /** Plays the URL from the position (milliseconds). */
    public void startPlayer(long position, String url) {
        streamUrl = url;
        this.position = position;
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new MovieMobileListener(this));
        player.addAnalyticsListener(new ActivityPlayerListener(this, 5));
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(url), this.position);
        player.prepare();
        player.play();
    }

    /** Releases the player, keeping where the movie stands. */
    public void releasePlayer() {
        if (player != null) {
            position = player.getCurrentPosition();
            player.release();
            player = null;
        }
    }

    /** Saves where the movie stands among the recent movies (FavoriteToggleTask mode 2 keeps the list). */
    public void savePosition() {
        if (player != null) position = player.getCurrentPosition();
        long duration = player != null ? player.getDuration() : 0;
        ChannelRepository.getInstance().updateRecord(movieName, tmdbId, true, position, TimeUtils.percent(position, duration), new FavoriteToggleTask(this, 2));
    }

    public void showControls() {
        controlsLayout.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideControlsRunnable);
        scheduleHideControls();
    }

    public void scheduleHideControls() {
        handler.postDelayed(hideControlsRunnable, 5000);
    }

    /** Back asks before leaving: yes saves the position and closes, no shows the controls again. */
    @Override
    public void onBackPressed() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.exit) + "?", movieName, texts.getStr_yes(), texts.getNo());
        dialog.listener = new MovieCloseAction(this, 0);
        exitDialog = dialog;
        dialog.show(getSupportFragmentManager(), "fragment_exit");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            handler.removeCallbacks(progressRunnable);
            handler.removeCallbacks(hideControlsRunnable);
            releasePlayer();
        }
    }

    public void selectTrack(MappingTrackSelector.MappedTrackInfo tracks, int groupIndex, int trackIndex) {
    }

    /** The subtitle service's answer to the request SubtitleSelectionListener sends. */
    @Override
    public void onResult(JSONObject response, int requestCode) {
    }

    /** Plays track trackIndex of group groupIndex of trackGroups (PlayerSelectionListener, SubtitleSelectionListener); no group lets the player choose again. */
    public void selectTrack(androidx.media3.exoplayer.source.TrackGroupArray trackGroups, int groupIndex, int trackIndex) {
        if (player == null) return;
        androidx.media3.common.TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();
        if (trackGroups == null || groupIndex < 0) builder.clearOverrides();
        else builder.setOverrideForType(new androidx.media3.common.TrackSelectionOverride(trackGroups.get(groupIndex), trackIndex));
        player.setTrackSelectionParameters(builder.build());
    }
}
