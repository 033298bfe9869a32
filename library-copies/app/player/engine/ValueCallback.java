/*
 * Casts one stored target to the type each method expects and acts on it, so which methods work
 * depends on what was passed in. It builds track candidate lists for one track group and scores
 * codecs by MIME type and format support. It also forwards player events to listeners and derives
 * vsync timing from a display's refresh rate. Other methods map playback times to sample indexes
 * and pass IME content on to an edit text view, after requesting permission and copying extras.
 */
package app.player.engine;

// Library copy, not built (see README, "library-copies/"). The roles of the merged ValueCallback
// that copy libraries' internals and that the app never runs, lines unchanged: media3's track
// selection, codec scoring, player listener dispatch, frame release timing and sample index
// conversion, Guava-style list building, AndroidX's commit of IME content (commitContent). The
// app's callback is src/main/java/app/player/engine/ValueCallback.java.

import content.ViewContent;
import collections.ImmutableSequence;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import app.livechannel.ChannelRepository;
import app.ui.AddPlaylistFragment;
import app.ui.RetryListener;
import com.elsatec.player.models.SeriesModel;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.Arrays;

public final class ValueCallback implements Scorer, tracks.TrackInfoFactory, Realm.Transaction, extractor.TimestampConverter, RetryListener, common.ObjectAction, common.ObjectConsumer, functions.Mapper, common.IterationCallback {
    /**
     * Only invoke reads the type: 10 dispatches tracks, any other value dispatches media metadata.
     */
    public final int type;
    /**
     * Every method casts this to its own expected type, so each instance works only with the
     * methods that match what it was given.
     */
    public final Object target;

    @Override // tracks.TrackInfoFactory
    public ImmutableSequence create(int rendererIndex, TrackGroup trackGroup, int[] formatSupports) {
        tracks.SelectorParameters parameters = (tracks.SelectorParameters) this.target;
        // The list begins with room for 4 candidates.
        collections.Checks.checkNonNegative(4, "initialCapacity");
        Object[] items = new Object[4];
        int size = 0;
        for (int index = 0; index < trackGroup.length; index++) {
            tracks.TrackCandidate candidate = new tracks.TrackCandidate(rendererIndex, trackGroup, index, parameters, formatSupports[index]);
            // Growth happens only when the next candidate would overflow the array; a group of 5
            // tracks fills the 4 slots and the fifth triggers one expansion.
            if (items.length < size + 1) {
                items = Arrays.copyOf(items, collections.ArrayCapacity.expandedCapacity(items.length, size + 1));
            }
            items[size++] = candidate;
        }
        // Only the first size slots are exposed, so spare capacity left by growth is not part of
        // the result.
        return collections.ImmutableLists.asList(size, items);
    }

    @Override // common.ObjectConsumer
    public void accept(Object obj) {
        ((collections.ListBuilder) this.target).add((output.OutputItem) obj);
    }

    @Override // functions.Mapper
    public Object apply(Object obj) {
        // Returns the same object, only cast; no conversion happens.
        return (source.SourceEntry) obj;
    }

    @Override // app.player.engine.Scorer
    public int score(Object obj) {
        Format format = (Format) this.target;
        String str = ((CodecDescriptor) obj).mimeType;
        // A codec whose MIME type matches neither the format's sample MIME type nor its
        // alternative type scores 0 before format support is checked.
        if (!str.equals(format.sampleMimeType) && !str.equals(CodecLookup.alternativeMimeType(format))) {
            return 0;
        }
        // A matching codec scores 1 only when it reports support for the format, so scores are
        // always 0 or 1.
        return ((CodecDescriptor) obj).isFormatSupported(format, false) ? 1 : 0;
    }


    @Override // common.IterationCallback
    public void onIterationFinished(Object obj, FlagSet flagSet) {
        SimpleBasePlayer.t((SimpleBasePlayer) this.target, (Player.Listener) obj, flagSet);
    }


    public void updateRefreshRate(Display display) {
        video.FrameReleaseTimer timer = (video.FrameReleaseTimer) this.target;
        if (display == null) {
            common.Preconditions.logWarning("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display both timing fields get the same fixed value instead of a derived
            // duration.
            timer.vsyncDurationNs = -9223372036854775807L;
            timer.vsyncOffsetNs = -9223372036854775807L;
            return;
        }
        // At 60 Hz this gives 16666666 ns per frame, and the offset below becomes 16666666 * 80 /
        // 100 = 13333332 ns.
        long frameDurationNs = (long) (1.0E9d / display.getRefreshRate());
        timer.vsyncDurationNs = frameDurationNs;
        timer.vsyncOffsetNs = (frameDurationNs * 80) / 100;
    }

    public void cancel() {
        ((actions.ActionCallback) this.target).cancel();
    }

    @Override // common.ObjectAction
    public void invoke(Object obj) {
        switch (this.type) {
            case 10:
                SimpleBasePlayer.d((Tracks) this.target, (Player.Listener) obj);
                return;
            default:
                // Any type other than 10 takes this branch, so the target must then be
                // MediaMetadata.
                SimpleBasePlayer.G((MediaMetadata) this.target, (Player.Listener) obj);
                return;
        }
    }

    @Override // extractor.TimestampConverter
    public long toTargetTime(long timeUs) {
        extractor.StreamMetadata metadata = (extractor.StreamMetadata) this.target;
        // Converts microseconds to a sample index and clamps it to the stream: at 44100 Hz,
        // 2,000,000 µs gives 88200, and anything past the end becomes totalSamples - 1.
        return common.MediaUtil.constrain((timeUs * metadata.sampleRate) / 1000000L, 0L, metadata.totalSamples - 1);
    }

    public boolean commitContent(ChannelRepository contentInfo, int i, Bundle bundle) {
        AppCompatEditText appCompatEditText = (AppCompatEditText) this.target;
        // Permission is requested only on API 25 and above, and only when bit 1 of the flags is
        // set; a failed request ends the commit with false.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                ((input.InputContentInfo) contentInfo.delegate).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((input.InputContentInfo) contentInfo.delegate).unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's bundle is copied, not changed, before the content info is added to
                // it.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        input.InputContentInfo info = (input.InputContentInfo) contentInfo.delegate;
        ClipData clipData = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        content.ContentBuilder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            // API 31 and above build the payload with this builder; older versions fill the legacy
            // builder's fields directly, using the same clip and source value 2.
            builder = new ChannelRepository(clipData, 2);
        } else {
            content.LegacyContentBuilder legacyBuilder = new content.LegacyContentBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        builder.setLinkUri(info.getLinkUri());
        builder.setExtras(bundle);
        // Returns true only when performReceiveContent returns null.
        return ViewContent.performReceiveContent(appCompatEditText, builder.build()) == null;
    }
}
