package com.elsatec.player.activities.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import org.json.JSONObject;

import app.account.AccountManager;
import app.callbacks.ActivityPlayerListener;
import app.dispatch.JsonCallback;
import app.dispatch.SubtitleService;
import app.livechannel.ChannelRepository;
import app.livechannel.FavoriteToggleTask;
import app.livechannel.MovieCloseAction;
import app.livechannel.MovieMobileListener;
import app.livechannel.ViewClickListener;
import app.sheet.TaggedRunnable;
import app.util.TimeUtils;

import com.elsatec.player.R;
import com.elsatec.player.activities.MoviePlayerActivity;

/**
 * Movie player (phone): plays the extra "url" from the extra "position" (milliseconds), as MovieInfoActivity
 * hands them to the TV player. A failed stream is retried from where it stood (MovieMobileListener); back
 * asks before leaving (MovieCloseAction), and leaving saves the position of the movie named in "name"
 * (TMDB id in "tmdb_id") among the recent ones. A tap shows the controls (ViewClickListener kind 2). The audio
 * button chooses the audio track (PlayerSelectionListener 2); the favourite one adds or removes the movie
 * from the favourites (FavoriteToggleTask 1 or 0 keeps them and says so); the subtitle one lists the movie's
 * subtitles from the subtitle service (SubtitleSelectionListener 2) and shows the chosen one with the stream.
 */
public class MovieMobilePlayer extends PhonePlayerScreen implements JsonCallback {
    public DialogFragment exitDialog;
    public int selectedTrackIndex;
    public String videoResolution, movieName, tmdbId;
    // Where the movie stands, kept when a player is released so that a retry goes on from there.
    public long position;
    public AccountManager preferenceHelper;
    /** The subtitle chosen for the movie, shown with the stream. */
    public MediaItem.SubtitleConfiguration subtitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpPlayerScreen();
        preferenceHelper = new AccountManager(this);
        playerView.setOnClickListener(new ViewClickListener(2, this));
        // The movie's buttons, hidden on the series player that shares the layout.
        Button audioButton = findViewById(R.id.mobile_player_audio), favoriteButton = findViewById(R.id.mobile_player_favorite);
        audioButton.setVisibility(View.VISIBLE);
        audioButton.setText(texts.getAudio_track());
        audioButton.setOnClickListener(v -> MoviePlayerActivity.chooseAudioTrack(this, player, texts, selectedTrackIndex, 2));
        favoriteButton.setVisibility(View.VISIBLE);
        favoriteButton.setText(texts.getFavorite());
        favoriteButton.setOnClickListener(v -> {
            boolean favorite = !ChannelRepository.getInstance().findMovieByName(movieName).isIs_favorite();
            ChannelRepository.getInstance().setMovieFavorite(movieName, favorite, new FavoriteToggleTask(this, favorite ? 1 : 0));
        });
        Button subtitleButton = findViewById(R.id.mobile_player_subtitle);
        subtitleButton.setVisibility(View.VISIBLE);
        subtitleButton.setText(texts.getSubtitle());
        subtitleButton.setOnClickListener(v -> SubtitleService.search(this, movieName, selectedTrackIndex, 2));

        movieName = getIntent().getStringExtra("name");
        tmdbId = getIntent().getStringExtra("tmdb_id");
        titleText.setText(movieName);
        progressRunnable = new TaggedRunnable(8, this);
        startPlayer(getIntent().getLongExtra("position", 0), getIntent().getStringExtra("url"));
        handler.post(progressRunnable);
        showControls();
    }

    /** Plays the URL from the position (milliseconds). */
    public void startPlayer(long position, String url) {
        streamUrl = url;
        this.position = position;
        player = PhonePlayer.start(this, playerView, new MovieMobileListener(this), url, position);
        player.addAnalyticsListener(new ActivityPlayerListener(this, 5));
        if (subtitle != null) {
            player.setMediaItem(SubtitleService.item(url, subtitle), position);
            player.prepare();
        }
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
        scheduleHideControls();
    }

    /** Back asks before leaving: yes saves the position and closes, no shows the controls again. */
    @Override
    public void onBackPressed() {
        exitDialog = askToLeave(new MovieCloseAction(this, 0));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void selectTrack(MappingTrackSelector.MappedTrackInfo tracks, int groupIndex, int trackIndex) {
    }

    /** The subtitle service's answer to the request SubtitleSelectionListener sends. */
    @Override
    public void onResult(JSONObject response, int requestCode) {
        subtitle = SubtitleService.show(this, player, streamUrl, response, subtitle);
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
