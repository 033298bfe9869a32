/*
 * Keeps one of several unrelated states in the shared fields, chosen by the constructor that sets
 * kind. Kind 8 is a timestamped FIFO ring buffer: times and items are parallel arrays of equal
 * length, head indexes the oldest entry and size counts entries. The synchronized push, poll,
 * pollUntil, clear and size share that state with the unsynchronized helpers grow, removeHead and
 * pollBefore. Kinds 0 and 1 reuse the fields for float arrays and counts, kind 6 for two resource
 * ids and a SparseArray, and kind 7 for a slot array.
 */
package app.live;

// Library copy, not built (see README, "library-copies/"). The roles of the merged ChannelFragment
// that copy libraries' internals and that the app never runs, lines unchanged: media3's timed value
// queue (kind 8), a projection mesh's vertex and texture arrays (kinds 0 and 1), two theme resource
// ids with a cache (kind 6) and an array of slots (kind 7). The app's channel-lock PIN callback
// (kinds 2 to 5) is src/main/java/app/live/ChannelLockCallback.java.

import app.player.engine.ThemeAttrs;

import app.ui.PinCallback;

import android.content.res.TypedArray;
import android.util.SparseArray;
import android.widget.Toast;

import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.activities.LiveChannelActivity;
import com.elsatec.player.activities.mobile.LiveChannelMobileActivity;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.models.EPGChannel;

import d1.Slot;

import g.ActivityHolder;

import m0.Preconditions;

import T2.ThemeHolder;

import java.util.Arrays;

public final class ChannelFragment implements PinCallback {
    // Selects which of the behaviours below this instance serves.
    public final int kind;
    public Object items;
    public int head;
    public Object times;
    public int size;


    /**
     * Starts with a capacity of 10; grow doubles it when full.
     */
    public ChannelFragment() {
        this.kind = 8;
        this.times = new long[10];
        this.items = new Object[10];
    }

    public synchronized void push(Object object, long timestamp) {
        // A timestamp not newer than the last queued one resets the queue.
        if (this.size > 0 && timestamp <= ((long[])this.times)[(this.head + this.size - 1) % ((Object[])this.items).length]) {
            this.clear();
        }
        this.grow();
        Object[] objects = (Object[])this.items;
        int index = (this.head + this.size) % objects.length;
        ((long[])this.times)[index] = timestamp;
        objects[index] = object;
        this.size++;
    }

    public ChannelFragment(int head, float[] vertices, float[] textureCoords, int size) {
        this.kind = 0;
        this.head = head;
        // Three vertex floats for every two texture floats; the long multiply avoids int overflow.
        Preconditions.checkArgument(vertices.length * 2L == textureCoords.length * 3L);
        this.times = vertices;
        this.items = textureCoords;
        this.size = size;
    }

    /**
     * Unrolls the ring so the oldest entry lands at index 0. With length 10, head 7 and size 10,
     * slots 7..9 move to 0..2, slots 0..6 move to 3..9, and the new length is 20.
     */
    public void grow() {
        int length = ((Object[])this.items).length;
        if (this.size < length) {
            return;
        }
        int newLength = length * 2;
        long[] newTimes = new long[newLength];
        Object[] newItems = new Object[newLength];
        int tailLength = length - this.head;
        System.arraycopy((long[])this.times, this.head, newTimes, 0, tailLength);
        System.arraycopy((Object[])this.items, this.head, newItems, 0, tailLength);
        if (this.head > 0) {
            System.arraycopy((long[])this.times, 0, newTimes, tailLength, this.head);
            System.arraycopy((Object[])this.items, 0, newItems, tailLength, this.head);
        }
        this.times = newTimes;
        this.items = newItems;
        this.head = 0;
    }

    public ChannelFragment(ChannelFragment channel) {
        this.kind = 1;
        // Vertex count, at three floats per vertex.
        this.head = ((float[])channel.times).length / 3;
        this.times = Preconditions.copyOf((float[])channel.times);
        this.items = Preconditions.copyOf((float[])channel.items);
        // A source size of 1 gives 5, case 2 falls out of the switch to 6, and any other value
        // gives 4.
        switch (channel.size) {
            default: {
                this.size = 4;
                return;
            }
            case 1: {
                this.size = 5;
                return;
            }
            case 2: 
        }
        this.size = 6;
    }

    public ChannelFragment(ThemeHolder themeHolder, ThemeAttrs themeAttrs) {
        this.kind = 6;
        this.times = new SparseArray<>();
        this.items = themeHolder;
        TypedArray typedArray = (TypedArray) themeAttrs.attributes;
        // getResourceId returns 0 when the attribute is unset.
        this.head = typedArray.getResourceId(26, 0);
        this.size = typedArray.getResourceId(50, 0);
    }

    public ChannelFragment(int capacity) {
        this.kind = 7;
        this.times = new Slot[capacity];
        this.size = 0;
    }

    /**
     * Removes entries from the head and returns the last one removed, or null. Without onlyOlder,
     * a later entry is still taken if it is closer. With times 10, 20, 30 and timestamp 27, the
     * deltas are 17 and 7, then -3 with 3 < 7, so the entry at 30 is returned. Callers must hold
     * the monitor, as pollUntil does.
     */
    public Object pollBefore(long timestamp, boolean onlyOlder) {
        Object object = null;
        long previousDelta = Long.MAX_VALUE;
        while (this.size > 0) {
            long delta = timestamp - ((long[])this.times)[this.head];
            if (delta < 0L && (onlyOlder || -delta >= previousDelta)) {
                break;
            }
            object = this.removeHead();
            previousDelta = delta;
        }
        return object;
    }

    public synchronized void clear() {
        this.head = 0;
        this.size = 0;
        // Only items are cleared; times is read only within size, so stale values there are
        // harmless.
        Arrays.fill((Object[])this.items, null);
    }

    public int size() {
        synchronized (this) {
            return this.size;
        }
    }

    public Object removeHead() {
        Preconditions.checkState(this.size > 0);
        Object object = ((Object[])this.items)[this.head];
        ((Object[])this.items)[this.head] = null;
        this.head = (this.head + 1) % ((Object[])this.items).length;
        --this.size;
        return object;
    }

    public synchronized Object poll() {
        return this.size == 0 ? null : this.removeHead();
    }

    public synchronized Object pollUntil(long timestamp) {
        return this.pollBefore(timestamp, true);
    }
}
