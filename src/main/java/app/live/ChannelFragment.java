package app.live;

import app.ui.PinCallback;

import android.content.res.TypedArray;
import android.util.SparseArray;
import android.widget.Toast;

import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.activities.LiveChannelActivity;
import com.elsatec.player.activities.mobile.LiveChannelMobileActivity;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.models.EPGChannel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.TintTypedArray;

import com.google.common.base.Preconditions;

import java.util.Arrays;

/**
 * Each instance serves one role picked by kind, and the four shared fields mean different things
 * per role. Code that reads them must match the kind set by the constructor that built the
 * instance.
 */
public final class ChannelFragment implements PinCallback {
    // Selects which of the behaviours below this instance serves.
    public final int kind;
    /**
     * In kind 8, items and times are parallel ring arrays, head is the oldest slot and size is the
     * count. In kinds 0 and 1, times holds vertex floats and items holds texture floats. For
     * pin-callback instances, items is the activity, times the channel, head the action and size
     * the position.
     */
    public Object items;
    public int head;
    public Object times;
    public int size;

    /**
     * Kinds 2, 3 and 4 select LiveActivity, LiveChannelActivity and LiveChannelMobileActivity, and
     * any other value selects LiveMobileActivity. The activity passed in must be of that type or
     * the casts in the callbacks fail.
     */
    public ChannelFragment(AppCompatActivity activity, int action, int position, EPGChannel ePGChannel, int kind) {
        this.kind = kind;
        this.items = activity;
        this.head = action;
        this.size = position;
        this.times = ePGChannel;
    }

    /**
     * Timestamped queue that starts with room for 10 entries and doubles when full.
     */
    public ChannelFragment() {
        this.kind = 8;
        this.times = new long[10];
        this.items = new Object[10];
    }

    /**
     * Queued timestamps stay strictly increasing, which pollBefore relies on when it stops at the
     * first later entry. For example, if the last queued timestamp is 50, pushing 50 or 40 drops
     * everything and leaves only the new entry.
     */
    public synchronized void push(Object object, long timestamp) {
        // A timestamp not newer than the last queued one resets the queue.
        if (this.size > 0 && timestamp <= ((long[])this.times)[(this.head + this.size - 1) % ((Object[])this.items).length]) {
            this.clear();
        }
        // This must run before the index is computed, since growing replaces both arrays and moves
        // head to 0.
        this.grow();
        Object[] objects = (Object[])this.items;
        int index = (this.head + this.size) % objects.length;
        ((long[])this.times)[index] = timestamp;
        objects[index] = object;
        this.size++;
    }

    /**
     * vertices carries 3 floats per vertex and textureCoords carries 2, so the check requires
     * equal vertex counts. For example, 12 and 8 floats both describe 4 vertices (24 == 24). The
     * long products keep very large lengths from overflowing the comparison.
     */
    public ChannelFragment(int head, float[] vertices, float[] textureCoords, int size) {
        this.kind = 0;
        this.head = head;
        Preconditions.checkArgument(vertices.length * 2L == textureCoords.length * 3L);
        this.times = vertices;
        this.items = textureCoords;
        this.size = size;
    }

    /**
     * Both parallel arrays are doubled only when every slot is in use, and the ring is unrolled so
     * the oldest entry lands at index 0. For example, with length 4 and head 2, old slots 2 and 3
     * move to 0 and 1, and slots 0 and 1 move to 2 and 3, giving length 8 and head 0.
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
        // With head at 0 the first pair of copies already moved every entry.
        if (this.head > 0) {
            System.arraycopy((long[])this.times, 0, newTimes, tailLength, this.head);
            System.arraycopy((Object[])this.items, 0, newItems, tailLength, this.head);
        }
        this.times = newTimes;
        this.items = newItems;
        this.head = 0;
    }

    /**
     * Built from a kind 0 instance. head becomes the vertex count, so 12 vertex floats give 4.
     */
    public ChannelFragment(ChannelFragment channel) {
        this.kind = 1;
        this.head = ((float[])channel.times).length / 3;
        this.times = ((float[])channel.times).clone();
        this.items = ((float[])channel.items).clone();
        // A source size of 1 maps to 5, 2 maps to 6, and any other value maps to 4.
        switch (channel.size) {
            default: {
                this.size = 4;
                return;
            }
            case 1: {
                this.size = 5;
                return;
            }
            // Case 2 falls out of the switch to the assignment below.
            case 2: 
        }
        this.size = 6;
    }

    /**
     * Shows the activity's pin prompt label as a short toast. items must hold the activity type
     * that matches kind.
     */
    @Override
    public void onSuccess() {
        switch (this.kind) {
            case 2: {
                Toast.makeText((LiveActivity)this.items, ((LiveActivity)this.items).labels.getPut_pin_code(), 0).show();
                return;
            }
            case 3: {
                Toast.makeText((LiveChannelActivity)this.items, ((LiveChannelActivity)this.items).labels.getPut_pin_code(), 0).show();
                return;
            }
            case 4: {
                Toast.makeText((LiveChannelMobileActivity)this.items, ((LiveChannelMobileActivity)this.items).labels.getPut_pin_code(), 0).show();
                return;
            }
            default: {
                Toast.makeText((LiveMobileActivity)this.items, ((LiveMobileActivity)this.items).labels.getPut_pin_code(), 0).show();
                return;
            }
        }
    }

    /**
     * times starts as an empty cache. getResourceId returns 0 for an attribute the theme leaves
     * unset, so head and size may be 0.
     */
    public ChannelFragment(Object themeHolder, TintTypedArray themeAttrs) {
        this.kind = 6;
        this.times = new SparseArray<>();
        this.items = themeHolder;
        TypedArray typedArray = themeAttrs.getWrappedTypeArray();
        this.head = typedArray.getResourceId(26, 0);
        this.size = typedArray.getResourceId(50, 0);
    }

    /**
     * Holds up to capacity Slot entries; none are created here.
     */
    public ChannelFragment(int capacity) {
        this.kind = 7;
        this.times = new Object[capacity];
        this.size = 0;
    }

    /**
     * Removes every entry whose timestamp is at or before timestamp and returns the last one
     * removed, or null when nothing is removed. With onlyOlder false, it also takes the first
     * later entry when that entry is strictly nearer than the last earlier one, or when nothing
     * earlier was queued. For example, at timestamp 100 with queue 90, 98, 101: onlyOlder true
     * returns the 98 item, and onlyOlder false returns the 101 item, since 1 is less than 2. This
     * method is not synchronized itself and runs under the lock taken by pollUntil.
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
            // Once a later entry is taken, previousDelta turns negative, so the next later entry
            // always stops the loop. At most one later entry is removed.
            previousDelta = delta;
        }
        return object;
    }

    /**
     * Item slots are nulled so dropped entries are not kept reachable. times keeps stale values,
     * but those are read only within the head..head+size range.
     */
    public synchronized void clear() {
        this.head = 0;
        this.size = 0;
        Arrays.fill((Object[])this.items, null);
    }

    /**
     * Shows the incorrect-pin label, using the same kind-to-activity mapping as onSuccess.
     */
    @Override
    public void onDismiss() {
        switch (this.kind) {
            case 2: {
                Toast.makeText((LiveActivity)this.items, ((LiveActivity)this.items).labels.getPin_incorrect(), 0).show();
                return;
            }
            case 3: {
                Toast.makeText((LiveChannelActivity)this.items, ((LiveChannelActivity)this.items).labels.getPin_incorrect(), 0).show();
                return;
            }
            case 4: {
                Toast.makeText((LiveChannelMobileActivity)this.items, ((LiveChannelMobileActivity)this.items).labels.getPin_incorrect(), 0).show();
                return;
            }
            default: {
                Toast.makeText((LiveMobileActivity)this.items, ((LiveMobileActivity)this.items).labels.getPin_incorrect(), 0).show();
                return;
            }
        }
    }

    // head holds the requested action, size the channel position.
    @Override
    public void onCancel() {
        // Each activity type has its own action numbering. Kind 3 has no action 4 and handles the
        // lock toggle as action 3, while the other kinds use action 4 for it.
        switch (this.kind) {
            case 2: {
                EPGChannel ePGChannel = (EPGChannel)this.times;
                LiveActivity liveActivity = (LiveActivity)this.items;
                int position = this.size;
                switch (this.head) {
                    case 0: {
                        // Action 0 on kinds 2 and 3 only records the position and channel. Kind 4
                        // and the default branch also start playback.
                        liveActivity.currentPosition = position;
                        liveActivity.setCurrentChannel(ePGChannel);
                        break;
                    }
                    case 1: {
                        int state = LiveActivity.sharedState;
                        liveActivity.setCurrentChannel(ePGChannel);
                        if (!liveActivity.settings.useExternalPlayer()) {
                            // This cancels a pending playbackRunnable so it cannot start another
                            // stream after this one.
                            liveActivity.handler.removeCallbacks(liveActivity.playbackRunnable);
                            liveActivity.playStream(liveActivity.currentStreamId);
                        } else {
                            liveActivity.openExternalPlayer(null);
                        }
                        liveActivity.refreshEpg(liveActivity.currentPosition);
                        if (liveActivity.infoLayout.getVisibility() == 8) {
                            liveActivity.infoLayout.setVisibility(0);
                        }
                        // This drops a queued hideInfoRunnable before scheduleHideInfo runs, so an
                        // earlier post of it cannot fire.
                        liveActivity.handler.removeCallbacks(liveActivity.hideInfoRunnable);
                        liveActivity.scheduleHideInfo();
                        liveActivity.channelNameText.setText(liveActivity.channelName);
                        liveActivity.channelGrid.setSelectedPosition(liveActivity.currentPosition);
                        break;
                    }
                    case 2: {
                        int state = LiveActivity.sharedState;
                        liveActivity.setCurrentChannel(ePGChannel);
                        liveActivity.channelGrid.setSelectedPosition(liveActivity.currentPosition);
                        liveActivity.handler.removeCallbacks(liveActivity.playbackRunnable);
                        liveActivity.preparePlayback(liveActivity.currentStreamId);
                        liveActivity.refreshEpg(liveActivity.currentPosition);
                        // Here the info layout is shown only in full screen, unlike action 1,
                        // which shows it unconditionally.
                        if (liveActivity.infoLayout.getVisibility() == 8 && liveActivity.fullScreen) {
                            liveActivity.infoLayout.setVisibility(0);
                        }
                        liveActivity.handler.removeCallbacks(liveActivity.hideInfoRunnable);
                        liveActivity.scheduleHideInfo();
                        break;
                    }
                    case 3: {
                        // Action 3 reloads the channel from the list at currentPosition instead of
                        // using the passed channel. It also sets currentStreamId explicitly before
                        // playing.
                        liveActivity.setCurrentChannel((EPGChannel)liveActivity.channels.get(liveActivity.currentPosition));
                        liveActivity.currentStreamId = ((EPGChannel)liveActivity.channels.get(liveActivity.currentPosition)).getStream_id();
                        if (!liveActivity.settings.useExternalPlayer()) {
                            liveActivity.handler.removeCallbacks(liveActivity.playbackRunnable);
                            liveActivity.playStream(liveActivity.currentStreamId);
                        } else {
                            liveActivity.openExternalPlayer(null);
                        }
                        liveActivity.channelNameText.setText(liveActivity.channelName);
                        liveActivity.refreshEpg(liveActivity.currentPosition);
                        liveActivity.channelGrid.requestFocus();
                        liveActivity.channelGrid.setSelectedPosition(liveActivity.currentPosition);
                        liveActivity.channelGrid.scrollToPosition(liveActivity.currentPosition);
                        break;
                    }
                    case 4: {
                        int state = LiveActivity.sharedState;
                        // Both the icon and the message read is_locked() after updateChannelLock,
                        // and a true value shows the unlocked message.
                        liveActivity.updateChannelLock(ePGChannel, position);
                        liveActivity.setLockIcon(!ePGChannel.is_locked());
                        if (ePGChannel.is_locked()) {
                            Toast.makeText(liveActivity, liveActivity.labels.getChannel_unlocked(), 0).show();
                        } else {
                            Toast.makeText(liveActivity, liveActivity.labels.getChannel_locked(), 0).show();
                        }
                        break;
                    }
                }
                return;
            }
            case 3: {
                EPGChannel ePGChannel = (EPGChannel)this.times;
                LiveChannelActivity liveChannelActivity = (LiveChannelActivity)this.items;
                int position = this.size;
                switch (this.head) {
                    case 0: {
                        liveChannelActivity.currentPosition = position;
                        liveChannelActivity.setCurrentChannel(ePGChannel);
                        break;
                    }
                    case 1: {
                        int state = LiveChannelActivity.sharedState;
                        liveChannelActivity.setCurrentChannel(ePGChannel);
                        if (!liveChannelActivity.settings.useExternalPlayer()) {
                            liveChannelActivity.handler.removeCallbacks(liveChannelActivity.playbackRunnable);
                            liveChannelActivity.playStream(liveChannelActivity.currentStreamId);
                        } else {
                            liveChannelActivity.openExternalPlayer(null);
                        }
                        liveChannelActivity.refreshEpg(liveChannelActivity.currentPosition);
                        if (liveChannelActivity.infoLayout.getVisibility() == 8 && liveChannelActivity.fullScreen) {
                            liveChannelActivity.infoLayout.setVisibility(0);
                        }
                        liveChannelActivity.handler.removeCallbacks(liveChannelActivity.hideInfoRunnable);
                        liveChannelActivity.scheduleHideInfo();
                        liveChannelActivity.channelNameText.setText(liveChannelActivity.channelName);
                        liveChannelActivity.channelGrid.setSelectedPosition(liveChannelActivity.currentPosition);
                        break;
                    }
                    case 2: {
                        // Unlike the other kinds, action 2 here reapplies currentChannel and
                        // ignores the passed channel.
                        liveChannelActivity.setCurrentChannel(liveChannelActivity.currentChannel);
                        liveChannelActivity.channelGrid.setSelectedPosition(liveChannelActivity.currentPosition);
                        liveChannelActivity.handler.removeCallbacks(liveChannelActivity.playbackRunnable);
                        liveChannelActivity.preparePlayback(liveChannelActivity.currentStreamId);
                        liveChannelActivity.refreshEpg(liveChannelActivity.currentPosition);
                        if (liveChannelActivity.infoLayout.getVisibility() == 8 && liveChannelActivity.fullScreen) {
                            liveChannelActivity.infoLayout.setVisibility(0);
                        }
                        liveChannelActivity.handler.removeCallbacks(liveChannelActivity.hideInfoRunnable);
                        liveChannelActivity.scheduleHideInfo();
                        break;
                    }
                    case 3: {
                        int state = LiveChannelActivity.sharedState;
                        liveChannelActivity.updateChannelLock(ePGChannel, position);
                        liveChannelActivity.setLockIcon(!ePGChannel.is_locked());
                        if (ePGChannel.is_locked()) {
                            Toast.makeText(liveChannelActivity, liveChannelActivity.labels.getChannel_unlocked(), 0).show();
                        } else {
                            Toast.makeText(liveChannelActivity, liveChannelActivity.labels.getChannel_locked(), 0).show();
                        }
                        break;
                    }
                }
                return;
            }
            case 4: {
                EPGChannel ePGChannel = (EPGChannel)this.times;
                LiveChannelMobileActivity liveChannelMobileActivity = (LiveChannelMobileActivity)this.items;
                int position = this.size;
                switch (this.head) {
                    case 0: {
                        liveChannelMobileActivity.currentPosition = position;
                        liveChannelMobileActivity.setCurrentChannel(ePGChannel);
                        if (!liveChannelMobileActivity.settings.useExternalPlayer()) {
                            liveChannelMobileActivity.handler.removeCallbacks(liveChannelMobileActivity.playbackRunnable);
                            // This plays the passed channel's own stream id rather than
                            // currentStreamId.
                            liveChannelMobileActivity.playStream(ePGChannel.getStream_id());
                        } else {
                            liveChannelMobileActivity.openExternalPlayer(null);
                        }
                        liveChannelMobileActivity.channelName = ePGChannel.getName();
                        liveChannelMobileActivity.channelNameText.setText(liveChannelMobileActivity.channelName);
                        liveChannelMobileActivity.setFavoriteIcon(ePGChannel.is_favorite());
                        liveChannelMobileActivity.refreshEpg(liveChannelMobileActivity.currentPosition);
                        break;
                    }
                    case 1: {
                        liveChannelMobileActivity.setCurrentChannel((EPGChannel)liveChannelMobileActivity.channels.get(liveChannelMobileActivity.currentPosition));
                        if (!liveChannelMobileActivity.settings.useExternalPlayer()) {
                            liveChannelMobileActivity.handler.removeCallbacks(liveChannelMobileActivity.playbackRunnable);
                            liveChannelMobileActivity.playStream(liveChannelMobileActivity.currentStreamId);
                        } else {
                            liveChannelMobileActivity.openExternalPlayer(null);
                        }
                        liveChannelMobileActivity.refreshEpg(liveChannelMobileActivity.currentPosition);
                        liveChannelMobileActivity.channelNameText.setText(liveChannelMobileActivity.channelName);
                        if (liveChannelMobileActivity.infoLayout.getVisibility() == 8) {
                            liveChannelMobileActivity.infoLayout.setVisibility(0);
                        }
                        liveChannelMobileActivity.handler.removeCallbacks(liveChannelMobileActivity.hideInfoRunnable);
                        liveChannelMobileActivity.scheduleHideInfo();
                        liveChannelMobileActivity.channelList.scrollToPosition(liveChannelMobileActivity.currentPosition);
                        break;
                    }
                    case 2: {
                        int state = LiveChannelMobileActivity.sharedState;
                        liveChannelMobileActivity.setCurrentChannel(ePGChannel);
                        liveChannelMobileActivity.channelList.scrollToPosition(liveChannelMobileActivity.currentPosition);
                        liveChannelMobileActivity.handler.removeCallbacks(liveChannelMobileActivity.playbackRunnable);
                        liveChannelMobileActivity.preparePlayback(liveChannelMobileActivity.currentStreamId);
                        liveChannelMobileActivity.refreshEpg(liveChannelMobileActivity.currentPosition);
                        if (liveChannelMobileActivity.infoLayout.getVisibility() == 8 && liveChannelMobileActivity.fullScreen) {
                            liveChannelMobileActivity.infoLayout.setVisibility(0);
                        }
                        liveChannelMobileActivity.handler.removeCallbacks(liveChannelMobileActivity.hideInfoRunnable);
                        liveChannelMobileActivity.scheduleHideInfo();
                        break;
                    }
                    case 3: {
                        liveChannelMobileActivity.setCurrentChannel((EPGChannel)liveChannelMobileActivity.channels.get(liveChannelMobileActivity.currentPosition));
                        liveChannelMobileActivity.currentStreamId = ((EPGChannel)liveChannelMobileActivity.channels.get(liveChannelMobileActivity.currentPosition)).getStream_id();
                        if (!liveChannelMobileActivity.settings.useExternalPlayer()) {
                            liveChannelMobileActivity.handler.removeCallbacks(liveChannelMobileActivity.playbackRunnable);
                            liveChannelMobileActivity.playStream(liveChannelMobileActivity.currentStreamId);
                        } else {
                            liveChannelMobileActivity.openExternalPlayer(null);
                        }
                        liveChannelMobileActivity.channelNameText.setText(liveChannelMobileActivity.channelName);
                        liveChannelMobileActivity.refreshEpg(liveChannelMobileActivity.currentPosition);
                        liveChannelMobileActivity.channelList.requestFocus();
                        liveChannelMobileActivity.channelList.scrollToPosition(liveChannelMobileActivity.currentPosition);
                        break;
                    }
                    case 4: {
                        int state = LiveChannelMobileActivity.sharedState;
                        liveChannelMobileActivity.updateChannelLock(ePGChannel, position);
                        liveChannelMobileActivity.setLockIcon(!ePGChannel.is_locked());
                        if (ePGChannel.is_locked()) {
                            Toast.makeText(liveChannelMobileActivity, liveChannelMobileActivity.labels.getChannel_unlocked(), 0).show();
                        } else {
                            Toast.makeText(liveChannelMobileActivity, liveChannelMobileActivity.labels.getChannel_locked(), 0).show();
                        }
                        break;
                    }
                }
                return;
            }
            default: {
                EPGChannel ePGChannel = (EPGChannel)this.times;
                LiveMobileActivity liveMobileActivity = (LiveMobileActivity)this.items;
                int position = this.size;
                switch (this.head) {
                    case 0: {
                        liveMobileActivity.currentPosition = position;
                        liveMobileActivity.setCurrentChannel(ePGChannel);
                        if (!liveMobileActivity.settings.useExternalPlayer()) {
                            liveMobileActivity.handler.removeCallbacks(liveMobileActivity.playbackRunnable);
                            liveMobileActivity.playStream(ePGChannel.getStream_id());
                        } else {
                            liveMobileActivity.openExternalPlayer(null);
                        }
                        liveMobileActivity.channelName = ePGChannel.getName();
                        liveMobileActivity.channelNameText.setText(liveMobileActivity.channelName);
                        liveMobileActivity.setFavoriteIcon(ePGChannel.is_favorite());
                        liveMobileActivity.refreshEpg(liveMobileActivity.currentPosition);
                        break;
                    }
                    case 1: {
                        liveMobileActivity.setCurrentChannel((EPGChannel)liveMobileActivity.channels.get(liveMobileActivity.currentPosition));
                        if (!liveMobileActivity.settings.useExternalPlayer()) {
                            liveMobileActivity.handler.removeCallbacks(liveMobileActivity.playbackRunnable);
                            liveMobileActivity.playStream(liveMobileActivity.currentStreamId);
                        } else {
                            liveMobileActivity.openExternalPlayer(null);
                        }
                        liveMobileActivity.refreshEpg(liveMobileActivity.currentPosition);
                        if (liveMobileActivity.infoLayout.getVisibility() == 8) {
                            liveMobileActivity.infoLayout.setVisibility(0);
                        }
                        liveMobileActivity.handler.removeCallbacks(liveMobileActivity.hideInfoRunnable);
                        liveMobileActivity.scheduleHideInfo();
                        liveMobileActivity.channelNameText.setText(liveMobileActivity.channelName);
                        liveMobileActivity.channelList.scrollToPosition(liveMobileActivity.currentPosition);
                        break;
                    }
                    case 2: {
                        int state = LiveMobileActivity.sharedState;
                        liveMobileActivity.setCurrentChannel(ePGChannel);
                        liveMobileActivity.channelList.scrollToPosition(liveMobileActivity.currentPosition);
                        liveMobileActivity.handler.removeCallbacks(liveMobileActivity.playbackRunnable);
                        liveMobileActivity.preparePlayback(liveMobileActivity.currentStreamId);
                        liveMobileActivity.refreshEpg(liveMobileActivity.currentPosition);
                        if (liveMobileActivity.infoLayout.getVisibility() == 8 && liveMobileActivity.fullScreen) {
                            liveMobileActivity.infoLayout.setVisibility(0);
                        }
                        liveMobileActivity.handler.removeCallbacks(liveMobileActivity.hideInfoRunnable);
                        liveMobileActivity.scheduleHideInfo();
                        break;
                    }
                    case 3: {
                        liveMobileActivity.setCurrentChannel((EPGChannel)liveMobileActivity.channels.get(liveMobileActivity.currentPosition));
                        liveMobileActivity.currentStreamId = ((EPGChannel)liveMobileActivity.channels.get(liveMobileActivity.currentPosition)).getStream_id();
                        if (!liveMobileActivity.settings.useExternalPlayer()) {
                            liveMobileActivity.handler.removeCallbacks(liveMobileActivity.playbackRunnable);
                            liveMobileActivity.playStream(liveMobileActivity.currentStreamId);
                        } else {
                            liveMobileActivity.openExternalPlayer(null);
                        }
                        liveMobileActivity.channelNameText.setText(liveMobileActivity.channelName);
                        liveMobileActivity.refreshEpg(liveMobileActivity.currentPosition);
                        liveMobileActivity.channelList.requestFocus();
                        liveMobileActivity.channelList.scrollToPosition(liveMobileActivity.currentPosition);
                        break;
                    }
                    case 4: {
                        int state = LiveMobileActivity.sharedState;
                        liveMobileActivity.updateChannelLock(ePGChannel, position);
                        liveMobileActivity.setLockIcon(!ePGChannel.is_locked());
                        if (ePGChannel.is_locked()) {
                            Toast.makeText(liveMobileActivity, liveMobileActivity.labels.getChannel_unlocked(), 0).show();
                        } else {
                            Toast.makeText(liveMobileActivity, liveMobileActivity.labels.getChannel_locked(), 0).show();
                        }
                        break;
                    }
                }
                return;
            }
        }
    }

    /**
     * The read is locked so that this thread sees the count written by push, clear or poll.
     */
    public int size() {
        synchronized (this) {
            return this.size;
        }
    }

    /**
     * Not synchronized; it runs inside its callers' lock. An empty queue fails the state check.
     * head wraps, so head 9 of length 10 moves to 0.
     */
    public Object removeHead() {
        Preconditions.checkState(this.size > 0);
        Object object = ((Object[])this.items)[this.head];
        ((Object[])this.items)[this.head] = null;
        this.head = (this.head + 1) % ((Object[])this.items).length;
        --this.size;
        return object;
    }

    /**
     * Returns null on an empty queue, which cannot be told apart from a queued null item.
     */
    public synchronized Object poll() {
        return this.size == 0 ? null : this.removeHead();
    }

    /**
     * Only entries at or before timestamp are taken. The last one removed is returned and the
     * older ones are discarded.
     */
    public synchronized Object pollUntil(long timestamp) {
        return this.pollBefore(timestamp, true);
    }
}
