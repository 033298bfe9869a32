/*
 * Connects media3 playback events to the mobile movie player screen. Each Player.Listener callback
 * makes exactly one call into androidx.media3.common.f_2, passing this listener first and then the
 * callback's own arguments, unchanged and in the same order. The constructor only stores the
 * screen it is given. The callbacks keep no state of their own, so when and how often they run
 * depends only on how media3 dispatches events.
 */
package app.livechannel;

// Library copy, not built (see README, "library-copies/"). The Player.Listener callbacks of
// MovieMobileListener that only forward to media3's own defaults (f_2, the listener's default
// methods as R8 compiled them), lines unchanged; media3's Player.Listener serves them as its
// default methods. The app's listener is src/main/java/app/livechannel/MovieMobileListener.java.

import app.ui.NextEpisodeDialogFragment;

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

import com.elsatec.player.activities.mobile.MovieMobilePlayer;

import d0.D_2;
import d0.a_2;
import d0.o_2;

import app.helpers.FragmentTransactionHelper;

import java.util.List;

/**
 * The class and every callback are final, so changing how one event is handled means editing that
 * method's body here rather than overriding it in a subclass.
 */
public final class MovieMobileListener implements Player.Listener {
    /**
     * Holds the screen passed to the constructor. It is public and final, so outside code can read
     * it, but it can never be reassigned after construction.
     */
    public final MovieMobilePlayer player;

    /**
     * Stores the argument as it is, with no null check, so a null screen is kept and only fails
     * later where something dereferences it.
     */
    public MovieMobileListener(MovieMobilePlayer movieMobilePlayer) {
        this.player = movieMobilePlayer;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        androidx.media3.common.f_2.a(this, audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
        androidx.media3.common.f_2.b(this, i);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        androidx.media3.common.f_2.c(this, commands);
    }

    /**
     * This list form of onCues exists alongside the overload at the end of the class. Any cue
     * handling added later has to account for both forms.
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
    public final void onDeviceVolumeChanged(int i, boolean z) {
        androidx.media3.common.f_2.g(this, i, z);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        // Receives the player and the set of events raised together. media3 calls it after the
        // individual callbacks for that batch, so logic that needs several changes at once belongs
        // here.
        androidx.media3.common.f_2.h(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
        androidx.media3.common.f_2.i(this, z);
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        androidx.media3.common.f_2.j(this, z);
    }

    /**
     * This older loading callback sits beside onIsLoadingChanged and carries the same boolean.
     * Acting on both would handle one change twice.
     */
    @Override
    public final void onLoadingChanged(boolean z) {
        androidx.media3.common.f_2.k(this, z);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long j) {
        androidx.media3.common.f_2.l(this, j);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        androidx.media3.common.f_2.m(this, mediaItem, i);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.f_2.n(this, mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        androidx.media3.common.f_2.o(this, metadata);
    }

    /**
     * The int here is the reason playWhenReady changed, not a playback state.
     */
    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        androidx.media3.common.f_2.p(this, z, i);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        androidx.media3.common.f_2.q(this, playbackParameters);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        androidx.media3.common.f_2.s(this, i);
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        androidx.media3.common.f_2.u(this, playbackException);
    }

    /**
     * This older form pairs playWhenReady with the playback state int. Compare
     * onPlayWhenReadyChanged above, whose int is a change reason instead.
     */
    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        androidx.media3.common.f_2.v(this, z, i);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.f_2.w(this, mediaMetadata);
    }

    /**
     * This form receives only the discontinuity reason. The three-argument overload at the end
     * also gives the old and new positions.
     */
    @Override
    public final void onPositionDiscontinuity(int i) {
        androidx.media3.common.f_2.x(this, i);
    }

    @Override
    public final void onRenderedFirstFrame() {
        androidx.media3.common.f_2.z(this);
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        androidx.media3.common.f_2.A(this, i);
    }

    /**
     * The back and forward seek increments both arrive as a long in milliseconds.
     */
    @Override
    public final void onSeekBackIncrementChanged(long j) {
        androidx.media3.common.f_2.B(this, j);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long j) {
        androidx.media3.common.f_2.C(this, j);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
        androidx.media3.common.f_2.D(this, z);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
        androidx.media3.common.f_2.E(this, z);
    }

    /**
     * The two ints are the width and height of the rendering surface in pixels.
     */
    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
        androidx.media3.common.f_2.F(this, i, i2);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        androidx.media3.common.f_2.G(this, timeline, i);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        androidx.media3.common.f_2.H(this, trackSelectionParameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        androidx.media3.common.f_2.I(this, tracks);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        androidx.media3.common.f_2.J(this, videoSize);
    }

    /**
     * The player volume as a float, where media3 uses 0 for silent and 1 for full volume.
     */
    @Override
    public final void onVolumeChanged(float f) {
        androidx.media3.common.f_2.K(this, f);
    }

    @Override
    public final void onCues(l0.c_2 cueGroup) {
        androidx.media3.common.f_2.e(this, cueGroup);
    }

    /**
     * Gets the position before and after the jump, plus the reason, in that argument order.
     */
    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        androidx.media3.common.f_2.y(this, positionInfo, positionInfo2, i);
    }
}
