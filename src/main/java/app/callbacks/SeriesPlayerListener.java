package app.callbacks;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.elsatec.player.activities.SeriesPlayerActivity;

import app.ui.NextEpisodeDialogFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.helpers.FragmentTransactionHelper;

public final class SeriesPlayerListener implements Player.Listener {
    // The callbacks the episode player does not use are Player.Listener's defaults (the first
    // commit's forwards to them are in library-copies/app/callbacks/SeriesPlayerListener.java).
    public final SeriesPlayerActivity activity;

    public SeriesPlayerListener(SeriesPlayerActivity seriesPlayerActivity) {
        this.activity = seriesPlayerActivity;
    }

    // 4 = ended, 3 = ready, 2 = buffering
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        SeriesPlayerActivity seriesPlayerActivity = this.activity;
        if (playbackState != 4) {
            if (playbackState == 3) {
                seriesPlayerActivity.retryCount = 0;
                seriesPlayerActivity.progressView.setVisibility(8);
                seriesPlayerActivity.messageView.setVisibility(8);
                return;
            } else {
                if (playbackState == 2 && seriesPlayerActivity.controlsView.getVisibility() == 0) {
                    seriesPlayerActivity.handler.removeCallbacks(seriesPlayerActivity.hideControlsRunnable);
                    seriesPlayerActivity.showControls();
                    return;
                }
                return;
            }
        }
        seriesPlayerActivity.releasePlayer();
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
        if (errorCode != 1002) {
            int retryCount = seriesPlayerActivity.retryCount;
            if (retryCount <= 3) {
                seriesPlayerActivity.retryCount = retryCount + 1;
                seriesPlayerActivity.resumePosition = seriesPlayerActivity.player.getCurrentPosition();
                seriesPlayerActivity.releasePlayer();
                seriesPlayerActivity.startPlayback(seriesPlayerActivity.resumePosition, seriesPlayerActivity.streamUrl);
                return;
            }
            seriesPlayerActivity.releasePlayer();
            FragmentManager fragmentManager = seriesPlayerActivity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag("fragment_error");
            if (fragment != null) {
                FragmentTransactionHelper.removeFragment(transaction, fragment, false);
                return;
            }
            NextEpisodeDialogFragment callbacks = NextEpisodeDialogFragment.newInstance(seriesPlayerActivity.labels.getPlay_back_error(), seriesPlayerActivity.labels.getPlay_back_error_description(), false);
            callbacks.listener = new SeriesPlayerCallback(seriesPlayerActivity, 2);
            callbacks.show(fragmentManager, "fragment_error");
            return;
        }
        seriesPlayerActivity.messageView.setVisibility(8);
        seriesPlayerActivity.progressView.setVisibility(8);
        seriesPlayerActivity.releasePlayer();
        seriesPlayerActivity.resumePosition = seriesPlayerActivity.getSavedPosition(seriesPlayerActivity.episodeId);
        seriesPlayerActivity.startPlayback(seriesPlayerActivity.resumePosition, seriesPlayerActivity.streamUrl);
    }
}
