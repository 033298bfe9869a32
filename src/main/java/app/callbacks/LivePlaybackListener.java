/*
 * Listens to player events for the live screen and replays its streamUrl when playback ends or
 * fails. Falling behind the live window restarts without counting a retry. Other errors retry
 * until retryCount passes 3, then stop the player and show the no-signal image, and reaching the
 * ready state clears the count.
 */
package app.callbacks;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.elsatec.player.activities.LiveActivity;

public final class LivePlaybackListener implements Player.Listener {
    public final LiveActivity activity;

    public LivePlaybackListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        LiveActivity activity = this.activity;
        // Stream ended: restart it; once ready, reset the retry counter.
        if (playbackState == Player.STATE_ENDED) {
            activity.stopPlayer();
            activity.playUrl(activity.streamUrl);
            return;
        }
        if (playbackState == Player.STATE_READY) {
            activity.retryCount = 0;
        }
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        int errorCode = playbackException.errorCode;
        LiveActivity activity = this.activity;
        // Behind the live window: restart without counting a retry.
        if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            activity.stopPlayer();
            activity.playUrl(activity.streamUrl);
            return;
        }
        int retryCount = activity.retryCount;
        // Counts 0 to 3 each retry and raise the count, so four retries happen before the fifth
        // consecutive error gives up.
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
