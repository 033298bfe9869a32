/*
 * Reacts to a media3 player's state changes and errors by driving the owning movie activity: it
 * reads and writes that activity's public fields (retry counter, progress and message views,
 * controls, handler, player) and calls its releasePlayer and startPlayback pair to rebuild
 * playback. The retry counter is state shared with the activity; reaching STATE_READY clears it,
 * each ordinary error raises it, and errors after enough failures stop the restarts. Every other
 * listener callback is empty.
 */
package app.callbacks;

import android.view.View;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import com.elsatec.player.activities.MoviePlayerActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.helpers.FragmentTransactionHelper;
import app.ui.NextEpisodeDialogFragment;

import java.util.List;

/**
 * Restarts playback from position 0 when media ends and when playback falls behind a live window,
 * and from where the movie stood on errors. After repeated failures it stops retrying and shows an
 * error dialog.
 */
public final class PlaybackListener implements Player.Listener {

    /**
     * Held so every callback can reach the activity's fields directly; the listener keeps no state
     * of its own.
     */
    public final MoviePlayerActivity activity;

    public PlaybackListener(MoviePlayerActivity activity) {
        this.activity = activity;
    }

    /* ========================================================= */
    /* ====================== PLAYBACK ========================= */
    /* ========================================================= */

    @Override
    public void onPlaybackStateChanged(int state) {
        MoviePlayerActivity act = activity;

        switch (state) {

            case Player.STATE_ENDED:
                // The old player is released before startPlayback builds a new one, and the same
                // order is used on every restart path below.
                act.releasePlayer();
                act.startPlayback(0, act.streamUrl);
                break;

            case Player.STATE_READY:
                // Clearing the counter here means only errors that occur before the player becomes
                // ready again count toward the limit.
                act.retryCount = 0;
                act.progressView.setVisibility(View.GONE);
                act.messageView.setVisibility(View.GONE);
                break;

            case Player.STATE_BUFFERING:
                // Buffering hides visible controls and first removes any pending hide runnable, so
                // that runnable cannot run later on top of this hide.
                if (act.controlsView.getVisibility() == View.VISIBLE) {
                    act.handler.removeCallbacks(act.controlsHideRunnable);
                    act.hideControls();
                }
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        MoviePlayerActivity act = activity;

        // Falling behind the live window restarts from 0 without touching retryCount, so it never
        // leads to the error dialog.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            act.progressView.setVisibility(View.GONE);
            act.messageView.setVisibility(View.GONE);
            act.releasePlayer();
            act.startPlayback(0, act.streamUrl);
            return;
        }

        // With retryCount starting at 0, the first four ordinary errors raise it to 1, 2, 3 and 4
        // and restart; the fifth sees 4 > 3 and stops.
        if (act.retryCount > 3) {
            act.releasePlayer();

            FragmentManager fm = act.getSupportFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();

            // The tag matches the one used when the dialog is shown, so an error that arrives
            // while the dialog exists removes it and returns without showing another or
            // restarting.
            Fragment existing = fm.findFragmentByTag("fragment_error");
            if (existing != null) {
                FragmentTransactionHelper.removeFragment(tx, existing, false);
                return;
            }

            NextEpisodeDialogFragment dialog = NextEpisodeDialogFragment.newInstance(act.strings.getPlay_back_error(), act.strings.getPlay_back_error_description(), true);
            // The dialog's listener is given the activity and mode 1.
            dialog.listener = 
                new PlayerExitListener(act, 1);
            dialog.show(fm, "fragment_error");
            return;
        }

        act.retryCount++;
        // The position is read before releasePlayer, while the failed player still exists, so the
        // restart resumes at the point where it failed.
        long position = act.player.getCurrentPosition();
        act.releasePlayer();
        act.startPlayback(position, act.streamUrl);
    }

    /* ========================================================= */
    /* ====================== RENDER =========================== */
    /* ========================================================= */

    @Override
    public void onVideoSizeChanged(VideoSize size) {}

    /**
     * This and every later callback in the class has an empty body, so render, timeline, audio,
     * track, metadata and other player events cause no action here.
     */
    @Override
    public void onRenderedFirstFrame() {}

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    @Override
    public void onMediaItemTransition(MediaItem item, int reason) {}

    /* ========================================================= */
    /* ===================== TIMELINE ========================== */
    /* ========================================================= */

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}

    /**
     * Both the older single-argument overload and the PositionInfo overload above are overridden,
     * and both do nothing.
     */
    @Override
    public void onPositionDiscontinuity(int reason) {}

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {}

    /* ========================================================= */
    /* ===================== AUDIO ============================= */
    /* ========================================================= */

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {}

    @Override
    public void onIsLoadingChanged(boolean isLoading) {}

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters params) {}

    @Override
    public void onSkipSilenceEnabledChanged(boolean enabled) {}

    @Override
    public void onVolumeChanged(float volume) {}

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {}

    @Override
    public void onAudioSessionIdChanged(int sessionId) {}

    /* ========================================================= */
    /* ===================== TRACKS ============================ */
    /* ========================================================= */

    @Override
    public void onTrackSelectionParametersChanged(
            TrackSelectionParameters params) {}

    @Override
    public void onTracksChanged(Tracks tracks) {}

    /* ========================================================= */
    /* ===================== METADATA ========================== */
    /* ========================================================= */

    @Override
    public void onMetadata(Metadata metadata) {}

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

    /* ========================================================= */
    /* ===================== MISC ============================== */
    /* ========================================================= */

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {}

    @Override
    public void onMaxSeekToPreviousPositionChanged(
            long maxSeekToPreviousPositionMs) {}

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {}

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {}

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {}

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {}

    /**
     * onEvents receives the events that were also delivered to the separate callbacks, and here it
     * ignores them.
     */
    @Override
    public void onEvents(Player player, Player.Events events) {}

    @Override
    public void onSurfaceSizeChanged(int width, int height) {}

    @Override
    public void onCues(List<Cue> cues) {}

    @Override
    public void onCues(CueGroup cueGroup) {}
}
