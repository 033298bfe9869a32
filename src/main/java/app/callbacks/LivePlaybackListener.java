package app.callbacks;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.elsatec.player.activities.LiveActivity;

public final class LivePlaybackListener implements Player.Listener {
    public final LiveActivity activity;

    public LivePlaybackListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        LiveActivity activity = this.activity;
        // Stream ended: restart it; once ready, reset the retry counter.
        if (i == 4) {
            int i2 = LiveActivity.DEFAULT_POSITION;
            activity.stopPlayer();
            activity.playUrl(activity.streamUrl);
            return;
        }
        if (i == 3) {
            activity.retryCount = 0;
        }
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        int errorCode = playbackException.errorCode;
        LiveActivity activity = this.activity;
        // Behind the live window: restart without counting a retry.
        if (errorCode == 1002) {
            int i = LiveActivity.DEFAULT_POSITION;
            activity.stopPlayer();
            activity.playUrl(activity.streamUrl);
            return;
        }
        int i2 = activity.retryCount;
        if (i2 > 3) {
            activity.stopPlayer();
            activity.noSignalImage.setVisibility(0);
        } else {
            int i3 = i2 + 1;
            activity.retryCount = i3;
            activity.stopPlayer();
            activity.playUrl(activity.streamUrl);
        }
    }
}
