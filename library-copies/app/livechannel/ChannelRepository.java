package app.livechannel;

// Library copy, not built (see README, "library-copies/"). The roles of the merged
// ChannelRepository that copy libraries' internals and that the app never runs, lines unchanged:
// leanback's grid provider, an accessibility node provider, Material's side sheet, media3's
// Matroska element handlers, AndroidX ContentInfoCompat, Glide's image header reader, OkHttp's
// route database. The app's repository is src/main/java/app/livechannel/ChannelRepository.java.

import app.accessibility.HeaderItem;
import app.accessibility.NodeProviderApi26;
import app.accessibility.NodeProviderBase;
import app.cache.BoundedCache;
import app.collection.StateCache;
import app.content.ContentBuilder;
import app.content.ContentInfoSource;
import app.content.ContentPayload;
import app.extractor.EncryptionData;
import app.extractor.ExtractorInput;
import app.headers.ParameterMap;
import app.helpers.FragmentTransactionHelper;
import app.imageencode.DataEncoder;
import app.imageencode.EncodeOptions;
import app.imageheader.EndOfStreamException;
import app.imageheader.HeaderReader;
import app.imagepool.ByteArrayPool;
import app.imagerequest.ManagerFragment;
import app.imagerequest.RequestTreeNode;
import app.imagerequest.SupportManagerFragment;
import app.input.EditTextHelper;
import app.inputcontent.ContentInfoWrapper;
import app.kotlinsupport.ClassRefs;
import app.kotlinsupport.KClassRef;
import app.kotlinsupport.NullChecks;
import app.layout.AxisHolder;
import app.media.ParsableBytes;
import app.mkv.EbmlVarintReader;
import app.mkv.MkvExtractor;
import app.mkv.MkvTrack;
import app.net.ConnectionRoute;
import app.player.engine.ContentInfoBuilderHelper;
import app.player.engine.ThemeAttrs;
import app.player.engine.ValueCallback;
import app.playback.PlaybackMonitor;
import app.recycler.RecyclerLayoutParams;
import app.state.ChildStateStore;
import app.storage.ActionCallback;
import app.storage.ModeQueryAction;
import app.storage.RangeQueryAction;
import app.storage.RecordUpdateAction;
import app.text.TextViewHelper;
import app.viewmodel.EmptyExtras;
import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.leanback.widget.I;
import androidx.leanback.widget.V_2;
import androidx.lifecycle.L_2;
import androidx.lifecycle.M_2;
import androidx.lifecycle.N_2;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.ParserException;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.elsatec.player.activities.mobile.LiveChannelMobileActivity;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.CatchUpEpg;
import com.elsatec.player.models.CatchUpEpgResponse;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.ResumeModel;
import com.elsatec.player.models.SeriesModel;
import io.realm.G_2;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsKeyPathMapping;
import io.realm.internal.r_2;
import io.realm.w_2;
import io.realm.y_2;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelRepository implements Callback, DataEncoder, ContentBuilder, ContentInfoSource, HeaderReader, RequestTreeNode, I {

    // Singleton Realm repository.
    public static ChannelRepository instance;
    public static HashMap sharedMap;

    // Selects which wrapped object and behaviour this instance stands for.
    public final int type;
    /**
     * Its class depends on the constructor used and on type. Each method casts it to the class it
     * needs, so calling a method meant for another kind throws ClassCastException.
     */
    public Object target;

    public int y() {
        androidx.leanback.widget.o_2 gridLayoutManager = (androidx.leanback.widget.o_2) this.target;
        return gridLayoutManager.t.b() + gridLayoutManager.u;
    }

    public HeaderItem getFallbackHeader(int positionAfterFallback) {
        return null;
    }

    public HeaderItem getDefaultItem(int position) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public int O(int position) {
        androidx.leanback.widget.o_2 gridLayoutManager = (androidx.leanback.widget.o_2) this.target;
        // Positions here carry the u offset. y() adds it and these lookups subtract it, so with u
        // of 10, position 12 finds child 2.
        View view = gridLayoutManager.s(position - gridLayoutManager.u);
        Rect rect = androidx.leanback.widget.o_2.c0;
        gridLayoutManager.B(view, rect);
        // Returns the width when r is 0 and the height otherwise.
        return gridLayoutManager.r == 0 ? rect.width() : rect.height();
    }

    public int z(int position) {
        androidx.leanback.widget.o_2 gridLayoutManager = (androidx.leanback.widget.o_2) this.target;
        View findViewByPosition = gridLayoutManager.s(position - gridLayoutManager.u);
        return (gridLayoutManager.z & 262144) != 0 ? gridLayoutManager.s.b(findViewByPosition) : gridLayoutManager.s.e(findViewByPosition);
    }

    public void S(int position) {
        androidx.leanback.widget.o_2 gridLayoutManager = (androidx.leanback.widget.o_2) this.target;
        View view = gridLayoutManager.s(position - gridLayoutManager.u);
        if ((gridLayoutManager.z & 3) == 1) {
            gridLayoutManager.C0(gridLayoutManager.y, gridLayoutManager.a.n(view), view);
            return;
        }
        gridLayoutManager.w0(view, gridLayoutManager.y);
    }

    public void i(Object item, int index, int length, int rowIndex, int edge) {
        androidx.leanback.widget.o_2 gridLayoutManager = (androidx.leanback.widget.o_2) this.target;
        AxisHolder alignment = gridLayoutManager.U;
        View view = (View) item;
        // Integer.MIN_VALUE and MAX_VALUE mean no edge was given. The edge then comes from the
        // primary alignment axis, from a different field when S.c is set.
        if (edge == Integer.MIN_VALUE || edge == Integer.MAX_VALUE) {
            if (!gridLayoutManager.S.c) {
                edge = ((V_2) alignment.primary).j;
            } else {
                V_2 axis = (V_2) alignment.primary;
                edge = axis.i - axis.k;
            }
        }
        int end;
        int start;
        // When S.c is set the item grows backward from the edge: edge 100 and length 40 give 60 to
        // 100 instead of 100 to 140.
        if (!gridLayoutManager.S.c) {
            end = length + edge;
            start = edge;
        } else {
            start = edge - length;
            end = edge;
        }
        int top = gridLayoutManager.Z0(rowIndex) + ((V_2) alignment.secondary).j - gridLayoutManager.G;
        ChildStateStore stateStore = gridLayoutManager.Z;
        // Saved child state is keyed by the decimal index string and restored before e1 lays the
        // view out.
        if ((StateCache) stateStore.states != null) {
            String key = Integer.toString(index);
            SparseArray savedState = (SparseArray) ((StateCache) stateStore.states).get(key);
            if (savedState != null) {
                view.restoreHierarchyState(savedState);
            }
        }
        gridLayoutManager.e1(view, rowIndex, start, end, top);
        if (!gridLayoutManager.t.g) {
            gridLayoutManager.A1();
        }
        if ((gridLayoutManager.z & 3) != 1) {
            androidx.leanback.widget.m_2 pendingMove = gridLayoutManager.D;
            if (pendingMove != null) {
                androidx.leanback.widget.o_2 owner = pendingMove.u;
                if (pendingMove.s) {
                    int pendingMoves = pendingMove.t;
                    if (pendingMoves != 0) {
                        pendingMove.t = owner.k1(pendingMoves, true);
                    }
                }
                int remainingMoves = pendingMove.t;
                if (remainingMoves == 0 || remainingMoves > 0 && owner.c1() || pendingMove.t < 0 && (owner.H() == 0 || owner.q.F(0) != null)) {
                    pendingMove.a = owner.B;
                    pendingMove.h();
                }
            }
        }
    }

    public int v(int index, boolean append, Object[] item, boolean disappearingItem) {
        androidx.leanback.widget.o_2 gridLayoutManager = (androidx.leanback.widget.o_2) this.target;
        // Removes the u offset before asking y for the view.
        int adapterIndex = index - gridLayoutManager.u;
        View view = gridLayoutManager.y.d(adapterIndex);
        RecyclerLayoutParams layoutParams = (androidx.leanback.widget.l_2) view.getLayoutParams();
        gridLayoutManager.q.I(view);
        layoutParams.getClass();
        // A view whose holder is removed is neither added nor given focus, but it is still
        // returned through item[0] and measured below.
        if (!layoutParams.viewHolder.isRemoved()) {
            if (disappearingItem) {
                if (append) {
                    gridLayoutManager.b(view, -1, true);
                } else {
                    gridLayoutManager.b(view, 0, true);
                }
            } else if (append) {
                gridLayoutManager.b(view, -1, false);
            } else {
                gridLayoutManager.b(view, 0, false);
            }
            int childVisibility = gridLayoutManager.F_3;
            // -1 means no override. Otherwise every child added here gets that visibility.
            if (childVisibility != -1) {
                view.setVisibility(childVisibility);
            }
            androidx.leanback.widget.m_2 pendingMove = gridLayoutManager.D;
            if (pendingMove != null) {
                androidx.leanback.widget.o_2 owner = pendingMove.u;
                if (!pendingMove.s) {
                    int pendingMoves = pendingMove.t;
                    if (pendingMoves != 0) {
                        int position;
                        if (pendingMoves > 0) {
                            position = owner.B + owner.Q;
                        } else {
                            position = owner.B - owner.Q;
                        }
                        View focusTarget = null;
                        // Walks positions in steps of Q in the move's direction. Each visible
                        // child that, when R() holds, has something focusable becomes the target
                        // and uses up one pending move. The walk stops when no moves remain or a
                        // position has no view.
                        while (pendingMove.t != 0) {
                            View candidate = pendingMove.b.v.s(position);
                            if (candidate == null) {
                                break;
                            }
                            if (candidate.getVisibility() == 0 && (!owner.R() || candidate.hasFocusable())) {
                                owner.B = position;
                                int moves = pendingMove.t;
                                if (moves > 0) {
                                    moves--;
                                    pendingMove.t = moves;
                                } else {
                                    moves++;
                                    pendingMove.t = moves;
                                }
                                focusTarget = candidate;
                            }
                            if (pendingMove.t > 0) {
                                position += owner.Q;
                                continue;
                            }
                            position -= owner.Q;
                        }
                        if (focusTarget != null && owner.R()) {
                            // Bit 0x20 is set only for the duration of requestFocus and cleared
                            // right after.
                            owner.z |= 0x20;
                            focusTarget.requestFocus();
                            owner.z &= ~0x20;
                        }
                    }
                }
            }
            if (view.findFocus() != null) {
                ((androidx.leanback.widget.l_2) view.getLayoutParams()).getClass();
            }
            int flags = gridLayoutManager.z;
            if ((flags & 3) != 1) {
                if (index == gridLayoutManager.B && gridLayoutManager.D == null) {
                    gridLayoutManager.S0();
                }
            } else if ((flags & 4) == 0) {
                int focusPending = flags & 0x10;
                if (focusPending == 0 && index == gridLayoutManager.B) {
                    gridLayoutManager.S0();
                } else if (focusPending != 0 && index >= gridLayoutManager.B && view.hasFocusable()) {
                    gridLayoutManager.B = index;
                    gridLayoutManager.z &= ~0x10;
                    gridLayoutManager.S0();
                }
            }
            gridLayoutManager.g1(view);
        }
        item[0] = view;
        if (gridLayoutManager.r == 0) {
            return androidx.leanback.widget.o_2.W0(view);
        }
        return androidx.leanback.widget.o_2.V0(view);
    }


    public void notifyIfActive() {
        // The active check and the send both happen under the monitor's lock, so they cannot
        // interleave with other code holding the same lock.
        synchronized (((PlaybackMonitor) this.target).lock) {
            PlaybackMonitor monitor = (PlaybackMonitor) this.target;
            if (monitor.active) {
                monitor.handler.obtainMessage(2131428443).sendToTarget();
            }
        }
    }

    // Handles an integer Matroska element.
    public void handleIntegerElement(int id, long value) throws ParserException {
        MkvExtractor extractor = (MkvExtractor) this.target;
        // Ids that throw accept one value, or a small range, and store nothing. Any other value
        // stops parsing with ParserException.
        if (id == 20529) {
            if (value != 0L) {
                throw ParserException.createForMalformedContainer("ContentEncodingOrder " + value + " not supported", null);
            }
            return;
        }
        if (id == 20530) {
            if (value != 1L) {
                throw ParserException.createForMalformedContainer("ContentEncodingScope " + value + " not supported", null);
            }
            return;
        }
        // Track-level ids write into currentTrack only after assertInTrackEntry, while block,
        // cluster and cue ids write straight to the extractor. Every (int) cast keeps only the low
        // 32 bits of larger values. Unlisted ids are ignored.
        switch (id) {
            case 131:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.type = (int) value;
                return;
            case 136:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.flagDefault = value == 1L;
                return;
            case 155:
                extractor.blockDurationUs = extractor.scaleTimecodeToUs(value);
                return;
            case 159:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.channelCount = (int) value;
                return;
            case 176:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.width = (int) value;
                return;
            case 179:
                extractor.assertInCues(id);
                extractor.cueTimesUs.add(extractor.scaleTimecodeToUs(value));
                return;
            case 186:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.height = (int) value;
                return;
            case 215:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.number = (int) value;
                return;
            case 231:
                extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value);
                return;
            case 238:
                extractor.blockAdditionalId = (int) value;
                return;
            case 241:
                // Only the first cluster position of each cue point is kept. Later ones are
                // dropped while seenClusterPositionForCuePoint is true.
                if (!extractor.seenClusterPositionForCuePoint) {
                    extractor.assertInCues(id);
                    extractor.cueClusterPositions.add(value);
                    extractor.seenClusterPositionForCuePoint = true;
                }
                return;
            case 251:
                extractor.blockHasReferenceBlock = true;
                return;
            case 16871:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.blockAddIdType = (int) value;
                return;
            case 16980:
                if (value != 3L) {
                    throw ParserException.createForMalformedContainer("ContentCompAlgo " + value + " not supported", null);
                }
                return;
            case 17029:
                // Both 1 and 2 are accepted.
                if (value < 1L || value > 2L) {
                    throw ParserException.createForMalformedContainer("DocTypeReadVersion " + value + " not supported", null);
                }
                return;
            case 17143:
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer("EBMLReadVersion " + value + " not supported", null);
                }
                return;
            case 18401:
                if (value != 5L) {
                    throw ParserException.createForMalformedContainer("ContentEncAlgo " + value + " not supported", null);
                }
                return;
            case 18408:
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer("AESSettingsCipherMode " + value + " not supported", null);
                }
                return;
            case 21420:
                // The value is relative to the segment content, so 4096 with content starting at
                // 59 gives 4155.
                extractor.seekEntryPosition = value + extractor.segmentContentPosition;
                return;
            case 21432: {
                int stereoMode = (int) value;
                extractor.assertInTrackEntry(id);
                // Stereo modes are renumbered 0→0, 1→2, 3→1 and 15→3. Any other value leaves the
                // track's previous value.
                if (stereoMode == 0) {
                    extractor.currentTrack.stereoMode = 0;
                } else if (stereoMode == 1) {
                    extractor.currentTrack.stereoMode = 2;
                } else if (stereoMode == 3) {
                    extractor.currentTrack.stereoMode = 1;
                } else if (stereoMode == 15) {
                    extractor.currentTrack.stereoMode = 3;
                }
                return;
            }
            case 21680:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayWidth = (int) value;
                return;
            case 21682:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayUnit = (int) value;
                return;
            case 21690:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayHeight = (int) value;
                return;
            case 21930:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.flagForced = value == 1L;
                return;
            case 21938: {
                extractor.assertInTrackEntry(id);
                MkvTrack track = extractor.currentTrack;
                track.hasColorInfo = true;
                track.bitsPerChannel = (int) value;
                return;
            }
            case 21945: {
                extractor.assertInTrackEntry(id);
                int range = (int) value;
                // Ranges 1 and 2 swap to 2 and 1, and other values leave colorRange unchanged.
                // Unlike 21938 and 21947, this element does not set hasColorInfo.
                if (range == 1) {
                    extractor.currentTrack.colorRange = 2;
                } else if (range == 2) {
                    extractor.currentTrack.colorRange = 1;
                }
                return;
            }
            case 21946: {
                extractor.assertInTrackEntry(id);
                int colorTransfer = ColorInfo.isoTransferCharacteristicsToColorTransfer((int) value);
                // -1 from the mapping means no match, and the previous transfer is kept. Colour
                // primaries below follow the same rule.
                if (colorTransfer != -1) {
                    extractor.currentTrack.colorTransfer = colorTransfer;
                }
                return;
            }
            case 21947: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.hasColorInfo = true;
                int colorSpace = ColorInfo.isoColorPrimariesToColorSpace((int) value);
                if (colorSpace != -1) {
                    extractor.currentTrack.colorSpace = colorSpace;
                }
                return;
            }
            case 21948:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.maxContentLuminance = (int) value;
                return;
            case 21949:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.maxFrameAverageLuminance = (int) value;
                return;
            case 21998:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.maxBlockAdditionId = (int) value;
                return;
            case 22186:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.codecDelayNs = value;
                return;
            case 22203:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.seekPreRollNs = value;
                return;
            case 25188:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.audioBitDepth = (int) value;
                return;
            case 30114:
                extractor.discardPaddingNs = value;
                return;
            case 30321: {
                extractor.assertInTrackEntry(id);
                int projectionType = (int) value;
                // Only projection types 0 to 3 are copied, and any other value leaves the field as
                // it was.
                if (projectionType == 0) {
                    extractor.currentTrack.projectionType = 0;
                } else if (projectionType == 1) {
                    extractor.currentTrack.projectionType = 1;
                } else if (projectionType == 2) {
                    extractor.currentTrack.projectionType = 2;
                } else if (projectionType == 3) {
                    extractor.currentTrack.projectionType = 3;
                }
                return;
            }
            case 2352003:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.defaultSampleDurationNs = (int) value;
                return;
            case 2807729:
                extractor.timecodeScale = value;
                return;
            default:
                return;
        }
    }

    // Handles a binary Matroska element, including block and simple block contents.
    public void handleBinaryElement(int id, int contentSize, ExtractorInput input) throws ParserException {
        MkvExtractor extractor = (MkvExtractor) this.target;
        EbmlVarintReader varintReader = extractor.varintReader;
        SparseArray tracks = extractor.tracks;
        ParsableBytes seekEntryIdBytes = extractor.seekEntryIdBytes;
        ParsableBytes scratch = extractor.scratch;
        // 161 and 163 share the header parsing, but only 163 commits its samples in this method.
        if (id == 161 || id == 163) {
            // blockState carries progress across calls: 0 reads the track number, 1 reads the lace
            // header, 2 writes samples. Each step runs only from the state before it, so a block
            // resumes where it stopped.
            if (extractor.blockState == 0) {
                extractor.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
                extractor.blockTrackNumberLength = varintReader.lastLength;
                // Reset for every block so a previous block's duration is not carried over.
                // Element 155 replaces it when present.
                extractor.blockDurationUs = -9223372036854775807L;
                extractor.blockState = 1;
                scratch.reset(0);
            }
            MkvTrack track = (MkvTrack) tracks.get(extractor.blockTrackNumber);
            if (track == null) {
                // The track number bytes were already consumed, so only the rest of the block is
                // skipped, and the state returns to 0 for the next block.
                input.skipFully(contentSize - extractor.blockTrackNumberLength);
                extractor.blockState = 0;
                return;
            }
            // Throws NullPointerException here when the track has no output, before any lace
            // header bytes are read.
            track.output.getClass();
            if (extractor.blockState == 1) {
                extractor.readScratch(input, 3);
                // Bits 1 and 2 of the flags byte select lacing: 0 none, 1 Xiph, 2 fixed size, 3
                // EBML. Flags 0x06 give 3.
                int lacing = (scratch.data[2] & 6) >> 1;
                if (lacing == 0) {
                    extractor.blockSampleCount = 1;
                    int[] sizes = extractor.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    extractor.blockSampleSizes = sizes;
                    // Without lacing the whole remainder is one sample. 1000 bytes of content with
                    // a 1-byte track number gives 1000 - 1 - 3 = 996.
                    sizes[0] = contentSize - extractor.blockTrackNumberLength - 3;
                } else {
                    extractor.readScratch(input, 4);
                    // The lace header stores the count minus one, so a block holds 1 to 256
                    // samples.
                    int sampleCount = (scratch.data[3] & 0xff) + 1;
                    extractor.blockSampleCount = sampleCount;
                    int[] sizes = extractor.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        // The size array is reused across blocks and only grows, either doubling
                        // or jumping to the count. Entries past blockSampleCount still hold values
                        // from earlier blocks.
                        sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                    }
                    extractor.blockSampleSizes = sizes;
                    if (lacing == 2) {
                        // Fixed-size lacing
                        int laceTotal = contentSize - extractor.blockTrackNumberLength - 4;
                        int count = extractor.blockSampleCount;
                        // This is integer division, so any remainder is not assigned to a sample.
                        // Content 1000 with a 1-byte track number leaves 995 bytes, and 4 samples
                        // get 248 each with 3 bytes unassigned.
                        Arrays.fill(sizes, 0, count, laceTotal / count);
                    } else if (lacing == 1) {
                        // Xiph lacing
                        int sampleIndex = 0;
                        int totalSize = 0;
                        int headerSize = 4;
                        int lastIndex;
                        while (true) {
                            lastIndex = extractor.blockSampleCount - 1;
                            if (sampleIndex >= lastIndex) {
                                break;
                            }
                            extractor.blockSampleSizes[sampleIndex] = 0;
                            while (true) {
                                int nextHeaderSize = headerSize + 1;
                                extractor.readScratch(input, nextHeaderSize);
                                int byteValue = scratch.data[headerSize] & 0xff;
                                // A Xiph size is a sum of bytes that continues while a byte is
                                // 255. Bytes 255, 255, 10 give 520 and use three header bytes.
                                int laceSize = extractor.blockSampleSizes[sampleIndex] += byteValue;
                                headerSize = nextHeaderSize;
                                if (byteValue != 255) {
                                    totalSize += laceSize;
                                    sampleIndex++;
                                    break;
                                }
                            }
                        }
                        // The last lace has no size in the header. It gets what remains after the
                        // track number, the header bytes read so far and the earlier laces. With
                        // content 1000, a 1-byte track number, 7 header bytes and 600 bytes of
                        // earlier laces, the last is 392.
                        extractor.blockSampleSizes[lastIndex] = contentSize - extractor.blockTrackNumberLength - headerSize - totalSize;
                    } else {
                        if (lacing != 3) {
                            throw ParserException.createForMalformedContainer("Unexpected lacing value: " + lacing, null);
                        }
                        // EBML lacing
                        int sampleIndex = 0;
                        int totalSize = 0;
                        int headerSize = 4;
                        int lastIndex;
                        while (true) {
                            lastIndex = extractor.blockSampleCount - 1;
                            if (sampleIndex >= lastIndex) {
                                break;
                            }
                            extractor.blockSampleSizes[sampleIndex] = 0;
                            int readPosition = headerSize + 1;
                            extractor.readScratch(input, readPosition);
                            // A zero first byte has no length marker in any of its eight bits, so
                            // no varint length can be read.
                            if (scratch.data[headerSize] == 0) {
                                throw ParserException.createForMalformedContainer("No valid varint length mask found", null);
                            }
                            int maskIndex = 0;
                            int nextHeaderSize;
                            long readValue;
                            while (true) {
                                if (maskIndex >= 8) {
                                    readValue = 0L;
                                    nextHeaderSize = readPosition;
                                    break;
                                }
                                // The first set bit from the top gives the varint length. Bit 7
                                // means one byte, bit 6 two bytes, and so on. That marker bit is
                                // masked off before the following bytes are appended.
                                int lengthMask = 1 << 7 - maskIndex;
                                if ((scratch.data[headerSize] & lengthMask) == 0) {
                                    maskIndex++;
                                    continue;
                                }
                                nextHeaderSize = readPosition + maskIndex;
                                extractor.readScratch(input, nextHeaderSize);
                                readValue = scratch.data[headerSize] & 0xff & ~lengthMask;
                                for (; readPosition < nextHeaderSize; readPosition++) {
                                    readValue = readValue << 8 | scratch.data[readPosition] & 0xff;
                                }
                                if (sampleIndex > 0) {
                                    // Later EBML lace sizes are signed differences, stored with a
                                    // bias of 2^(7n-1) - 1 for an n-byte varint, where n is
                                    // maskIndex + 1. A one-byte 0xC0 gives 64 - 63 = +1, so after
                                    // a first size of 3 the next sample is 4 bytes. The first size
                                    // (sampleIndex 0) is read unsigned.
                                    readValue -= (1L << maskIndex * 7 + 6) - 1L;
                                }
                                break;
                            }
                            // Rejects sizes an int cannot hold before the cast below, which would
                            // otherwise keep only the low 32 bits.
                            if (readValue < -2147483648L || readValue > 2147483647L) {
                                throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null);
                            }
                            int laceSize = (int) readValue;
                            int[] laceSizes = extractor.blockSampleSizes;
                            if (sampleIndex != 0) {
                                // Turns the difference into an absolute size by adding the
                                // previous sample's size.
                                laceSize += laceSizes[sampleIndex - 1];
                            }
                            laceSizes[sampleIndex] = laceSize;
                            totalSize += laceSize;
                            sampleIndex++;
                            headerSize = nextHeaderSize;
                        }
                        // As with Xiph lacing, the last lace takes the remainder.
                        extractor.blockSampleSizes[lastIndex] = contentSize - extractor.blockTrackNumberLength - headerSize - totalSize;
                    }
                }
                byte[] header = scratch.data;
                // The 16-bit relative timecode is signed because header[0] is a signed byte
                // shifted left. Bytes 0xFF 0xF6 give -10, which places the block before the
                // cluster time.
                int relativeTimecode = header[1] & 0xff | header[0] << 8;
                long clusterTimecodeUs = extractor.clusterTimecodeUs;
                extractor.blockTimeUs = extractor.scaleTimecodeToUs(relativeTimecode) + clusterTimecodeUs;
                // Flag 1 is set when the track type is 2, or for a simple block (163) when bit
                // 0x80 of the flags byte is set. A 161 block on any other track gets 0 here.
                extractor.blockFlags = track.type != 2 && (id != 163 || (scratch.data[2] & 0x80) != 128) ? 0 : 1;
                extractor.blockState = 2;
                extractor.blockSampleIndex = 0;
            }
            if (id == 163) {
                while (extractor.blockSampleIndex < extractor.blockSampleCount) {
                    int written = extractor.writeSampleData(input, track, extractor.blockSampleSizes[extractor.blockSampleIndex], false);
                    long blockTimeUs = extractor.blockTimeUs;
                    // Each sample is committed as soon as it is written. Its time is blockTimeUs
                    // plus the index times the default duration, converted from ns to µs. With
                    // 20,000,000 ns, sample 2 lands 40,000 µs after the block time.
                    extractor.commitSampleToOutput(track, extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs, extractor.blockFlags, written, 0);
                    extractor.blockSampleIndex++;
                }
                extractor.blockState = 0;
                return;
            }
            // For a 161 block the samples are written but not committed here. Each size slot is
            // overwritten with the count writeSampleData returned, and blockState stays at 2, the
            // state element 165 checks.
            while (extractor.blockSampleIndex < extractor.blockSampleCount) {
                int sampleIndex = extractor.blockSampleIndex;
                int[] sizes = extractor.blockSampleSizes;
                sizes[sampleIndex] = extractor.writeSampleData(input, track, sizes[sampleIndex], true);
                extractor.blockSampleIndex++;
            }
            return;
        }
        if (id == 165) {
            if (extractor.blockState == 2) {
                MkvTrack track = (MkvTrack) tracks.get(extractor.blockTrackNumber);
                int additionalId = extractor.blockAdditionalId;
                ParsableBytes additionalData = extractor.blockAdditionalData;
                // Additional data is kept only for id 4 on a "V_VP9" track, and anything else is
                // skipped. This branch runs only in state 2, which a block reaches only when its
                // track exists.
                if (additionalId == 4 && "V_VP9".equals(track.codecId)) {
                    additionalData.reset(contentSize);
                    input.readFully(additionalData.data, 0, contentSize);
                    return;
                }
                input.skipFully(contentSize);
            }
            return;
        }
        switch (id) {
            case 16877: {
                extractor.assertInTrackEntry(id);
                MkvTrack track = extractor.currentTrack;
                int blockAddIdType = track.blockAddIdType;
                // Only these two blockAddIdType values keep the bytes, and every other value skips
                // them. Element 16871 must therefore be handled before this one for the data to be
                // stored.
                if (blockAddIdType != 1685485123 && blockAddIdType != 1685480259) {
                    input.skipFully(contentSize);
                    return;
                }
                input.readFully(track.dolbyVisionConfigBytes = new byte[contentSize], 0, contentSize);
                return;
            }
            case 16981:
                extractor.assertInTrackEntry(id);
                input.readFully(extractor.currentTrack.sampleStrippedBytes = new byte[contentSize], 0, contentSize);
                return;
            case 18402: {
                byte[] keyId = new byte[contentSize];
                // The key id is consumed before assertInTrackEntry runs, so the input has already
                // advanced if that check throws.
                input.readFully(keyId, 0, contentSize);
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.cryptoData = new EncryptionData(1, 0, 0, keyId);
                return;
            }
            case 21419:
                // Zero-filling first keeps a shorter id from inheriting bytes of the previous one.
                // The id is right-aligned in four bytes, so bytes AB CD read as 0x0000ABCD.
                // contentSize must be 1 to 4 for the offset 4 - contentSize to be valid.
                Arrays.fill(seekEntryIdBytes.data, (byte) 0);
                input.readFully(seekEntryIdBytes.data, 4 - contentSize, contentSize);
                seekEntryIdBytes.setPosition(0);
                extractor.seekEntryId = (int) seekEntryIdBytes.readUnsignedInt();
                return;
            case 25506:
                extractor.assertInTrackEntry(id);
                input.readFully(extractor.currentTrack.codecPrivate = new byte[contentSize], 0, contentSize);
                return;
            case 30322:
                extractor.assertInTrackEntry(id);
                input.readFully(extractor.currentTrack.projectionData = new byte[contentSize], 0, contentSize);
                return;
            default:
                // Only the binary ids listed above are expected, and any other id counts as a
                // malformed container.
                throw ParserException.createForMalformedContainer("Unexpected id: " + id, null);
        }
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public ContentPayload build() {
        // The built ContentInfo is wrapped in a new type 6 instance, the type that getClip,
        // getFlags, getSource and toString expect.
        return new ContentPayload(new ChannelRepository(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.target;
    }

    @Override
    public short readUInt8() throws IOException {
        int read = ((InputStream) this.target).read();
        // End of stream throws instead of returning -1, so results are always 0 to 255.
        if (read == -1) {
            throw new EndOfStreamException();
        }
        return (short) read;
    }

    @Override
    public int readUInt16() throws IOException {
        // Big-endian: the left operand is read first, so bytes 0x01 0x02 give 258.
        return readUInt8() << 8 | readUInt8();
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoBuilderHelper.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoBuilderHelper.setFlags((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoBuilderHelper.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public long skip(long total) throws IOException {
        InputStream stream = (InputStream) this.target;
        // Negative counts skip nothing.
        if (total < 0L) {
            return 0L;
        }
        long remaining;
        long skipped;
        for (remaining = total; remaining > 0L; remaining -= skipped) {
            skipped = stream.skip(remaining);
            // InputStream.skip may return 0 before the end of the stream, so one byte is read to
            // tell a stall from the end. A byte that is read counts as one skipped.
            if (skipped <= 0L) {
                if (stream.read() == -1) {
                    break;
                }
                skipped = 1L;
            }
        }
        // Returns the count actually skipped, which is smaller than total only at end of stream.
        // Asking for 10 with 4 bytes left returns 4.
        return total - remaining;
    }


    public synchronized void removeRoute(ConnectionRoute route) {
        NullChecks.checkParameter(route, "route");
        ((LinkedHashSet) this.target).remove(route);
    }


    @Override
    public String toString() {
        // Only types 6, 18 and 19 include their target, and all others use Object.toString.
        switch (type) {
            case 6:
                return "ContentInfoCompat{" + (ContentInfo) this.target + "}";
            case 18:
                return super.toString() + "{fragment=" + (ManagerFragment) this.target + "}";
            case 19:
                return super.toString() + "{fragment=" + (SupportManagerFragment) this.target + "}";
            default:
                return super.toString();
        }
    }


    public ChannelRepository(ParameterMap parameterMap) {
        this.type = 28;
        // The values are copied into a new map, so later changes to parameterMap are not seen, and
        // the copy cannot be modified through this instance.
        this.target = Collections.unmodifiableMap(new HashMap<>(parameterMap.values));
    }

    public ChannelRepository(int type) {
        this.type = type;
        // Any type not listed gets a BoundedCache of 500, including 0, which the callback methods
        // use. Type 10 leaves target null.
        switch (type) {
            case 4:
                this.target = new LinkedHashSet<>();
                return;
            case 7:
                if (Build.VERSION.SDK_INT >= 26) {
                    // this is handed over before the constructor has returned.
                    this.target = new NodeProviderApi26(this);
                } else {
                    this.target = new NodeProviderBase(this);
                }
                return;
            case 10:
                return;
            default:
                this.target = new BoundedCache(500L);
                return;
        }
    }


    public ChannelRepository(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.type = 13;
        // SDK 25 and later uses ContentInfoWrapper, and older versions use ThemeAttrs with 7.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new ContentInfoWrapper(contentUri, description, linkUri);
        } else {
            this.target = new ThemeAttrs(contentUri, description, linkUri, 7);
        }
    }

    public ChannelRepository(ContentInfo info) {
        this.type = 6;
        // A null info throws NullPointerException here, before it is stored.
        info.getClass();
        this.target = info;
    }

    public ChannelRepository(ClipData clip, int source) {
        this.type = 5;
        this.target = ContentInfoBuilderHelper.createBuilder(clip, source);
    }
}
}
