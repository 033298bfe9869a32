/*
 * Reacts to player state changes and errors during episode playback, steering SeriesPlayerActivity
 * through its public fields. A ready state clears the retry counter and hides progress and
 * messages. An ended state moves on to the next episode if one remains. Other errors retry from
 * the current position up to a limit and then show an error dialog, while a behind-live-window
 * error restarts from the saved position.
 */
package app.callbacks;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.elsatec.player.activities.SeriesPlayerActivity;

import app.ui.NextEpisodeDialogFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.helpers.FragmentTransactionHelper;

public final class SeriesPlayerListener implements Player.Listener {
    // The callbacks the episode player does not use are Player.Listener's defaults (forwards to them are kept in
    // library-copies/app/callbacks/SeriesPlayerListener.java).
    public final SeriesPlayerActivity activity;

    public SeriesPlayerListener(SeriesPlayerActivity seriesPlayerActivity) {
        this.activity = seriesPlayerActivity;
    }

    // 4 = ended, 3 = ready, 2 = buffering
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        SeriesPlayerActivity seriesPlayerActivity = this.activity;
        if (playbackState != Player.STATE_ENDED) {
            if (playbackState == Player.STATE_READY) {
                // Resetting here makes the retry limit count only failures with no successful
                // ready state in between.
                seriesPlayerActivity.retryCount = 0;
                seriesPlayerActivity.progressView.setVisibility(View.GONE);
                seriesPlayerActivity.messageView.setVisibility(View.GONE);
                return;
            } else {
                // Buffering keeps the controls on screen only if they are already visible, by
                // cancelling the pending hide and showing them again.
                if (playbackState == Player.STATE_BUFFERING && seriesPlayerActivity.controlsView.getVisibility() == View.VISIBLE) {
                    seriesPlayerActivity.handler.removeCallbacks(seriesPlayerActivity.hideControlsRunnable);
                    seriesPlayerActivity.showControls();
                    return;
                }
                return;
            }
        }
        seriesPlayerActivity.releasePlayer();
        // After the last episode playback stops with nothing queued; otherwise the index advances
        // and that episode plays.
        if (seriesPlayerActivity.episodeIndex < seriesPlayerActivity.episodes.size() - 1) {
            seriesPlayerActivity.episodeIndex++;
            seriesPlayerActivity.releasePlayer();
            seriesPlayerActivity.playEpisode(seriesPlayerActivity.episodeIndex);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        int errorCode = playbackException.errorCode;
        SeriesPlayerActivity seriesPlayerActivity = this.activity;
        // 1002: behind the live window, restart from the saved position
        if (errorCode != PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            int retryCount = seriesPlayerActivity.retryCount;
            // Retries while the counter is at most 3. Starting from 0, that gives four restarts
            // (at 0, 1, 2 and 3), and the fifth error in a row, with the counter at 4, reaches the
            // dialog.
            if (retryCount <= 3) {
                seriesPlayerActivity.retryCount = retryCount + 1;
                // The position is read before releasePlayer so the restart resumes where playback
                // failed.
                seriesPlayerActivity.resumePosition = seriesPlayerActivity.player.getCurrentPosition();
                seriesPlayerActivity.releasePlayer();
                seriesPlayerActivity.startPlayback(seriesPlayerActivity.resumePosition, seriesPlayerActivity.streamUrl);
                return;
            }
            seriesPlayerActivity.releasePlayer();
            FragmentManager fragmentManager = seriesPlayerActivity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag("fragment_error");
            // If an error dialog is already attached, it is handed to
            // FragmentTransactionHelper.removeFragment, and no new dialog is shown for this error.
            if (fragment != null) {
                FragmentTransactionHelper.removeFragment(transaction, fragment, false);
                return;
            }
            NextEpisodeDialogFragment dialog = NextEpisodeDialogFragment.newInstance(seriesPlayerActivity.labels.getPlay_back_error(), seriesPlayerActivity.labels.getPlay_back_error_description(), false);
            // A SeriesPlayerCallback of type 2 receives the dialog's action.
            dialog.listener = new SeriesPlayerCallback(seriesPlayerActivity, 2);
            dialog.show(fragmentManager, "fragment_error");
            return;
        }
        seriesPlayerActivity.messageView.setVisibility(View.GONE);
        seriesPlayerActivity.progressView.setVisibility(View.GONE);
        seriesPlayerActivity.releasePlayer();
        // Uses the position stored for this episode rather than the player's current one, and
        // leaves retryCount unchanged.
        seriesPlayerActivity.resumePosition = seriesPlayerActivity.getSavedPosition(seriesPlayerActivity.episodeId);
        seriesPlayerActivity.startPlayback(seriesPlayerActivity.resumePosition, seriesPlayerActivity.streamUrl);
    }
}
