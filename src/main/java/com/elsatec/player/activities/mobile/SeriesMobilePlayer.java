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

import com.elsatec.player.models.EpisodeModel;
import com.elsatec.player.models.WordModels;

import java.util.ArrayList;
import java.util.List;

/** Episode player (phone). Only the members its listeners use; the screen comes with the series issue. */
public class SeriesMobilePlayer extends AppCompatActivity {
    public ExoPlayer player;
    public TextView elapsedText, durationText;
    public SeekBar seekBar;
    public View controlsLayout, defaultFocusView;
    public DialogFragment episodesDialog, resumeDialog, exitDialog;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable progressRunnable, hideControlsRunnable;
    public int retryCount, episodeIndex;
    public List<EpisodeModel> episodes = new ArrayList<>();
    public String streamUrl, positionKey;
    public long resumePosition;
    public WordModels texts;

    public void playEpisode(int index) {
    }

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

    /** The saved resume position under the given preference key. */
    public long v(String key) {
        return 0;
    }

    public void scheduleHideControls() {
    }
}
