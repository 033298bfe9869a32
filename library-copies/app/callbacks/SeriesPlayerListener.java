/*
 * Receives player events as a Player.Listener and, in each override, passes the listener itself
 * and the unchanged arguments to a static helper on f_2. No callback does anything else or keeps
 * state of its own. Every override is final, and so is the class, so none of these forwards can be
 * replaced by a subclass.
 */
package app.callbacks;

// Library copy, not built (see README, "library-copies/"). The Player.Listener callbacks of
// SeriesPlayerListener that only forward to media3's own defaults (f_2, the listener's default
// methods as R8 compiled them), lines unchanged; media3's Player.Listener serves them as its
// default methods. The app's listener is src/main/java/app/callbacks/SeriesPlayerListener.java.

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

import com.elsatec.player.activities.SeriesPlayerActivity;

import app.ui.NextEpisodeDialogFragment;

import d0.D_2;
import d0.a_2;
import d0.o_2;

import java.util.List;

public final class SeriesPlayerListener implements Player.Listener {
    public final SeriesPlayerActivity activity;

    /**
     * The listener keeps a strong reference to the activity, so the activity stays reachable while
     * a player holds this listener and until it is removed from that player.
     */
    public SeriesPlayerListener(SeriesPlayerActivity seriesPlayerActivity) {
        this.activity = seriesPlayerActivity;
    }

    /**
     * Helper letters follow the callbacks in alphabetical order: a for onAudioAttributesChanged, b
     * for onAudioSessionIdChanged, and so on. Finding a helper means counting the callback's
     * position, not reading its name.
     */
    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        androidx.media3.common.f_2.a(this, audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        androidx.media3.common.f_2.b(this, audioSessionId);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        androidx.media3.common.f_2.c(this, commands);
    }

    /**
     * This overload takes a plain List; the cue-group overload near the end goes to e, the next
     * letter. Java picks between the two by the argument's static type.
     */
    @Override
    public final void onCues(List list) {
        androidx.media3.common.f_2.d(this, list);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        androidx.media3.common.f_2.f(this, deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        androidx.media3.common.f_2.g(this, volume, muted);
    }

    /**
     * Media3 calls onEvents after the individual callbacks of the same batch. Whatever helper h
     * does therefore runs after the other helpers for the same changes.
     */
    @Override
    public final void onEvents(Player player, Player.Events events) {
        androidx.media3.common.f_2.h(this, player, events);
    }

    /**
     * The two loading callbacks are overridden separately and go to different helpers, i here and
     * k below. A player that reports one change through both reaches both helpers.
     */
    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        androidx.media3.common.f_2.i(this, isLoading);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        androidx.media3.common.f_2.j(this, isPlaying);
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        androidx.media3.common.f_2.k(this, isLoading);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        androidx.media3.common.f_2.l(this, maxSeekToPreviousPositionMs);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        androidx.media3.common.f_2.m(this, mediaItem, reason);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.f_2.n(this, mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        androidx.media3.common.f_2.o(this, metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        androidx.media3.common.f_2.p(this, playWhenReady, reason);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        androidx.media3.common.f_2.q(this, playbackParameters);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        androidx.media3.common.f_2.s(this, reason);
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
        androidx.media3.common.f_2.u(this, error);
    }

    /**
     * Receives playWhenReady together with the playback state, while onPlayWhenReadyChanged above
     * receives a change reason. Each goes to its own helper.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        androidx.media3.common.f_2.v(this, playWhenReady, playbackState);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.f_2.w(this, mediaMetadata);
    }

    /**
     * The int-only form goes to x, and the form with old and new PositionInfo near the end goes to
     * y. Each form is forwarded on its own.
     */
    @Override
    public final void onPositionDiscontinuity(int reason) {
        androidx.media3.common.f_2.x(this, reason);
    }

    @Override
    public final void onRenderedFirstFrame() {
        androidx.media3.common.f_2.z(this);
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        androidx.media3.common.f_2.A(this, repeatMode);
    }

    @Override
    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        androidx.media3.common.f_2.B(this, seekBackIncrementMs);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        androidx.media3.common.f_2.C(this, seekForwardIncrementMs);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        androidx.media3.common.f_2.D(this, shuffleModeEnabled);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        androidx.media3.common.f_2.E(this, skipSilenceEnabled);
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        androidx.media3.common.f_2.F(this, width, height);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        androidx.media3.common.f_2.G(this, timeline, reason);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        androidx.media3.common.f_2.H(this, parameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        androidx.media3.common.f_2.I(this, tracks);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        androidx.media3.common.f_2.J(this, videoSize);
    }

    @Override
    public final void onVolumeChanged(float volume) {
        androidx.media3.common.f_2.K(this, volume);
    }

    @Override
    public final void onCues(l0.c_2 cueGroup) {
        androidx.media3.common.f_2.e(this, cueGroup);
    }

    /**
     * Both positions and the reason are passed in their original order, so y sees exactly what the
     * player reported.
     */
    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        androidx.media3.common.f_2.y(this, oldPosition, newPosition, reason);
    }
}
