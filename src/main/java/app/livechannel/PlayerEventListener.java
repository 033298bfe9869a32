/*
 * Keeps the live stream running by replaying activity.streamSource through releasePlayer then
 * playStream whenever playback ends or fails. retryCount, shared with the activity across calls,
 * is the failure budget.
 */
package app.livechannel;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.elsatec.player.activities.mobile.LiveChannelMobileActivity;

/**
 * Player error/playback state listener for LiveChannelMobileActivity.
 * Restarts the stream when it ends or fails; after more than three failed retries
 * the error view is shown instead.
 */
public final class PlayerEventListener implements Player.Listener {

    public final LiveChannelMobileActivity activity;

    public PlayerEventListener(LiveChannelMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            activity.releasePlayer();
            activity.playStream(activity.streamSource);
        } else if (playbackState == Player.STATE_READY) {
            // Reaching READY clears retryCount, so the limit counts consecutive failures only.
            activity.retryCount = 0;
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Falling behind the live window replays at once and does not count toward retryCount.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            activity.releasePlayer();
            activity.playStream(activity.streamSource);
        } else {
            // Starting from 0, errors retry at counts 0 to 3, which is four retries; the fifth
            // consecutive error sees 4, shows errorLayout and stops retrying.
            if (activity.retryCount > 3) {
                activity.releasePlayer();
                activity.errorLayout.setVisibility(View.VISIBLE);
            } else {
                activity.retryCount++;
                activity.releasePlayer();
                activity.playStream(activity.streamSource);
            }
        }
    }
}
