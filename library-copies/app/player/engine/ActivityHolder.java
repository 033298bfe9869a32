/*
 * Adapts one holder to several unrelated jobs, with the type tag set by the constructor saying
 * which job it does and how payload and value are read. The codec list lazily caches its infos in
 * payload. The growable list and the varint reader keep a count or a running byte total in value.
 * The cursor and the element pairs store their list or array in payload. The sheet action and the
 * transcoder hold the target object or format in payload and a state or quality in value.
 */
package app.player.engine;

// Library copy, not built (see README, "library-copies/"). The roles of the merged ActivityHolder
// that copy libraries' internals and that the app never runs, lines unchanged: media3's codec list
// query (type 0), growable long array (14) and Matroska varint reader (12), an ArrayList cursor,
// element pairs (15), Material's bottom sheet accessibility action (setState) and Glide's
// bitmap-to-JPEG transcoder. The app's role (the answers of the PIN dialog for a locked category of
// LiveActivity, MovieActivity and LiveMobileActivity, types 6, 7 and 8) is
// src/main/java/app/player/engine/ActivityHolder.java.

import app.listeners.SeriesGridAdapter;

import app.livechannel.ChannelRepository;

import app.ui.PinCallback;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.activities.MovieActivity;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.models.CategoryModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public final class ActivityHolder implements CodecQuery, accessibility.ViewCommand, PinCallback, transcode.Transcoder {

    /**
     * Set only by the constructors (0, 10, 13, 15, a caller's value, or the argument of the int
     * constructor); the methods never read it, so calling a method that does not match the
     * payload's type fails with a ClassCastException.
     */
    public final int type;
    public Object payload;

    /**
     * Holds a codec list kind, an element count, a cursor index, a bytes-read total, a sheet state
     * or a JPEG quality, depending on the constructor used.
     */
    public int value;

    public ActivityHolder(boolean firstFlag, boolean secondFlag) {
        this.type = 0;
        // The value is passed to MediaCodecList: 1 (ALL_CODECS) when either flag is set, otherwise
        // 0 (REGULAR_CODECS).
        this.value = (firstFlag || secondFlag) ? 1 : 0;
    }

    @Override
    public MediaCodecInfo getCodecInfo(int i) {
        // The codec infos are queried on the first call of this method or getCodecCount and then
        // reused from payload, so both methods see the same array.
        if (((MediaCodecInfo[]) payload) == null) {
            payload = new MediaCodecList(value).getCodecInfos();
        }
        return ((MediaCodecInfo[]) payload)[i];
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isFeatureRequired(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureRequired(str);
    }

    @Override
    public boolean isFeatureSupported(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // Only the feature name is checked; the second string argument is not used.
        return codecCapabilities.isFeatureSupported(str);
    }

    @Override
    public int getCodecCount() {
        if (((MediaCodecInfo[]) payload) == null) {
            payload = new MediaCodecList(value).getCodecInfos();
        }
        return ((MediaCodecInfo[]) payload).length;
    }

    public void add(long j) {
        int i;
        int i2 = this.value + 1;
        long[] jArr = (long[]) this.payload;
        int length = jArr.length;
        // Doubles the array only when the new element would not fit, for example from 32 to 64
        // slots when adding the 33rd value, so the count in value stays at or below the array's
        // length.
        if (i2 > length) {
            this.payload = Arrays.copyOf(jArr, length * 2);
        }
        long[] jArr2 = (long[]) this.payload;
        i = this.value;
        this.value = i + 1;
        jArr2[i] = j;
    }

    public long get(int i) {
        // Checks against the element count rather than the array length, so spare slots left by
        // doubling can't be read.
        if (i < 0 || i >= this.value) {
            throw new IndexOutOfBoundsException("Invalid index " + i + ", size is " + this.value);
        }
        return ((long[]) this.payload)[i];
    }

    public boolean hasNext() {
        // Here value is the cursor's position in the ArrayList given to the type-10 constructor.
        return value < ((ArrayList) this.payload).size();
    }

    public ActivityHolder(ArrayList arrayList) {
        this.type = 10;
        this.payload = arrayList;
    }

    public ActivityHolder(int i, elements.Element element) {
        this.type = 15;
        this.value = i;
        this.payload = new elements.Element[]{element};
    }

    public ActivityHolder(elements.Element element, elements.Element element2) {
        this.type = 15;
        // The pair always gets the fixed value 62, while the single-element constructor takes its
        // value from the caller.
        this.value = 62;
        this.payload = new elements.Element[]{element, element2};
    }

    // Reads an EBML-style variable-length integer; the leading one bit of the first byte gives the length.
    public long readVarint(extractor.InputSource input) {
        common.ScratchBuffer scratch = (common.ScratchBuffer) this.payload;
        input.readFully(scratch.data, 0, 1, false);
        int firstByte = scratch.data[0] & 255;
        // A zero first byte has no marker bit, so no length can be derived and Long.MIN_VALUE is
        // returned without reading further.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // For example, first byte 0x41 stops the loop at mask 0x40 with one extra byte, leaving 1;
        // a next byte of 0x02 gives (1 << 8) + 2 = 258, and value grows by 2.
        int result = firstByte & (~mask);
        input.readFully(scratch.data, 1, extraBytes, false);
        for (int i = 0; i < extraBytes; i++) {
            result = (result << 8) + (scratch.data[i + 1] & 255);
        }
        this.value = extraBytes + 1 + this.value;
        return result;
    }

    public ActivityHolder(int i) {
        this.type = i;
        switch(i){
            // Types 12 and 14 return early, so their value stays 0; every other type falls through
            // to the JPEG settings below.
            case 12: this.payload = new common.ScratchBuffer(8); return;
            case 14: this.payload = new long[32]; return;
        }
        this.payload = Bitmap.CompressFormat.JPEG;
        // Used by transcode as the compression quality, so the default transcoder encodes at full
        // quality.
        this.value = 100;
    }

    public ActivityHolder(int i, int i2, Object[] objArr) {
        this.type = i2;
        this.value = i;
        this.payload = objArr;
    }

    public ActivityHolder(handles.Handle handle, int i) {
        this.type = 13;
        // A null handle is rejected before it is stored.
        checks.NullChecks.requireNonNull(handle);
        this.payload = handle;
        this.value = i;
    }

    @Override
    public boolean perform(View view) {
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) payload;
        int state = value;
        // Applies the stored state and always reports the action as handled.
        bottomSheetBehavior.setState(state);
        return true;
    }

    @Override
    public resources.HeldResource transcode(resources.HeldResource resource, decoding.DecodeOptions options) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = (Bitmap) resource.get();
        Bitmap.CompressFormat format = (Bitmap.CompressFormat) payload;
        bitmap.compress(format, value, stream);
        // The source resource is recycled only after its bitmap has been compressed into the
        // stream.
        resource.recycle();
        return new transcoded.ByteArrayResource(stream.toByteArray());
    }

}
