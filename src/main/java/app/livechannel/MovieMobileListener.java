package app.livechannel;

import app.ui.NextEpisodeDialogFragment;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.elsatec.player.activities.mobile.MovieMobilePlayer;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.helpers.FragmentTransactionHelper;

public final class MovieMobileListener implements Player.Listener {
    // The callbacks the movie player (phone) does not use are Player.Listener's defaults (the first
    // commit's forwards to them are in library-copies/app/livechannel/MovieMobileListener.java).
    public final MovieMobilePlayer player;

    public MovieMobileListener(MovieMobilePlayer movieMobilePlayer) {
        this.player = movieMobilePlayer;
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        MovieMobilePlayer movieMobilePlayer = this.player;
        if (i == 4) {
            movieMobilePlayer.releasePlayer();
            movieMobilePlayer.startPlayer(0L, movieMobilePlayer.streamUrl);
            return;
        }
        if (i == 3) {
            movieMobilePlayer.retryCount = 0;
            return;
        }
        if (i == 2 && movieMobilePlayer.controlsLayout.getVisibility() == 0) {
            movieMobilePlayer.handler.removeCallbacks(movieMobilePlayer.hideControlsRunnable);
            movieMobilePlayer.scheduleHideControls();
        }
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        int i = playbackException.errorCode;
        final MovieMobilePlayer movieMobilePlayer = this.player;
        // 1002: playback fell behind the live window
        if (i == 1002) {
            movieMobilePlayer.releasePlayer();
            movieMobilePlayer.startPlayer(0L, movieMobilePlayer.streamUrl);
        } else {
            if (movieMobilePlayer.retryCount > 3) {
                movieMobilePlayer.releasePlayer();
                FragmentManager fragmentManager = movieMobilePlayer.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment existing = fragmentManager.findFragmentByTag("fragment_error");
                if (existing != null) {
                    FragmentTransactionHelper.removeFragment(transaction, existing, false);
                    return;
                }
                NextEpisodeDialogFragment dialog = NextEpisodeDialogFragment.newInstance(movieMobilePlayer.texts.getPlay_back_error(), movieMobilePlayer.texts.getPlay_back_error_description(), true);
                dialog.listener = new MovieCloseAction(movieMobilePlayer, 1);
                dialog.show(fragmentManager, "fragment_error");
                return;
            }
            movieMobilePlayer.retryCount++;
            movieMobilePlayer.releasePlayer();
            movieMobilePlayer.startPlayer(movieMobilePlayer.position, movieMobilePlayer.streamUrl);
        }
    }
}
