package com.elsatec.player.activities;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import org.json.JSONObject;

import app.account.AccountManager;
import app.dispatch.JsonCallback;

import com.elsatec.player.models.EpisodeModel;
import com.elsatec.player.models.WordModels;

import java.util.ArrayList;
import java.util.List;

/** Episode player (TV). Only the members its listeners use; the screen comes with the series issue. */
public class SeriesPlayerActivity extends AppCompatActivity implements JsonCallback {
    public ExoPlayer player;
    public PlayerView playerView;
    public AspectRatioFrameLayout aspectFrame;
    public TextView elapsedText, durationText, infoText;
    public SeekBar seekBar;
    public View controlsView, progressView, messageView, episodePanel;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable progressRunnable, hideControlsRunnable, infoRunnable;
    public int aspectIndex, infoMode, retryCount, selectedTrackIndex, episodeIndex, focusedEpisode;
    public List<EpisodeModel> episodes = new ArrayList<>();
    public String streamUrl, episodeId;
    public long resumePosition;
    public AccountManager sessionStore;
    public WordModels labels;

    public void playEpisode(int index) {
    }

    public void startPlayback(long position, String url) {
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

    public long getSavedPosition(String episodeId) {
        return 0;
    }

    public void showControls() {
        controlsView.setVisibility(View.VISIBLE);
    }

    public void updateControls(boolean visible) {
        controlsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void restartHideTimer() {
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
