package com.elsatec.player.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerView;

import org.json.JSONObject;

import app.account.AccountManager;
import app.account.AccountStore;
import app.callbacks.ActivityPlayerListener;
import app.callbacks.AspectRatioListener;
import app.callbacks.ControlsHideRunnable;
import app.callbacks.PlaybackListener;
import app.callbacks.PlayerExitListener;
import app.callbacks.PlayerSelectionListener;
import app.dispatch.JsonCallback;
import app.dispatch.SubtitleService;
import app.livechannel.ChannelRepository;
import app.media.AppInitializer;
import app.sheet.TaggedRunnable;
import app.ui.ConfirmDialog;
import app.ui.IndexListener;
import app.ui.ResolutionFragment;
import app.ui.SubtitleListFragment;
import app.util.TimeUtils;

import com.elsatec.player.R;
import com.elsatec.player.models.WordModels;

import java.util.ArrayList;

/**
 * Movie player (TV): plays the extra "url" from the extra "position" (milliseconds); leaving saves
 * where the movie stood (the resume position of the movie named in "name", TMDB id in "tmdb_id").
 * BACK asks before leaving; the controls show progress, play/pause, audio track, subtitle and aspect.
 */
public class MoviePlayerActivity extends AppCompatActivity implements JsonCallback, View.OnClickListener {
    public ExoPlayer player;
    public PlayerView playerView;
    public AspectRatioFrameLayout aspectRatioView;
    public TextView elapsedText, durationText, aspectLabel, titleText;
    public SeekBar seekBar;
    public View controlsView, progressView, messageView;
    public Button playPauseButton, audioButton, subtitleButton, aspectButton;
    public DialogFragment exitDialog;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable progressRunnable, controlsHideRunnable, aspectHideRunnable;
    public int aspectIndex, aspectCountdown, controlsCountdown, retryCount, selectedTrackIndex;
    public String streamUrl, videoResolution, movieName, tmdbId;
    public AccountManager sessionStore;
    public WordModels strings;
    /** The subtitle chosen from the subtitle service, shown with the stream. */
    public MediaItem.SubtitleConfiguration subtitle;
    /** Where the player stood when the screen stopped (onRestart plays on from there); -1: none played. */
    public long restartPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_player);
        sessionStore = new AccountManager(this);
        strings = AccountStore.getWordModels(this);
        playerView = findViewById(R.id.player_view);
        styleSubtitles(sessionStore, playerView);
        aspectRatioView = playerView.findViewById(androidx.media3.ui.R.id.exo_content_frame);
        progressView = findViewById(R.id.movie_loading);
        messageView = findViewById(R.id.movie_message);
        aspectLabel = findViewById(R.id.movie_aspect_label);
        controlsView = findViewById(R.id.movie_controls);
        titleText = findViewById(R.id.movie_title);
        seekBar = findViewById(R.id.seek_bar);
        elapsedText = findViewById(R.id.elapsed_text);
        durationText = findViewById(R.id.duration_text);
        playPauseButton = findViewById(R.id.movie_play_pause);
        audioButton = findViewById(R.id.movie_audio);
        subtitleButton = findViewById(R.id.movie_subtitle);
        aspectButton = findViewById(R.id.movie_aspect);
        audioButton.setText(strings.getAudio_track());
        subtitleButton.setText(strings.getSubtitle());
        playPauseButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        subtitleButton.setOnClickListener(this);
        aspectButton.setOnClickListener(this);

        movieName = getIntent().getStringExtra("name");
        tmdbId = getIntent().getStringExtra("tmdb_id");
        titleText.setText(movieName);
        controlsHideRunnable = new ControlsHideRunnable(this, 0);
        aspectHideRunnable = new ControlsHideRunnable(this, 1);
        progressRunnable = new TaggedRunnable(5, this);
        startPlayback(getIntent().getLongExtra("position", 0), getIntent().getStringExtra("url"));
        handler.post(progressRunnable);
        showControls();
    }

    public void startPlayback(long position, String url) {
        streamUrl = url;
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new PlaybackListener(this));
        player.addAnalyticsListener(new ActivityPlayerListener(this, 2));
        playerView.setPlayer(player);
        player.setMediaItem(SubtitleService.item(url, subtitle), position);
        player.prepare();
        player.play();
    }

    /** Saves where the movie stands (position, progress, recent) and releases the player. */
    public void releasePlayer() {
        if (player != null) {
            long position = player.getCurrentPosition();
            ChannelRepository.getInstance().updateRecord(movieName, tmdbId, true, position,
                    TimeUtils.percent(position, player.getDuration()), new AspectRatioListener(this, 1));
            player.release();
            player = null;
        }
    }

    public void showControls() {
        controlsView.setVisibility(View.VISIBLE);
        handler.removeCallbacks(controlsHideRunnable);
        controlsCountdown = 5;
        handler.post(controlsHideRunnable);
    }

    public void hideControls() {
        controlsView.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                showExitDialog();
                return true;
            }
            if (controlsView.getVisibility() != View.VISIBLE) {
                showControls();
                playPauseButton.requestFocus();
                return true;
            }
            showControls();
        }
        return super.dispatchKeyEvent(event);
    }

    /** Asks before leaving: yes saves the position and closes, no shows the controls again. */
    public final void showExitDialog() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.exit) + "?", movieName, strings.getStr_yes(), strings.getNo());
        dialog.listener = new PlayerExitListener(this, 0);
        exitDialog = dialog;
        dialog.show(getSupportFragmentManager(), "fragment_exit");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.movie_play_pause) {
            if (player != null) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
                playPauseButton.setText(player.getPlayWhenReady() ? R.string.movie_pause : R.string.movie_play);
            }
        } else if (id == R.id.movie_audio) {
            chooseAudioTrack(this, player, strings, selectedTrackIndex, 0);
        } else if (id == R.id.movie_subtitle) {
            SubtitleService.search(this, movieName, selectedTrackIndex, 0);
        } else if (id == R.id.movie_aspect) {
            chooseAspect(this, aspectIndex, new AspectRatioListener(this, 0));
        }
    }

    /** The subtitle style of Settings (text and background colours, size) on the subtitle view of the movie and episode players (TV and phone), as LiveActivity sets its own. */
    public static void styleSubtitles(AccountManager settings, PlayerView playerView) {
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_PT, settings.getSubtitleSize());
        playerView.getSubtitleView().setStyle(new CaptionStyleCompat(Color.parseColor(settings.getSubtitleTextColor()), Color.parseColor(settings.getSubtitleBackgroundColor()), 0, 0, 0, null));
    }

    /** The aspect button of the players (this one and the episode player): the aspects to choose from, answered to listener. */
    public static void chooseAspect(AppCompatActivity activity, int selectedIndex, IndexListener listener) {
        ResolutionFragment aspect = new ResolutionFragment();
        aspect.activity = activity;
        aspect.options = new ArrayList(AppInitializer.getAspectLabels());
        aspect.selectedIndex = selectedIndex;
        aspect.listener = listener;
        aspect.show(activity.getSupportFragmentManager(), "fragment_aspect");
    }

    /**
     * The audio button of the players (this one, the episode player and the phone's movie player): the
     * stream's audio tracks to choose from (PlayerSelectionListener of the player's kind), or a toast when none is known.
     */
    public static void chooseAudioTrack(AppCompatActivity activity, ExoPlayer player, WordModels strings, int selectedIndex, int kind) {
        TrackGroupArray groups = getTrackGroups(player, C.TRACK_TYPE_AUDIO);
        if (groups == null || groups.length == 0) {
            Toast.makeText(activity, strings.getNo_audio(), Toast.LENGTH_SHORT).show();
            return;
        }
        // One row a track, then one that lets the player choose.
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < groups.length; i++) {
            for (int j = 0; j < groups.get(i).length; j++) {
                Format format = groups.get(i).getFormat(j);
                labels.add(format.label != null ? format.label : format.language != null ? format.language : String.valueOf(labels.size() + 1));
            }
        }
        labels.add(strings.getString_default());
        SubtitleListFragment.newInstance(activity, labels, selectedIndex, new PlayerSelectionListener(activity, labels, groups, kind))
                .show(activity.getSupportFragmentManager(), "fragment_audio");
    }

    /** The tracks of the given type in the player's stream (its DefaultTrackSelector's), or null before they are known. */
    public static TrackGroupArray getTrackGroups(ExoPlayer player, int trackType) {
        MappingTrackSelector.MappedTrackInfo info = player == null ? null : ((MappingTrackSelector) player.getTrackSelector()).getCurrentMappedTrackInfo();
        if (info != null) {
            for (int i = 0; i < info.getRendererCount(); i++) {
                if (info.getRendererType(i) == trackType) {
                    return info.getTrackGroups(i);
                }
            }
        }
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            handler.removeCallbacks(progressRunnable);
            handler.removeCallbacks(controlsHideRunnable);
            handler.removeCallbacks(aspectHideRunnable);
        }
        restartPosition = player != null ? player.getCurrentPosition() : -1;
        releasePlayer();
    }

    /** Back from another app: the player that the screen released when it stopped goes on from where it stood. */
    @Override
    public void onRestart() {
        super.onRestart();
        if (restartPosition >= 0) startPlayback(restartPosition, streamUrl);
    }

    /** The answer to the subtitle content request that SubtitleSelectionListener sends: the chosen subtitle, shown with the stream. */
    @Override
    public void onResult(JSONObject response, int requestCode) {
        subtitle = SubtitleService.show(this, player, streamUrl, response, subtitle);
    }

    /** Plays track trackIndex of group groupIndex of trackGroups (PlayerSelectionListener, SubtitleSelectionListener); no group lets the player choose again. */
    public void selectTrack(TrackGroupArray trackGroups, int groupIndex, int trackIndex) {
        if (player == null) return;
        androidx.media3.common.TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();
        if (trackGroups == null || groupIndex < 0) builder.clearOverrides();
        else builder.setOverrideForType(new androidx.media3.common.TrackSelectionOverride(trackGroups.get(groupIndex), trackIndex));
        player.setTrackSelectionParameters(builder.build());
    }
}
