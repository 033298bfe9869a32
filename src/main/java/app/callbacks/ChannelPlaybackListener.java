/*
 * Reacts to player events on the live channel screen by stopping and replaying the activity's
 * streamUrl. It does this when the stream ends, when it falls behind the live window, or after an
 * error, up to a retry limit held in the activity's retryCount. Reaching the ready state resets
 * that count, so the limit applies only to consecutive failures.
 */
package app.callbacks;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.elsatec.player.activities.LiveChannelActivity;

public final class ChannelPlaybackListener implements Player.Listener {
    public final LiveChannelActivity activity;

    public ChannelPlaybackListener(LiveChannelActivity liveChannelActivity) {
        this.activity = liveChannelActivity;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        LiveChannelActivity activity = this.activity;
        // Stream ended: restart it; once ready, reset the retry counter.
        if (playbackState == Player.STATE_ENDED) {
            activity.stopPlayer();
            activity.playUrl(activity.streamUrl);
        } else if (playbackState == Player.STATE_READY) {
            activity.retryCount = 0;
        }
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        int errorCode = playbackException.errorCode;
        LiveChannelActivity activity = this.activity;
        // Behind the live window: restart without counting a retry.
        if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            activity.stopPlayer();
            activity.playUrl(activity.streamUrl);
            return;
        }
        int retryCount = activity.retryCount;
        // Counts 0 to 3 each retry and raise the count, so four retries happen and the fifth
        // consecutive error stops the player and shows the no-signal image.
        if (retryCount > 3) {
            activity.stopPlayer();
            activity.noSignalImage.setVisibility(View.VISIBLE);
        } else {
            activity.retryCount = retryCount + 1;
            activity.stopPlayer();
            activity.playUrl(activity.streamUrl);
        }
    }
}
