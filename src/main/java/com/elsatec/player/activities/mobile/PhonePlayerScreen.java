package com.elsatec.player.activities.mobile;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.account.AccountManager;
import app.account.AccountStore;
import app.ui.ConfirmDialog;
import app.ui.ConfirmDialogListener;

import com.elsatec.player.R;
import com.elsatec.player.activities.MoviePlayerActivity;
import com.elsatec.player.models.WordModels;

/**
 * What the phone's movie and episode players (MovieMobilePlayer, SeriesMobilePlayer) share: the player
 * with the controls over it (title, progress, which TaggedRunnable's progress tick fills) that hide after
 * a while, and the question before leaving.
 */
public abstract class PhonePlayerScreen extends AppCompatActivity {
    public ExoPlayer player;
    public PlayerView playerView;
    public TextView elapsedText, durationText, titleText;
    public SeekBar seekBar;
    public View controlsLayout;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable progressRunnable, hideControlsRunnable;
    public int retryCount;
    public String streamUrl;
    public WordModels texts;
    /** Where the player stood when the screen stopped (onRestart plays on from there); -1: none played. */
    public long restartPosition = -1;

    final void setUpPlayerScreen() {
        setContentView(R.layout.activity_movie_mobile_player);
        texts = AccountStore.getWordModels(this);
        playerView = findViewById(R.id.player_view);
        MoviePlayerActivity.styleSubtitles(new AccountManager(this), playerView);
        controlsLayout = findViewById(R.id.mobile_player_controls);
        titleText = findViewById(R.id.mobile_player_title);
        seekBar = findViewById(R.id.seek_bar);
        elapsedText = findViewById(R.id.elapsed_text);
        durationText = findViewById(R.id.duration_text);
        hideControlsRunnable = () -> controlsLayout.setVisibility(View.GONE);
    }

    /** Hides the controls five seconds from now. */
    public void scheduleHideControls() {
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 5000);
    }

    /** Asks before leaving what plays under the title; the answer goes to the listener. */
    final ConfirmDialog askToLeave(ConfirmDialogListener listener) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.exit) + "?", titleText.getText().toString(), texts.getStr_yes(), texts.getNo());
        dialog.listener = listener;
        dialog.show(getSupportFragmentManager(), "fragment_exit");
        return dialog;
    }

    /** Plays the URL from the position (milliseconds). */
    public abstract void startPlayer(long position, String url);

    /** Releases the player, keeping where the stream stood. */
    public abstract void releasePlayer();

    @Override
    public void onStop() {
        super.onStop();
        restartPosition = player != null ? player.getCurrentPosition() : -1;
        releasePlayer();
    }

    /** Back from another app: the player that the screen released when it stopped goes on from where it stood. */
    @Override
    public void onRestart() {
        super.onRestart();
        if (restartPosition >= 0) startPlayer(restartPosition, streamUrl);
    }
}
