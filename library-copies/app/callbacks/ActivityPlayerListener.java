/*
 * Receives player analytics callbacks through PlayerEventListener and, in each one, branches on
 * the integer kind fixed at construction. Every switch here has no case labels, so each callback
 * returns without effect whatever kind holds. The constructor sets kind and the holder once, both
 * final, and no method writes any state, so the callbacks may arrive in any order, repeat, or be
 * skipped without changing this object. Beside each callback is a set of private handlers, one
 * name per screen suffix from the kind list, each with an empty body.
 */
package app.callbacks;

// Library copy, not built (see README, "library-copies/"). The no-op members of
// ActivityPlayerListener, lines unchanged: the analytics callbacks whose switch does nothing for
// any kind (media3's AnalyticsListener defaults, written out as overrides, several under media3
// internals that no registry serves: x_2 the load event data, Timeline2, PlayerEvents) and the
// empty handler of each screen for each of them. The app's listener (the video size each player
// shows) is src/main/java/app/callbacks/ActivityPlayerListener.java.

import analytics.EventTime;
import analytics.PlayerEventListener;
import base.ActivityHolder;
import events.PlayerEvents;
import timeline.Timeline2;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.source.x_2;

import java.io.IOException;

/**
 * Declared final, with every callback also final, so the behaviour of all kinds is settled in this
 * class alone; the switch on kind inside each callback is the only point where a per-screen branch
 * could be chosen.
 */
public final class ActivityPlayerListener implements PlayerEventListener {

    // Which activity type is held: 0 LiveActivity, 1 LiveChannelActivity, 2 MoviePlayerActivity,
    // 3 LiveChannelMobileActivity, 4 LiveMobileActivity, anything else MovieMobilePlayer.
    public final int kind;
    /**
     * Holds the holder given to the constructor; being public and final, other code may read it
     * but nothing can reassign it after construction, and no callback here reads it.
     */
    public final ActivityHolder activity;

    /**
     * Stores both arguments without checks: a null holder and any int for kind, including
     * negatives or values above 5, are accepted, and since every switch is empty no kind value can
     * make a later callback throw.
     */
    public ActivityPlayerListener(ActivityHolder activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Per-screen handlers, named by event plus one of the screen suffixes from the kind list; each
     * takes the same parameters, in the same order, as the public callback of that event name, and
     * each has an empty body that returns at once.
     */
    private void onVideoInputFormatChangedForLive(EventTime eventTime, Format format) {}
    private void onDrmKeysLoadedForLive(EventTime eventTime) {}
    /**
     * The load handlers take the x_2 value and the IOException exactly as the public onLoadError
     * receives them; neither argument is read, so a failed load passed here is neither logged nor
     * rethrown.
     */
    private void onLoadErrorForLive(EventTime eventTime, x_2 loadData, IOException error) {}
    private void onRenderedFirstFrameForLive(EventTime eventTime, Object output) {}
    private void onAudioDecoderInitializedForLive(EventTime eventTime, String decoderName) {}
    private void onVideoInputFormatChangedForLiveChannel(EventTime eventTime, Format format) {}
    private void onDrmKeysLoadedForLiveChannel(EventTime eventTime) {}
    private void onLoadErrorForLiveChannel(EventTime eventTime, x_2 loadData, IOException error) {}
    private void onRenderedFirstFrameForLiveChannel(EventTime eventTime, Object output) {}
    private void onAudioDecoderInitializedForLiveChannel(EventTime eventTime, String decoderName) {}
    private void onVideoInputFormatChangedForMovie(EventTime eventTime, Format format) {}
    private void onDrmKeysLoadedForMovie(EventTime eventTime) {}
    /**
     * The state int is passed through untouched; no handler compares it to a Player state
     * constant, so any integer, valid or not, is accepted.
     */
    private void onPlaybackStateChangedForLive(EventTime eventTime, int state) {}
    private void onRenderedFirstFrameForMovie(EventTime eventTime, Object output) {}
    private void onAudioDecoderInitializedForMovie(EventTime eventTime, String decoderName) {}
    private void onVideoInputFormatChangedForLiveChannelMobile(EventTime eventTime, Format format) {}
    private void onDrmKeysLoadedForLiveChannelMobile(EventTime eventTime) {}
    private void onPlaybackStateChangedForLiveChannel(EventTime eventTime, int state) {}
    private void onRenderedFirstFrameForLiveChannelMobile(EventTime eventTime, Object output) {}
    private void onAudioDecoderInitializedForLiveChannelMobile(EventTime eventTime, String decoderName) {}
    private void onPlaybackStateChangedForMovie(EventTime eventTime, int state) {}
    private void onDrmKeysLoadedForLiveMobile(EventTime eventTime) {}
    private void onPlaybackStateChangedForLiveChannelMobile(EventTime eventTime, int state) {}
    private void onPlaybackStateChangedForLiveMobile(EventTime eventTime, int state) {}
    private void onAudioDecoderInitializedForLiveMobile(EventTime eventTime, String decoderName) {}
    private void onPlaybackStateChangedForMovieMobile(EventTime eventTime, int state) {}
    private void onDrmKeysLoadedForMovieMobile(EventTime eventTime) {}
    private void onRepeatModeChangedForLive(EventTime eventTime, int repeatMode) {}
    private void onRepeatModeChangedForLiveChannel(EventTime eventTime, int repeatMode) {}
    private void onAudioDecoderInitializedForMovieMobile(EventTime eventTime, String decoderName) {}
    private void onRepeatModeChangedForMovie(EventTime eventTime, int repeatMode) {}
    private void onRepeatModeChangedForLiveChannelMobile(EventTime eventTime, int repeatMode) {}
    private void onRepeatModeChangedForLiveMobile(EventTime eventTime, int repeatMode) {}
    private void onRepeatModeChangedForMovieMobile(EventTime eventTime, int repeatMode) {}
    /**
     * DecoderCounters arrive as a reference that these handlers never read or keep, so no counter
     * values survive past the call.
     */
    private void onDecoderEnabledForLive(EventTime eventTime, DecoderCounters counters) {}
    private void onPlaybackSuppressionReasonChangedForLive(EventTime eventTime, int reason) {}
    private void onPlaybackSuppressionReasonChangedForLiveChannel(EventTime eventTime, int reason) {}
    private void onPlaybackSuppressionReasonChangedForMovie(EventTime eventTime, int reason) {}
    private void onPlaybackSuppressionReasonChangedForLiveChannelMobile(EventTime eventTime, int reason) {}
    private void onDecoderEnabledForLiveChannel(EventTime eventTime, DecoderCounters counters) {}
    private void onPlaybackSuppressionReasonChangedForLiveMobile(EventTime eventTime, int reason) {}
    private void onPlaybackSuppressionReasonChangedForMovieMobile(EventTime eventTime, int reason) {}
    private void onMetadataForLive(EventTime eventTime, Metadata metadata) {}
    private void onAudioSessionIdChangedForLive(EventTime eventTime, int audioSessionId) {}
    private void onDecoderEnabledForMovie(EventTime eventTime, DecoderCounters counters) {}
    private void onAudioSessionIdChangedForLiveChannel(EventTime eventTime, int audioSessionId) {}
    private void onAudioSessionIdChangedForMovie(EventTime eventTime, int audioSessionId) {}
    private void onMetadataForLiveChannel(EventTime eventTime, Metadata metadata) {}
    private void onAudioSessionIdChangedForLiveChannelMobile(EventTime eventTime, int audioSessionId) {}
    private void onDecoderEnabledForLiveChannelMobile(EventTime eventTime, DecoderCounters counters) {}
    /**
     * Timeline2 is the timeline type for both the Changed and Updated handler families; neither
     * family reads it.
     */
    private void onTimelineChangedForLive(EventTime eventTime, Timeline2 timeline) {}
    private void onAudioSessionIdChangedForLiveMobile(EventTime eventTime, int audioSessionId) {}
    private void onMetadataForMovie(EventTime eventTime, Metadata metadata) {}
    private void onIsPlayingChangedForLive(EventTime eventTime, boolean isPlaying) {}
    private void onDecoderEnabledForLiveMobile(EventTime eventTime, DecoderCounters counters) {}
    private void onTimelineChangedForLiveChannel(EventTime eventTime, Timeline2 timeline) {}
    private void onAudioSessionIdChangedForMovieMobile(EventTime eventTime, int audioSessionId) {}
    private void onMetadataForLiveChannelMobile(EventTime eventTime, Metadata metadata) {}
    private void onIsPlayingChangedForLiveChannel(EventTime eventTime, boolean isPlaying) {}
    private void onDecoderEnabledForMovieMobile(EventTime eventTime, DecoderCounters counters) {}
    private void onTimelineChangedForMovie(EventTime eventTime, Timeline2 timeline) {}
    private void onAudioSinkErrorForLive(EventTime eventTime, Exception error) {}
    private void onMetadataForLiveMobile(EventTime eventTime, Metadata metadata) {}
    private void onIsPlayingChangedForMovie(EventTime eventTime, boolean isPlaying) {}
    private void onDrmKeysRestoredForLive(EventTime eventTime) {}
    private void onTimelineChangedForLiveChannelMobile(EventTime eventTime, Timeline2 timeline) {}
    private void onAudioSinkErrorForLiveChannel(EventTime eventTime, Exception error) {}
    private void onMetadataForMovieMobile(EventTime eventTime, Metadata metadata) {}
    private void onIsPlayingChangedForLiveChannelMobile(EventTime eventTime, boolean isPlaying) {}
    private void onDrmKeysRestoredForLiveChannel(EventTime eventTime) {}
    private void onTimelineChangedForLiveMobile(EventTime eventTime, Timeline2 timeline) {}
    private void onAudioSinkErrorForMovie(EventTime eventTime, Exception error) {}
    /**
     * Volume and muted flag arrive as a pair; since nothing is stored, a muted call followed by an
     * unmuted one leaves no trace here.
     */
    private void onDeviceVolumeChangedForLive(EventTime eventTime, int volume, boolean muted) {}
    private void onIsPlayingChangedForLiveMobile(EventTime eventTime, boolean isPlaying) {}
    private void onDrmKeysRestoredForMovie(EventTime eventTime) {}
    private void onTimelineChangedForMovieMobile(EventTime eventTime, Timeline2 timeline) {}
    private void onAudioSinkErrorForLiveChannelMobile(EventTime eventTime, Exception error) {}
    private void onDeviceVolumeChangedForLiveChannel(EventTime eventTime, int volume, boolean muted) {}
    private void onIsPlayingChangedForMovieMobile(EventTime eventTime, boolean isPlaying) {}
    private void onDrmKeysRestoredForLiveChannelMobile(EventTime eventTime) {}
    private void onTimelineUpdatedForLive(EventTime eventTime, Timeline2 timeline) {}
    private void onAudioSinkErrorForLiveMobile(EventTime eventTime, Exception error) {}
    private void onDeviceVolumeChangedForMovie(EventTime eventTime, int volume, boolean muted) {}
    private void onIsLoadingChangedForLive(EventTime eventTime, boolean isLoading) {}
    private void onDrmKeysRestoredForLiveMobile(EventTime eventTime) {}
    private void onTimelineUpdatedForLiveChannel(EventTime eventTime, Timeline2 timeline) {}
    private void onAudioSinkErrorForMovieMobile(EventTime eventTime, Exception error) {}
    private void onDeviceVolumeChangedForLiveChannelMobile(EventTime eventTime, int volume, boolean muted) {}
    private void onIsLoadingChangedForLiveChannel(EventTime eventTime, boolean isLoading) {}
    private void onDrmKeysRestoredForMovieMobile(EventTime eventTime) {}
    private void onTimelineUpdatedForMovie(EventTime eventTime, Timeline2 timeline) {}
    private void onDrmKeysRemovedForLive(EventTime eventTime) {}
    private void onDeviceVolumeChangedForLiveMobile(EventTime eventTime, int volume, boolean muted) {}
    private void onIsLoadingChangedForMovie(EventTime eventTime, boolean isLoading) {}
    private void onVideoInputFormatChangedForLiveMobile(EventTime eventTime, Format format) {}
    private void onTimelineUpdatedForLiveChannelMobile(EventTime eventTime, Timeline2 timeline) {}
    private void onDrmKeysRemovedForLiveChannel(EventTime eventTime) {}
    private void onDeviceVolumeChangedForMovieMobile(EventTime eventTime, int volume, boolean muted) {}
    private void onIsLoadingChangedForLiveChannelMobile(EventTime eventTime, boolean isLoading) {}
    private void onVideoInputFormatChangedForMovieMobile(EventTime eventTime, Format format) {}
    private void onAudioAttributesChangedForLive(EventTime eventTime, AudioAttributes attributes) {}
    private void onTimelineUpdatedForLiveMobile(EventTime eventTime, Timeline2 timeline) {}
    private void onDrmKeysRemovedForMovie(EventTime eventTime) {}
    private void onPlaybackParametersChangedForLive(EventTime eventTime, PlaybackParameters parameters) {}
    private void onIsLoadingChangedForLiveMobile(EventTime eventTime, boolean isLoading) {}
    private void onAudioInputFormatChangedForLive(EventTime eventTime, Format format) {}
    private void onAudioAttributesChangedForLiveChannel(EventTime eventTime, AudioAttributes attributes) {}
    private void onTimelineUpdatedForMovieMobile(EventTime eventTime, Timeline2 timeline) {}
    private void onDrmKeysRemovedForLiveChannelMobile(EventTime eventTime) {}
    private void onPlaybackParametersChangedForLiveChannel(EventTime eventTime, PlaybackParameters parameters) {}
    private void onIsLoadingChangedForMovieMobile(EventTime eventTime, boolean isLoading) {}
    private void onAudioInputFormatChangedForLiveChannel(EventTime eventTime, Format format) {}
    private void onAudioAttributesChangedForMovie(EventTime eventTime, AudioAttributes attributes) {}
    /**
     * Duration is an int and byte count and estimate are longs; no handler adds or multiplies
     * them, so very large values cannot overflow here.
     */
    private void onBandwidthEstimateForLive(EventTime eventTime, int loadDurationMs, long bytesLoaded, long bitrateEstimate) {}
    private void onDrmKeysRemovedForLiveMobile(EventTime eventTime) {}
    private void onPlaybackParametersChangedForMovie(EventTime eventTime, PlaybackParameters parameters) {}
    private void onSurfaceSizeChangedForLive(EventTime eventTime, int width, int height) {}
    private void onAudioInputFormatChangedForMovie(EventTime eventTime, Format format) {}
    private void onAudioAttributesChangedForLiveChannelMobile(EventTime eventTime, AudioAttributes attributes) {}
    private void onBandwidthEstimateForLiveChannel(EventTime eventTime, int loadDurationMs, long bytesLoaded, long bitrateEstimate) {}
    private void onDrmKeysRemovedForMovieMobile(EventTime eventTime) {}
    private void onPlaybackParametersChangedForLiveChannelMobile(EventTime eventTime, PlaybackParameters parameters) {}
    private void onSurfaceSizeChangedForLiveChannel(EventTime eventTime, int width, int height) {}
    private void onAudioInputFormatChangedForLiveChannelMobile(EventTime eventTime, Format format) {}
    private void onAudioAttributesChangedForLiveMobile(EventTime eventTime, AudioAttributes attributes) {}
    private void onBandwidthEstimateForMovie(EventTime eventTime, int loadDurationMs, long bytesLoaded, long bitrateEstimate) {}
    private void onDiscontinuityReportedForLive(EventTime eventTime, int reason) {}
    private void onPlaybackParametersChangedForLiveMobile(EventTime eventTime, PlaybackParameters parameters) {}
    private void onSurfaceSizeChangedForMovie(EventTime eventTime, int width, int height) {}
    private void onVolumeChangedForLive(EventTime eventTime, float volume) {}
    private void onAudioAttributesChangedForMovieMobile(EventTime eventTime, AudioAttributes attributes) {}
    private void onBandwidthEstimateForLiveChannelMobile(EventTime eventTime, int loadDurationMs, long bytesLoaded, long bitrateEstimate) {}
    private void onDiscontinuityReportedForLiveChannel(EventTime eventTime, int reason) {}
    private void onPlaybackParametersChangedForMovieMobile(EventTime eventTime, PlaybackParameters parameters) {}
    private void onSurfaceSizeChangedForLiveChannelMobile(EventTime eventTime, int width, int height) {}
    private void onVolumeChangedForLiveChannel(EventTime eventTime, float volume) {}
    private void onVideoDecoderInitializedForLive(EventTime eventTime, String decoderName) {}
    private void onBandwidthEstimateForLiveMobile(EventTime eventTime, int loadDurationMs, long bytesLoaded, long bitrateEstimate) {}
    private void onDiscontinuityReportedForMovie(EventTime eventTime, int reason) {}
    private void onDiscontinuityReportedForLiveChannelMobile(EventTime eventTime, int reason) {}
    private void onSurfaceSizeChangedForLiveMobile(EventTime eventTime, int width, int height) {}
    private void onVolumeChangedForMovie(EventTime eventTime, float volume) {}
    private void onVideoDecoderInitializedForLiveChannel(EventTime eventTime, String decoderName) {}
    private void onBandwidthEstimateForMovieMobile(EventTime eventTime, int loadDurationMs, long bytesLoaded, long bitrateEstimate) {}
    private void onDiscontinuityReportedForLiveMobile(EventTime eventTime, int reason) {}
    private void onDiscontinuityReportedForMovieMobile(EventTime eventTime, int reason) {}
    private void onSurfaceSizeChangedForMovieMobile(EventTime eventTime, int width, int height) {}
    private void onVolumeChangedForLiveChannelMobile(EventTime eventTime, float volume) {}
    private void onVideoDecoderInitializedForMovie(EventTime eventTime, String decoderName) {}
    /**
     * Unlike most handlers, the dropped-frame ones take EventTime last, matching the order of the
     * public onDroppedVideoFrames.
     */
    private void onDroppedVideoFramesForLive(int droppedFrames, long elapsedMs, EventTime eventTime) {}
    private void onDrmSessionAcquiredForLive(EventTime eventTime, int state) {}
    private void onDrmSessionAcquiredForLiveChannel(EventTime eventTime, int state) {}
    private void onDrmSessionAcquiredForMovie(EventTime eventTime, int state) {}
    private void onVolumeChangedForLiveMobile(EventTime eventTime, float volume) {}
    private void onVideoDecoderInitializedForLiveChannelMobile(EventTime eventTime, String decoderName) {}
    private void onDroppedVideoFramesForLiveChannel(int droppedFrames, long elapsedMs, EventTime eventTime) {}
    private void onDrmSessionAcquiredForLiveChannelMobile(EventTime eventTime, int state) {}
    private void onDrmSessionAcquiredForLiveMobile(EventTime eventTime, int state) {}
    private void onDrmSessionAcquiredForMovieMobile(EventTime eventTime, int state) {}
    private void onVolumeChangedForMovieMobile(EventTime eventTime, float volume) {}
    private void onVideoDecoderInitializedForLiveMobile(EventTime eventTime, String decoderName) {}
    private void onDroppedVideoFramesForMovie(int droppedFrames, long elapsedMs, EventTime eventTime) {}
    /**
     * The onEvents handlers receive a Player and PlayerEvents rather than an EventTime, mirroring
     * the one public callback with that shape.
     */
    private void onEventsForLive(Player player, PlayerEvents events) {}
    private void onMediaItemTransitionForLive(EventTime eventTime, int reason) {}
    private void onMediaItemTransitionForLiveChannel(EventTime eventTime, int reason) {}
    private void onVideoDecoderInitializedForMovieMobile(EventTime eventTime, String decoderName) {}
    private void onDroppedVideoFramesForLiveChannelMobile(int droppedFrames, long elapsedMs, EventTime eventTime) {}
    private void onEventsForLiveChannel(Player player, PlayerEvents events) {}
    private void onMediaItemTransitionForMovie(EventTime eventTime, int reason) {}
    private void onMediaItemTransitionForLiveChannelMobile(EventTime eventTime, int reason) {}
    private void onAudioDecoderReleasedForLive(EventTime eventTime, String decoderName) {}
    private void onDroppedVideoFramesForLiveMobile(int droppedFrames, long elapsedMs, EventTime eventTime) {}
    private void onEventsForMovie(Player player, PlayerEvents events) {}
    private void onMediaItemTransitionForLiveMobile(EventTime eventTime, int reason) {}
    private void onMediaItemTransitionForMovieMobile(EventTime eventTime, int reason) {}
    private void onAudioDecoderReleasedForLiveChannel(EventTime eventTime, String decoderName) {}
    private void onDroppedVideoFramesForMovieMobile(int droppedFrames, long elapsedMs, EventTime eventTime) {}
    private void onEventsForLiveChannelMobile(Player player, PlayerEvents events) {}
    private void onPlayWhenReadyReasonChangedForLive(EventTime eventTime, int reason) {}
    private void onPlayWhenReadyReasonChangedForLiveChannel(EventTime eventTime, int reason) {}
    private void onAudioDecoderReleasedForMovie(EventTime eventTime, String decoderName) {}
    private void onLoadStartedForLive(EventTime eventTime, x_2 loadData) {}
    private void onEventsForLiveMobile(Player player, PlayerEvents events) {}
    private void onPlayWhenReadyReasonChangedForMovie(EventTime eventTime, int reason) {}
    private void onTracksChangedForLive(EventTime eventTime, Tracks tracks) {}
    private void onAudioDecoderReleasedForLiveChannelMobile(EventTime eventTime, String decoderName) {}
    private void onLoadStartedForLiveChannel(EventTime eventTime, x_2 loadData) {}
    private void onEventsForMovieMobile(Player player, PlayerEvents events) {}
    private void onPlayWhenReadyReasonChangedForLiveChannelMobile(EventTime eventTime, int reason) {}
    private void onTracksChangedForLiveChannel(EventTime eventTime, Tracks tracks) {}
    private void onAudioDecoderReleasedForLiveMobile(EventTime eventTime, String decoderName) {}
    private void onLoadStartedForMovie(EventTime eventTime, x_2 loadData) {}
    private void onSkipSilenceEnabledChangedForLive(EventTime eventTime, boolean enabled) {}
    private void onPlayWhenReadyReasonChangedForLiveMobile(EventTime eventTime, int reason) {}
    private void onTracksChangedForMovie(EventTime eventTime, Tracks tracks) {}
    private void onAudioDecoderReleasedForMovieMobile(EventTime eventTime, String decoderName) {}
    private void onLoadStartedForLiveChannelMobile(EventTime eventTime, x_2 loadData) {}
    private void onSkipSilenceEnabledChangedForLiveChannel(EventTime eventTime, boolean enabled) {}
    private void onPlayWhenReadyReasonChangedForMovieMobile(EventTime eventTime, int reason) {}
    private void onTracksChangedForLiveChannelMobile(EventTime eventTime, Tracks tracks) {}
    private void onDrmSessionReleasedForLive(EventTime eventTime) {}
    private void onLoadStartedForLiveMobile(EventTime eventTime, x_2 loadData) {}
    private void onSkipSilenceEnabledChangedForMovie(EventTime eventTime, boolean enabled) {}
    private void onPlayerErrorForLive(EventTime eventTime, PlaybackException error) {}
    private void onTracksChangedForLiveMobile(EventTime eventTime, Tracks tracks) {}
    private void onDrmSessionReleasedForLiveChannel(EventTime eventTime) {}
    private void onLoadStartedForMovieMobile(EventTime eventTime, x_2 loadData) {}
    private void onSkipSilenceEnabledChangedForLiveChannelMobile(EventTime eventTime, boolean enabled) {}
    private void onPlayerErrorForLiveChannel(EventTime eventTime, PlaybackException error) {}
    private void onTracksChangedForMovieMobile(EventTime eventTime, Tracks tracks) {}
    private void onDrmSessionReleasedForMovie(EventTime eventTime) {}
    private void onDrmSessionReleasedForLiveChannelMobile(EventTime eventTime) {}
    private void onSkipSilenceEnabledChangedForLiveMobile(EventTime eventTime, boolean enabled) {}
    private void onPlayerErrorForMovie(EventTime eventTime, PlaybackException error) {}
    private void onLoadCompletedForLive(EventTime eventTime, x_2 loadData) {}
    private void onDrmSessionReleasedForLiveMobile(EventTime eventTime) {}
    private void onDrmSessionReleasedForMovieMobile(EventTime eventTime) {}
    private void onSkipSilenceEnabledChangedForMovieMobile(EventTime eventTime, boolean enabled) {}
    private void onPlayerErrorForLiveChannelMobile(EventTime eventTime, PlaybackException error) {}
    private void onLoadCompletedForLiveChannel(EventTime eventTime, x_2 loadData) {}
    private void onSeekStartedForLive(EventTime eventTime) {}
    private void onSeekStartedForLiveChannel(EventTime eventTime) {}
    private void onShuffleModeChangedForLive(EventTime eventTime, boolean enabled) {}
    private void onPlayerErrorForLiveMobile(EventTime eventTime, PlaybackException error) {}
    private void onLoadCompletedForMovie(EventTime eventTime, x_2 loadData) {}
    private void onSeekStartedForMovie(EventTime eventTime) {}
    private void onSeekStartedForLiveChannelMobile(EventTime eventTime) {}
    private void onShuffleModeChangedForLiveChannel(EventTime eventTime, boolean enabled) {}
    private void onPlayerErrorForMovieMobile(EventTime eventTime, PlaybackException error) {}
    private void onLoadCompletedForLiveChannelMobile(EventTime eventTime, x_2 loadData) {}
    private void onSeekStartedForLiveMobile(EventTime eventTime) {}
    private void onSeekStartedForMovieMobile(EventTime eventTime) {}
    private void onShuffleModeChangedForMovie(EventTime eventTime, boolean enabled) {}
    /**
     * Position-discontinuity handlers take the reason first, both PositionInfo values, then
     * EventTime last, in the order the public callback declares.
     */
    private void onPositionDiscontinuityForLive(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, EventTime eventTime) {}
    private void onLoadCompletedForLiveMobile(EventTime eventTime, x_2 loadData) {}
    private void onPlayerReleasedForLive(EventTime eventTime) {}
    private void onPlayerReleasedForLiveChannel(EventTime eventTime) {}
    private void onShuffleModeChangedForLiveChannelMobile(EventTime eventTime, boolean enabled) {}
    private void onPositionDiscontinuityForLiveChannel(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, EventTime eventTime) {}
    private void onLoadCompletedForMovieMobile(EventTime eventTime, x_2 loadData) {}
    private void onPlayerReleasedForMovie(EventTime eventTime) {}
    private void onPlayerReleasedForLiveChannelMobile(EventTime eventTime) {}
    private void onShuffleModeChangedForLiveMobile(EventTime eventTime, boolean enabled) {}
    private void onPositionDiscontinuityForMovie(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, EventTime eventTime) {}
    private void onVideoDecoderReleasedForLive(EventTime eventTime, String decoderName) {}
    private void onPlayerReleasedForLiveMobile(EventTime eventTime) {}
    private void onPlayerReleasedForMovieMobile(EventTime eventTime) {}
    private void onShuffleModeChangedForMovieMobile(EventTime eventTime, boolean enabled) {}
    private void onPositionDiscontinuityForLiveChannelMobile(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, EventTime eventTime) {}
    private void onVideoDecoderReleasedForLiveChannel(EventTime eventTime, String decoderName) {}
    private void onSeekProcessedForLive(EventTime eventTime) {}
    private void onSeekProcessedForLiveChannel(EventTime eventTime) {}
    private void onLoadErrorForMovie(EventTime eventTime, x_2 loadData, IOException error) {}
    private void onPositionDiscontinuityForLiveMobile(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, EventTime eventTime) {}
    private void onVideoDecoderReleasedForMovie(EventTime eventTime, String decoderName) {}
    private void onSeekProcessedForMovie(EventTime eventTime) {}
    private void onSeekProcessedForLiveChannelMobile(EventTime eventTime) {}
    private void onLoadErrorForLiveChannelMobile(EventTime eventTime, x_2 loadData, IOException error) {}
    private void onPositionDiscontinuityForMovieMobile(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, EventTime eventTime) {}
    private void onVideoDecoderReleasedForLiveChannelMobile(EventTime eventTime, String decoderName) {}
    private void onAudioInputFormatChangedForLiveMobile(EventTime eventTime, Format format) {}
    private void onSeekProcessedForLiveMobile(EventTime eventTime) {}
    private void onLoadErrorForLiveMobile(EventTime eventTime, x_2 loadData, IOException error) {}
    private void onRenderedFirstFrameForLiveMobile(EventTime eventTime, Object output) {}
    private void onVideoDecoderReleasedForLiveMobile(EventTime eventTime, String decoderName) {}
    private void onAudioInputFormatChangedForMovieMobile(EventTime eventTime, Format format) {}
    private void onSeekProcessedForMovieMobile(EventTime eventTime) {}
    private void onLoadErrorForMovieMobile(EventTime eventTime, x_2 loadData, IOException error) {}
    private void onRenderedFirstFrameForMovieMobile(EventTime eventTime, Object output) {}
    private void onVideoDecoderReleasedForMovieMobile(EventTime eventTime, String decoderName) {}

    /**
     * The switch on kind has no case labels, so for 0 through 5 and any other value control falls
     * straight through and the method returns; the float is not checked, so NaN or a negative
     * volume changes nothing either.
     */
    @Override
    public final void onVolumeChanged(EventTime eventTime, float volume) {
        switch (kind) {

        }
    }

    /**
     * The state int is not compared with any Player state constant; a change to any state leaves
     * the holder and kind untouched for every screen.
     */
    @Override
    public final void onPlaybackStateChanged(EventTime eventTime, int state) {
        switch (kind) {

        }
    }

    /**
     * True and false take the same path out of the empty switch, and the flag is not recorded, so
     * this object cannot report the last playing state later.
     */
    @Override
    public final void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
        switch (kind) {

        }
    }

    /**
     * Takes only EventTime; no key state is kept, so loaded, restored and removed events may
     * arrive in any order with the same result.
     */
    @Override
    public final void onDrmKeysLoaded(EventTime eventTime) {
        switch (kind) {

        }
    }

    /**
     * The IOException is neither rethrown nor wrapped; the method completes normally for every
     * kind, so a load failure delivered here does not propagate from this listener.
     */
    @Override
    public final void onLoadError(EventTime eventTime, x_2 loadData, IOException error) {
        switch (kind) {

        }
    }

    /**
     * decoderName is never dereferenced, so a null or empty name returns like any other.
     */
    @Override
    public final void onAudioDecoderInitialized(EventTime eventTime, String decoderName) {
        switch (kind) {

        }
    }

    /**
     * attributes is not read, so a null AudioAttributes cannot cause an exception here.
     */
    @Override
    public final void onAudioAttributesChanged(EventTime eventTime, AudioAttributes attributes) {
        switch (kind) {

        }
    }

    /**
     * As with onLoadError, the Exception argument is not rethrown; the call returns normally
     * whatever error is passed.
     */
    @Override
    public final void onAudioSinkError(EventTime eventTime, Exception error) {
        switch (kind) {

        }
    }

    /**
     * No rate is derived from the three values: for example 500 ms with 1,000,000 bytes yields no
     * computed bitrate, and no arithmetic is done, so no overflow or division by a zero duration
     * can occur.
     */
    @Override
    public final void onBandwidthEstimate(EventTime eventTime, int loadDurationMs, long bytesLoaded, long bitrateEstimate) {
        switch (kind) {

        }
    }

    /**
     * Pairs by name with onVideoDecoderReleased; no count of open decoders is kept, so a release
     * with no matching initialisation, or two initialisations in a row, behaves the same.
     */
    @Override
    public final void onVideoDecoderInitialized(EventTime eventTime, String decoderName) {
        switch (kind) {

        }
    }

    /**
     * output is typed Object and never cast, so a value of any type, including null, is accepted
     * without a ClassCastException.
     */
    @Override
    public final void onRenderedFirstFrame(EventTime eventTime, Object output) {
        switch (kind) {

        }
    }

    /**
     * PlaybackParameters are not read; a speed or pitch change leaves nothing recorded on this
     * listener.
     */
    @Override
    public final void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters parameters) {
        switch (kind) {

        }
    }

    /**
     * Shares the Timeline2 argument with onTimelineUpdated; both return without reading it, so a
     * caller invoking either one, or both in turn, gets the same outcome.
     */
    @Override
    public final void onTimelineChanged(EventTime eventTime, Timeline2 timeline) {
        switch (kind) {

        }
    }

    /**
     * Like the other DRM key callbacks it takes only EventTime and returns; restoring keys sets no
     * flag here.
     */
    @Override
    public final void onDrmKeysRestored(EventTime eventTime) {
        switch (kind) {

        }
    }

    /**
     * repeatMode is not validated against any range; any int passes straight through the empty
     * switch.
     */
    @Override
    public final void onRepeatModeChanged(EventTime eventTime, int repeatMode) {
        switch (kind) {

        }
    }

    /**
     * Key removal clears nothing because nothing was stored on load or restore.
     */
    @Override
    public final void onDrmKeysRemoved(EventTime eventTime) {
        switch (kind) {

        }
    }

    /**
     * The reason int is ignored for all kinds; a suppression starting and ending look identical
     * from here.
     */
    @Override
    public final void onPlaybackSuppressionReasonChanged(EventTime eventTime, int reason) {
        switch (kind) {

        }
    }

    /**
     * Pairs with onDrmSessionAcquired; no session count is held, so release before acquire, or a
     * duplicate release, cannot underflow anything.
     */
    @Override
    public final void onDrmSessionReleased(EventTime eventTime) {
        switch (kind) {

        }
    }


    /**
     * The loading flag is not stored, so repeated true calls without a false between them have no
     * cumulative effect.
     */
    @Override
    public final void onIsLoadingChanged(EventTime eventTime, boolean isLoading) {
        switch (kind) {

        }
    }

    /**
     * Pairs with onSeekProcessed; no in-progress flag is set between them, so the two may arrive
     * in either order, alone, or repeated.
     */
    @Override
    public final void onSeekStarted(EventTime eventTime) {
        switch (kind) {

        }
    }

    /**
     * The audio session id is not kept; a zero or negative id is handled the same as any other.
     */
    @Override
    public final void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) {
        switch (kind) {

        }
    }

    /**
     * The video Format is not read; a null format is never dereferenced.
     */
    @Override
    public final void onVideoInputFormatChanged(EventTime eventTime, Format format) {
        switch (kind) {

        }
    }

    /**
     * Same signature shape as onTimelineChanged and the same empty switch, so both timeline events
     * are equally without effect.
     */
    @Override
    public final void onTimelineUpdated(EventTime eventTime, Timeline2 timeline) {
        switch (kind) {

        }
    }

    /**
     * A separate callback from onPositionDiscontinuity; it carries only a reason int, which is not
     * read.
     */
    @Override
    public final void onDiscontinuityReported(EventTime eventTime, int reason) {
        switch (kind) {

        }
    }

    /**
     * The state int given on acquisition is not compared or stored for any kind.
     */
    @Override
    public final void onDrmSessionAcquired(EventTime eventTime, int state) {
        switch (kind) {

        }
    }

    /**
     * Audio decoder release mirrors onAudioDecoderInitialized; with no tracking of names, any name
     * or null may be released.
     */
    @Override
    public final void onAudioDecoderReleased(EventTime eventTime, String decoderName) {
        switch (kind) {

        }
    }

    /**
     * Width and height are not checked: a 1920 by 0 surface, for instance, reaches no aspect-ratio
     * calculation, so no division by zero arises here.
     */
    @Override
    public final void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {
        switch (kind) {

        }
    }

    /**
     * The only callback handed a Player instead of an EventTime; the player is not queried, so
     * calling this after the player is released reaches no player method.
     */
    @Override
    public final void onEvents(Player player, PlayerEvents events) {
        switch (kind) {

        }
    }

    /**
     * Volume and muted flag are both ignored for every kind; unlike onVolumeChanged the volume
     * here is an int.
     */
    @Override
    public final void onDeviceVolumeChanged(EventTime eventTime, int volume, boolean muted) {
        switch (kind) {

        }
    }

    /**
     * Release without a prior onVideoDecoderInitialized is harmless since no decoder set is
     * maintained.
     */
    @Override
    public final void onVideoDecoderReleased(EventTime eventTime, String decoderName) {
        switch (kind) {

        }
    }

    /**
     * Tracks are not inspected; an empty track list takes the same path as a full one.
     */
    @Override
    public final void onTracksChanged(EventTime eventTime, Tracks tracks) {
        switch (kind) {

        }
    }

    /**
     * The transition reason int is not read, so every transition reason ends the same way.
     */
    @Override
    public final void onMediaItemTransition(EventTime eventTime, int reason) {
        switch (kind) {

        }
    }

    /**
     * Enabling and disabling skip-silence both return at once with nothing recorded.
     */
    @Override
    public final void onSkipSilenceEnabledChanged(EventTime eventTime, boolean enabled) {
        switch (kind) {

        }
    }

    /**
     * EventTime comes last here; droppedFrames is never divided by elapsedMs, so an elapsedMs of
     * zero cannot raise an ArithmeticException.
     */
    @Override
    public final void onDroppedVideoFrames(int droppedFrames, long elapsedMs, EventTime eventTime) {
        switch (kind) {

        }
    }

    /**
     * Metadata is not read or forwarded, whatever entries it holds.
     */
    @Override
    public final void onMetadata(EventTime eventTime, Metadata metadata) {
        switch (kind) {

        }
    }

    /**
     * Returns without touching activity or kind; both are final, so this object's state is the
     * same after a release as before it.
     */
    @Override
    public final void onPlayerReleased(EventTime eventTime) {
        switch (kind) {

        }
    }

    /**
     * Shares the x_2 argument with onLoadCompleted and onLoadError; no pending-load bookkeeping
     * links them, so a completion with no start is handled like any other.
     */
    @Override
    public final void onLoadStarted(EventTime eventTime, x_2 loadData) {
        switch (kind) {

        }
    }

    /**
     * Completion mirrors onLoadStarted and reads neither argument.
     */
    @Override
    public final void onLoadCompleted(EventTime eventTime, x_2 loadData) {
        switch (kind) {

        }
    }

    /**
     * Reason comes first and EventTime last; neither PositionInfo is dereferenced, so null
     * positions cannot throw here.
     */
    @Override
    public final void onPositionDiscontinuity(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, EventTime eventTime) {
        switch (kind) {

        }
    }

    /**
     * The shuffle flag is not stored; toggling it repeatedly has no effect on this object.
     */
    @Override
    public final void onShuffleModeChanged(EventTime eventTime, boolean enabled) {
        switch (kind) {

        }
    }

    /**
     * The PlaybackException is neither rethrown nor inspected; the method returns normally for
     * every kind.
     */
    @Override
    public final void onPlayerError(EventTime eventTime, PlaybackException error) {
        switch (kind) {

        }
    }

    /**
     * DecoderCounters are not read, so counter values at enable time are not captured.
     */
    @Override
    public final void onDecoderEnabled(EventTime eventTime, DecoderCounters counters) {
        switch (kind) {

        }
    }

    /**
     * No seek state exists for this to clear, so it behaves the same whether or not onSeekStarted
     * came first.
     */
    @Override
    public final void onSeekProcessed(EventTime eventTime) {
        switch (kind) {

        }
    }

    /**
     * Audio Format is ignored exactly as the video Format is in onVideoInputFormatChanged.
     */
    @Override
    public final void onAudioInputFormatChanged(EventTime eventTime, Format format) {
        switch (kind) {

        }
    }

    /**
     * The reason int passes unread through the empty switch for every kind.
     */
    @Override
    public final void onPlayWhenReadyReasonChanged(EventTime eventTime, int reason) {
        switch (kind) {

        }
    }

}
