/*
 * Keeps a live stream playing by reloading the activity's streamUrl after it ends or fails.
 * retryCount is shared with the activity: it is reset whenever playback becomes ready, and bounds
 * how many plain errors are retried before the error layout is shown.
 */
package app.livechannel;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.elsatec.player.activities.mobile.LiveMobileActivity;

public final class LiveMobilePlaybackListener implements Player.Listener
{
    public final LiveMobileActivity activity;

    public LiveMobilePlaybackListener(LiveMobileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState)
    {
    	if (playbackState == Player.STATE_ENDED)
        {
            // An ended live stream is restarted from the same URL instead of stopping.
            activity.releasePlayer();
            activity.playUrl(activity.streamUrl);
            return;
        }

        if (playbackState == Player.STATE_READY)
        {
            activity.retryCount = 0;
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error)
    {
        // Falling behind the live window reloads without touching retryCount. Other errors are
        // retried while retryCount is 3 or less. From a count of 0, errors one to four each retry,
        // and a fifth error in a row, seeing 4, shows the error layout.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW)
        {
            activity.releasePlayer();
            activity.playUrl(activity.streamUrl);
        }
        else if (activity.retryCount > 3)
        {
            activity.releasePlayer();
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.retryCount++;
            activity.releasePlayer();
            activity.playUrl(activity.streamUrl);
        }
    }
}
