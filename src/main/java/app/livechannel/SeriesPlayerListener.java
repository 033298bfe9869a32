/*
 * Reacts to the series player's playback events by moving to the next episode at the end,
 * resetting or spending a retry budget, and showing an error dialog once the retries run out.
 * State is read from and written to the SeriesMobilePlayer given at construction, including
 * retryCount, episodeIndex and resumePosition. The error dialog's buttons go to a
 * SeriesActionCallbacks with action 2, which finishes the activity or moves on one episode.
 */
package app.livechannel;

import android.view.View;

import app.ui.NextEpisodeDialogFragment;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.elsatec.player.activities.mobile.SeriesMobilePlayer;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.helpers.FragmentTransactionHelper;

public final class SeriesPlayerListener implements Player.Listener {
    // The callbacks the episode player (phone) does not use are Player.Listener's defaults (forwards to them are kept in
    // library-copies/app/livechannel/SeriesPlayerListener.java).
    public final SeriesMobilePlayer player;

    public SeriesPlayerListener(SeriesMobilePlayer seriesMobilePlayer) {
        this.player = seriesMobilePlayer;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        SeriesMobilePlayer seriesMobilePlayer = this.player;
        if (state != Player.STATE_ENDED) {
            if (state == Player.STATE_READY) {
                // READY clears the budget, so only failures since the last successful start count
                // toward the error dialog.
                seriesMobilePlayer.retryCount = 0;
                return;
            } else {
                // Other states, and buffering while the controls are hidden, do nothing; buffering
                // with visible controls cancels the pending hide and falls through to schedule it
                // again below.
                if (state != Player.STATE_BUFFERING || seriesMobilePlayer.controlsLayout.getVisibility() != View.VISIBLE) {
                    return;
                }
                seriesMobilePlayer.handler.removeCallbacks(seriesMobilePlayer.hideControlsRunnable);
            }
        } else {
            // At the end the player is released first; on the last episode (index 4 of 5, since 4
            // >= 5 - 1) it stays released and no next episode starts.
            seriesMobilePlayer.releasePlayer();
            int episodeIndex = seriesMobilePlayer.episodeIndex;
            if (episodeIndex >= seriesMobilePlayer.episodes.size() - 1) {
                return;
            }
            // Otherwise the index moves on and playEpisode starts that episode.
            seriesMobilePlayer.episodeIndex++;
            seriesMobilePlayer.releasePlayer();
            seriesMobilePlayer.playEpisode(seriesMobilePlayer.episodeIndex);
            return;
        }
        seriesMobilePlayer.scheduleHideControls();
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        int errorCode = playbackException.errorCode;
        SeriesMobilePlayer seriesMobilePlayer = this.player;
        // 1002: playback fell behind the live window
        if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            // Behind the live window, playback restarts at the position saved under positionKey,
            // which also becomes resumePosition for later retries.
            seriesMobilePlayer.releasePlayer();
            seriesMobilePlayer.resumePosition = seriesMobilePlayer.getSavedPosition(seriesMobilePlayer.positionKey);
            seriesMobilePlayer.startPlayer(seriesMobilePlayer.resumePosition, seriesMobilePlayer.streamUrl);
            return;
        }
        int retryCount = seriesMobilePlayer.retryCount;
        // Counts 0 through 3 each retry from resumePosition, so four restarts come before the
        // dialog on the fifth error in a row.
        if (retryCount <= 3) {
            seriesMobilePlayer.retryCount = retryCount + 1;
            seriesMobilePlayer.releasePlayer();
            seriesMobilePlayer.startPlayer(seriesMobilePlayer.resumePosition, seriesMobilePlayer.streamUrl);
            return;
        }
        seriesMobilePlayer.releasePlayer();
        FragmentManager fragmentManager = seriesMobilePlayer.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment existing = fragmentManager.findFragmentByTag("fragment_error");
        // An existing fragment_error dialog is passed to removeFragment and no new one is shown
        // for this error.
        if (existing != null) {
            FragmentTransactionHelper.removeFragment(transaction, existing, false);
            return;
        }
        NextEpisodeDialogFragment dialog = NextEpisodeDialogFragment.newInstance(seriesMobilePlayer.texts.getPlay_back_error(), seriesMobilePlayer.texts.getPlay_back_error_description(), false);
        dialog.listener = new SeriesActionCallbacks(seriesMobilePlayer, 2);
        dialog.show(fragmentManager, "fragment_error");
    }
}
