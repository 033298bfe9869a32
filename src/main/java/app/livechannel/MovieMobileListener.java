/*
 * Reacts to playback events of the phone movie player by restarting, retrying or giving up with an
 * error dialog. It keeps the MovieMobilePlayer passed in at construction and reads and writes its
 * retryCount, streamUrl, position and control views directly, so the retry state lives on the
 * player and not here. A READY state refills the retry budget that onPlayerError spends.
 */
package app.livechannel;

import app.ui.NextEpisodeDialogFragment;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.elsatec.player.activities.mobile.MovieMobilePlayer;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.helpers.FragmentTransactionHelper;

public final class MovieMobileListener implements Player.Listener {
    // The callbacks the movie player (phone) does not use are Player.Listener's defaults (forwards to them are kept in
    // library-copies/app/livechannel/MovieMobileListener.java).
    public final MovieMobilePlayer player;

    public MovieMobileListener(MovieMobilePlayer movieMobilePlayer) {
        this.player = movieMobilePlayer;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        MovieMobilePlayer movieMobilePlayer = this.player;
        // A finished movie is released and started again from position 0 on the same streamUrl, so
        // playback loops instead of closing.
        if (state == Player.STATE_ENDED) {
            movieMobilePlayer.releasePlayer();
            movieMobilePlayer.startPlayer(0L, movieMobilePlayer.streamUrl);
            return;
        }
        if (state == Player.STATE_READY) {
            // Reaching READY resets the error budget, so onPlayerError counts only the failures
            // since the last successful start.
            movieMobilePlayer.retryCount = 0;
            return;
        }
        // While buffering with the controls shown, the pending hideControlsRunnable is cancelled
        // and the hide is scheduled again, so the countdown starts over.
        if (state == Player.STATE_BUFFERING && movieMobilePlayer.controlsLayout.getVisibility() == View.VISIBLE) {
            movieMobilePlayer.handler.removeCallbacks(movieMobilePlayer.hideControlsRunnable);
            movieMobilePlayer.scheduleHideControls();
        }
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        int errorCode = playbackException.errorCode;
        final MovieMobilePlayer movieMobilePlayer = this.player;
        // 1002: playback fell behind the live window
        if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            movieMobilePlayer.releasePlayer();
            movieMobilePlayer.startPlayer(0L, movieMobilePlayer.streamUrl);
        } else {
            // With retryCount starting at 0, errors at counts 0 through 3 each restart playback;
            // the fifth error in a row sees 4 > 3 and gives up.
            if (movieMobilePlayer.retryCount > 3) {
                movieMobilePlayer.releasePlayer();
                FragmentManager fragmentManager = movieMobilePlayer.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment existing = fragmentManager.findFragmentByTag("fragment_error");
                // If a dialog tagged fragment_error already exists, it is handed to removeFragment
                // with the new transaction and no dialog is shown for this error.
                if (existing != null) {
                    FragmentTransactionHelper.removeFragment(transaction, existing, false);
                    return;
                }
                NextEpisodeDialogFragment dialog = NextEpisodeDialogFragment.newInstance(movieMobilePlayer.texts.getPlay_back_error(), movieMobilePlayer.texts.getPlay_back_error_description(), true);
                // The dialog's buttons go to a MovieCloseAction with action 1, bound to this
                // player.
                dialog.listener = new MovieCloseAction(movieMobilePlayer, 1);
                dialog.show(fragmentManager, "fragment_error");
                return;
            }
            // Otherwise the count is raised before playback restarts at the player's stored
            // position, not at 0.
            movieMobilePlayer.retryCount++;
            movieMobilePlayer.releasePlayer();
            movieMobilePlayer.startPlayer(movieMobilePlayer.position, movieMobilePlayer.streamUrl);
        }
    }
}
