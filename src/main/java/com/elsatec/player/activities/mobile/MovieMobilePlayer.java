package com.elsatec.player.activities.mobile;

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

import org.json.JSONObject;

import app.account.AccountManager;
import app.dispatch.JsonCallback;

import com.elsatec.player.models.WordModels;

/** Movie player (phone). Only the members its listeners use; the screen comes with the movies issue. */
public class MovieMobilePlayer extends AppCompatActivity implements JsonCallback {
    public ExoPlayer player;
    public TextView elapsedText, durationText;
    public SeekBar seekBar;
    public View controlsLayout, controlsFocusView;
    public DialogFragment exitDialog;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable progressRunnable, hideControlsRunnable;
    public int retryCount, selectedTrackIndex;
    public String streamUrl, videoResolution;
    public AccountManager preferenceHelper;
    public WordModels texts;

    public void startPlayer(long position, String url) {
        player = new ExoPlayer.Builder(this).build();
        player.setMediaItem(MediaItem.fromUri(url), position);
        player.prepare();
        player.play();
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void savePosition() {
    }

    public void showControls() {
        controlsLayout.setVisibility(View.VISIBLE);
    }

    public void scheduleHideControls() {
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

    // The controls view as ViewClickListener (kind 2) reads it, beside controlsLayout: the screen sets both to one view.
    public View controlsView;

    // The labels as FavoriteToggleTask reads them, beside texts: the screen sets both to one WordModels.
    public WordModels wordsModel;
}
