package app.player.engine;

import app.listeners.SeriesGridAdapter;

import app.livechannel.ChannelRepository;

import app.ui.PinCallback;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.activities.MovieActivity;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.models.CategoryModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Multi-purpose holder; type decides what payload and value mean. Type 0 is a codec list, 6 and 7
 * are activities, 10 an ArrayList cursor, 12 a varint reader, 14 a growable long array and 15
 * element arrays. Other int-constructed types are a JPEG transcoder.
 */
public final class ActivityHolder implements CodecQuery, AccessibilityViewCommand, PinCallback, ResourceTranscoder {

    public final int type;
    public Object payload;

    public int value;

    public ActivityHolder(boolean firstFlag, boolean secondFlag) {
        this.type = 0;
        // Becomes the MediaCodecList kind: 1 (all codecs) if either flag is set, otherwise 0
        // (regular codecs).
        this.value = (firstFlag || secondFlag) ? 1 : 0;
    }

    @Override
    public MediaCodecInfo getCodecInfo(int i) {
        // Codec infos are loaded on first use and cached in payload. getCodecCount shares the same
        // cache.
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
        // str2 is ignored; only str is checked.
        return codecCapabilities.isFeatureSupported(str);
    }

    @Override
    public int getCodecCount() {
        if (((MediaCodecInfo[]) payload) == null) {
            payload = new MediaCodecList(value).getCodecInfos();
        }
        return ((MediaCodecInfo[]) payload).length;
    }

    @Override
    public void onCancel() {
        // value holds the chosen category index. The title is 1-based because categoryIndex + 1 is
        // added as an int before concatenation. Index 2 shows "3 • Group : name".
        switch (this.type) {
            case 6 -> {
                LiveActivity liveActivity = (LiveActivity) this.payload;
                int selectedGroup = value;
                liveActivity.categoryIndex = selectedGroup;
                liveActivity.groupTitle = liveActivity.categoryIndex + 1 + " • Group : " + ((CategoryModel) liveActivity.categories.get(liveActivity.categoryIndex)).getName();
                liveActivity.channels = ChannelRepository.getInstance().getChannels((CategoryModel) liveActivity.categories.get(selectedGroup), "", liveActivity.settings.getFilterOption(), liveActivity.settings.getLiveOption());
                liveActivity.channelAdapter.setItemsAndSelection(-1, liveActivity.channels);
                liveActivity.channelGrid.setSelectedPosition(0);
                return;
            }
            case 7 -> {
                MovieActivity movieActivity = (MovieActivity) this.payload;
                int selectedGroup2 = value;
                movieActivity.categoryIndex = selectedGroup2;
                movieActivity.searchEditText.setText("");
                movieActivity.movies = ChannelRepository.getInstance().getMovies((CategoryModel) movieActivity.categories.get(movieActivity.categoryIndex), "", movieActivity.settings.getFilterOption(), movieActivity.sortOrder);
                movieActivity.categoryTitle.setText(((CategoryModel) movieActivity.categories.get(movieActivity.categoryIndex)).getName() + "(" + movieActivity.movies.size() + ")");
                movieActivity.movieAdapter.updateData(movieActivity.movies);
                SeriesGridAdapter adapter = movieActivity.movieAdapter;
                // The old position is saved before clearing, so that row can be redrawn as
                // unselected.
                int previousPosition = adapter.selectedPosition;
                adapter.selectedPosition = -1;
                adapter.notifyItemChanged(previousPosition);
                adapter.notifyItemChanged(adapter.selectedPosition);
                movieActivity.movieGrid.setSelectedPosition(0);
                return;
            }
            default -> {
                LiveMobileActivity liveMobileActivity = (LiveMobileActivity) this.payload;
                int selectedGroup3 = value;
                liveMobileActivity.categoryIndex = selectedGroup3;
                liveMobileActivity.groupTitle = liveMobileActivity.categoryIndex + 1 + " • Group : " + ((CategoryModel) liveMobileActivity.categories.get(liveMobileActivity.categoryIndex)).getName();
                liveMobileActivity.channels = ChannelRepository.getInstance().getChannels((CategoryModel) liveMobileActivity.categories.get(selectedGroup3), "", liveMobileActivity.settings.getFilterOption(), liveMobileActivity.settings.getLiveOption());
                liveMobileActivity.channelAdapter.setItemsAndSelection(-1, liveMobileActivity.channels);
                liveMobileActivity.channelList.scrollToPosition(0);
            }
        }
    }

    public void add(long j) {
        int i;
        // value is the element count. The array doubles when full, so the 33rd add grows 32 slots
        // to 64.
        int i2 = this.value + 1;
        long[] jArr = (long[]) this.payload;
        int length = jArr.length;
        if (i2 > length) {
            this.payload = Arrays.copyOf(jArr, length * 2);
        }
        long[] jArr2 = (long[]) this.payload;
        i = this.value;
        this.value = i + 1;
        jArr2[i] = j;
    }

    public long get(int i) {
        // Only the first value entries are valid; spare capacity beyond them is rejected.
        if (i < 0 || i >= this.value) {
            throw new IndexOutOfBoundsException("Invalid index " + i + ", size is " + this.value);
        }
        return ((long[]) this.payload)[i];
    }

    @Override
    public void onSuccess() {
        switch (this.type) {
            case 6 -> {
                LiveActivity liveActivity = (LiveActivity) this.payload;
                Toast.makeText(liveActivity, liveActivity.words.getPut_pin_code(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 7 -> {
                MovieActivity movieActivity = (MovieActivity) this.payload;
                Toast.makeText(movieActivity, movieActivity.words.getPut_pin_code(), Toast.LENGTH_SHORT).show();
                return;
            }
            default -> {
                LiveMobileActivity liveMobileActivity = (LiveMobileActivity) this.payload;
                Toast.makeText(liveMobileActivity, liveMobileActivity.words.getPut_pin_code(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDismiss() {
        switch (this.type) {
            case 6 -> {
                LiveActivity liveActivity = (LiveActivity) this.payload;
                Toast.makeText(liveActivity, liveActivity.words.getPin_incorrect(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 7 -> {
                MovieActivity movieActivity = (MovieActivity) this.payload;
                Toast.makeText(movieActivity, movieActivity.words.getPin_incorrect(), Toast.LENGTH_SHORT).show();
                return;
            }
            default -> {
                LiveMobileActivity liveMobileActivity = (LiveMobileActivity) this.payload;
                Toast.makeText(liveMobileActivity, liveMobileActivity.words.getPin_incorrect(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public boolean hasNext() {
        // value acts as the read cursor into the list.
        return value < ((ArrayList) this.payload).size();
    }

    public ActivityHolder(ArrayList arrayList) {
        this.type = 10;
        this.payload = arrayList;
    }

    public ActivityHolder(int i, Object element) {
        this.type = 15;
        this.value = i;
        this.payload = new Object[]{element};
    }

    public ActivityHolder(Object element, Object element2) {
        this.type = 15;
        this.value = 62;
        this.payload = new Object[]{element, element2};
    }

    // Reads an EBML-style variable-length integer; the leading one bit of the first byte gives the length.
    public long readVarint(ExtractorInput input) throws IOException {
        ParsableByteArray scratch = (ParsableByteArray) this.payload;
        input.readFully(scratch.getData(), 0, 1, false);
        int firstByte = scratch.getData()[0] & 255;
        // A zero first byte has no length marker. Long.MIN_VALUE is returned, nothing further is
        // read, and value is not advanced.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        // Each leading zero bit adds one extra byte. First byte 0x81 gives no extra bytes and a
        // result of 1. First byte 0x41 followed by 0x02 gives (1 << 8) + 2 = 258.
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // Clearing the marker bit leaves only the first byte's value bits.
        int result = firstByte & (~mask);
        input.readFully(scratch.getData(), 1, extraBytes, false);
        for (int i = 0; i < extraBytes; i++) {
            result = (result << 8) + (scratch.getData()[i + 1] & 255);
        }
        // value accumulates the total number of bytes consumed across calls.
        this.value = extraBytes + 1 + this.value;
        return result;
    }

    public ActivityHolder(int i) {
        this.type = i;
        switch(i){
            // Eight bytes hold the longest varint: the first byte plus up to seven extra bytes.
            case 12: this.payload = new ParsableByteArray(8); return;
            case 14: this.payload = new long[32]; return;
        }
        // Any other type transcodes to JPEG at quality 100.
        this.payload = Bitmap.CompressFormat.JPEG;
        this.value = 100;
    }

    public ActivityHolder(int i, int i2, Object obj) {
        this.type = i2;
        this.payload = obj;
        this.value = i;
    }

    public ActivityHolder(int i, int i2, Object[] objArr) {
        this.type = i2;
        this.value = i;
        this.payload = objArr;
    }

    public ActivityHolder(Object handle, int i) {
        this.type = 13;
        java.util.Objects.requireNonNull(handle);
        this.payload = handle;
        this.value = i;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) payload;
        int state = value;
        // value is passed straight to setState, so it must be a BottomSheetBehavior state
        // constant.
        bottomSheetBehavior.setState(state);
        return true;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = (Bitmap) resource.get();
        Bitmap.CompressFormat format = (Bitmap.CompressFormat) payload;
        bitmap.compress(format, value, stream);
        // The source resource is recycled once it has been compressed, so only the returned byte
        // resource is usable afterwards.
        resource.recycle();
        return new BytesResource(stream.toByteArray());
    }

}
