package com.elsatec.player.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.callbacks.ClockTickRunnable;
import app.sheet.TaggedRunnable;

import com.elsatec.player.R;

/** Plays an archived (catch-up) programme: the URL comes in the extra "url", its title in "title". */
public class CatchUpPlayerActivity extends AppCompatActivity {
    public ExoPlayer player;
    public PlayerView playerView;
    public View overlay;
    public TextView titleText, elapsedText, durationText;
    public SeekBar seekBar;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable hideRunnable, progressRunnable;
    public int remainingSeconds;
    /** Where the player stood when the screen stopped (onRestart plays on from there); -1: none played. */
    public long restartPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catch_up_player);
        playerView = findViewById(R.id.player_view);
        overlay = findViewById(R.id.controls_overlay);
        titleText = findViewById(R.id.title_text);
        elapsedText = findViewById(R.id.elapsed_text);
        durationText = findViewById(R.id.duration_text);
        seekBar = findViewById(R.id.seek_bar);
        titleText.setText(getIntent().getStringExtra("title"));

        play(0);

        remainingSeconds = 5;
        hideRunnable = new ClockTickRunnable(this, 2);
        hideRunnable.run();
        progressRunnable = new TaggedRunnable(4, this);
        handler.post(progressRunnable);
    }

    /** Plays the programme's URL from the position (milliseconds). */
    public void play(long position) {
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(getIntent().getStringExtra("url"))), position);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            handler.removeCallbacks(hideRunnable);
            handler.removeCallbacks(progressRunnable);
        }
        restartPosition = player != null ? player.getCurrentPosition() : -1;
        if (player != null) player.release();
        player = null;
    }

    /** Back from another app: the player that the screen released when it stopped goes on from where it stood. */
    @Override
    public void onRestart() {
        super.onRestart();
        if (restartPosition >= 0) play(restartPosition);
    }
}
