/*
 * Handles the PIN dialog's outcome for one locked channel on one of four live-TV screens. The
 * constructor stores the screen, the channel, its list position and an action number, and each
 * PinCallback method shown casts activity to the screen class that kind picks. onSuccess and
 * onDismiss only show a short toast with that screen's prompt or incorrect-PIN label. onCancel
 * carries out the action: playing the channel with more or less EPG, overlay and list updating, or
 * toggling its lock. Action numbers without a case do nothing, and the fields are only assigned in
 * the constructor.
 */
package app.live;

import app.ui.PinCallback;

import android.view.View;
import android.widget.Toast;

import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.activities.LiveChannelActivity;
import com.elsatec.player.activities.mobile.LiveChannelMobileActivity;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.models.EPGChannel;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The PIN dialog's answer for a locked channel of the live screens (the library roles of the merged
 * class it came from are in library-copies/app/live/ChannelFragment.java).
 * An empty PIN and a wrong PIN show a toast, the right PIN runs the requested action.
 */
public class ChannelLockCallback implements PinCallback {
    // Selects which of the behaviours below this instance serves.
    public final int kind;
    // The live screen (of the type that kind selects), the requested action, the channel and its position.
    public Object activity;
    /**
     * Action number whose meaning onCancel looks up per kind; on every kind, 0 records the
     * position in the screen and makes the passed channel current.
     */
    public int action;
    /**
     * Stored as Object and cast back to EPGChannel in onCancel; the constructor only accepts
     * EPGChannel.
     */
    public Object channel;
    /**
     * The channel's index in the screen's list. Action 0 copies it into the screen's own index
     * field, and the lock action passes it along with the channel.
     */
    public int position;

    /**
     * Kinds 2, 3 and 4 select LiveActivity, LiveChannelActivity and LiveChannelMobileActivity, and
     * any other value selects LiveMobileActivity. The activity passed in must be of that type or
     * the casts in the callbacks fail.
     */
    public ChannelLockCallback(AppCompatActivity activity, int action, int position, EPGChannel channel, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.action = action;
        this.position = position;
        this.channel = channel;
    }

    /**
     * Shows the activity's pin prompt label as a short toast. activity must be of the type
     * that kind selects.
     */
    @Override
    public void onSuccess() {
        // LiveActivity keeps its texts in a field named words and the other three screens in
        // labels, so each branch reads the field of the class it casts to.
        switch (this.kind) {
            case 2: {
                // The activity serves both as the toast's Context and as the source of the label.
                Toast.makeText((LiveActivity)this.activity, ((LiveActivity)this.activity).words.getPut_pin_code(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 3: {
                Toast.makeText((LiveChannelActivity)this.activity, ((LiveChannelActivity)this.activity).labels.getPut_pin_code(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 4: {
                Toast.makeText((LiveChannelMobileActivity)this.activity, ((LiveChannelMobileActivity)this.activity).labels.getPut_pin_code(), Toast.LENGTH_SHORT).show();
                return;
            }
            // Any kind other than 2, 3 or 4, for instance 0 or 5, lands here and requires a
            // LiveMobileActivity.
            default: {
                Toast.makeText((LiveMobileActivity)this.activity, ((LiveMobileActivity)this.activity).labels.getPut_pin_code(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /**
     * Shows the incorrect-pin label, using the same kind-to-activity mapping as onSuccess.
     */
    @Override
    public void onDismiss() {
        // Same branch order and the same words/labels split as onSuccess; only the label read
        // differs.
        switch (this.kind) {
            case 2: {
                Toast.makeText((LiveActivity)this.activity, ((LiveActivity)this.activity).words.getPin_incorrect(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 3: {
                Toast.makeText((LiveChannelActivity)this.activity, ((LiveChannelActivity)this.activity).labels.getPin_incorrect(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 4: {
                Toast.makeText((LiveChannelMobileActivity)this.activity, ((LiveChannelMobileActivity)this.activity).labels.getPin_incorrect(), Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                Toast.makeText((LiveMobileActivity)this.activity, ((LiveMobileActivity)this.activity).labels.getPin_incorrect(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    @Override
    public void onCancel() {
        // Each activity type has its own action numbering. Kind 3 has no action 4 and handles the
        // lock toggle as action 3, while the other kinds use action 4 for it.
        switch (this.kind) {
            // Kind 2 casts channel and activity and copies position into a local once, then
            // branches on action. Every kind branch has this shape.
            case 2: {
                EPGChannel ePGChannel = (EPGChannel)this.channel;
                LiveActivity liveActivity = (LiveActivity)this.activity;
                int position = this.position;
                // An action with no case, such as 5 here, matches nothing, and onCancel returns
                // without effect.
                switch (this.action) {
                    case 0: {
                        // Action 0 on kinds 2 and 3 records the position and plays the channel. Kind 4
                        // and the default branch also fetch its EPG.
                        liveActivity.channelIndex = position;
                        liveActivity.playChannel(ePGChannel);
                        break;
                    }
                    // Action 1 plays the passed channel and loads the stream, or clears the EPG
                    // with a direct URL. It then shows the channel info and overlay, restarts the
                    // hide timer, and sets the name and grid selection.
                    case 1: {
                        liveActivity.playChannel(ePGChannel);
                        // With a direct URL no stream load is made, and the EPG programme list is
                        // set to null instead.
                        if (!liveActivity.settings.isDirectUrl()) {
                            // This cancels a pending loadStreamRunnable so it cannot fetch an earlier
                            // channel's EPG after this one.
                            liveActivity.handler.removeCallbacks(liveActivity.loadStreamRunnable);
                            // loadStream takes the activity's streamId field, not the passed
                            // channel's stream id.
                            liveActivity.loadStream(liveActivity.streamId);
                        } else {
                            liveActivity.setEpgPrograms(null);
                        }
                        // This branch does not set channelIndex itself, so the info, grid row and
                        // name shown come from the activity's current fields.
                        liveActivity.showChannelInfo(liveActivity.channelIndex);
                        if (liveActivity.channelOverlay.getVisibility() == View.GONE) {
                            liveActivity.channelOverlay.setVisibility(View.VISIBLE);
                        }
                        // This drops a queued hideOverlayRunnable before scheduleOverlayHide runs, so an
                        // earlier post of it cannot fire.
                        liveActivity.handler.removeCallbacks(liveActivity.hideOverlayRunnable);
                        liveActivity.scheduleOverlayHide();
                        liveActivity.channelNameText.setText(liveActivity.channelName);
                        liveActivity.channelGrid.setSelectedPosition(liveActivity.channelIndex);
                        break;
                    }
                    case 2: {
                        // Action 2 loads the stream without checking isDirectUrl, and it selects
                        // the grid row before loading rather than after.
                        liveActivity.playChannel(ePGChannel);
                        liveActivity.channelGrid.setSelectedPosition(liveActivity.channelIndex);
                        liveActivity.handler.removeCallbacks(liveActivity.loadStreamRunnable);
                        liveActivity.loadStream(liveActivity.streamId);
                        liveActivity.showChannelInfo(liveActivity.channelIndex);
                        // Here the info layout is shown only in full screen, unlike action 1,
                        // which shows it unconditionally.
                        if (liveActivity.channelOverlay.getVisibility() == View.GONE && liveActivity.fullScreen) {
                            liveActivity.channelOverlay.setVisibility(View.VISIBLE);
                        }
                        liveActivity.handler.removeCallbacks(liveActivity.hideOverlayRunnable);
                        liveActivity.scheduleOverlayHide();
                        break;
                    }
                    case 3: {
                        // Action 3 reloads the channel from the list at channelIndex instead of
                        // using the passed channel. It also sets streamId explicitly before
                        // playing.
                        liveActivity.playChannel((EPGChannel)liveActivity.channels.get(liveActivity.channelIndex));
                        // channelIndex must be a valid index into channels, which is read twice:
                        // once for the channel to play and once for its stream id.
                        liveActivity.streamId = ((EPGChannel)liveActivity.channels.get(liveActivity.channelIndex)).getStream_id();
                        if (!liveActivity.settings.isDirectUrl()) {
                            liveActivity.handler.removeCallbacks(liveActivity.loadStreamRunnable);
                            liveActivity.loadStream(liveActivity.streamId);
                        } else {
                            liveActivity.setEpgPrograms(null);
                        }
                        liveActivity.channelNameText.setText(liveActivity.channelName);
                        liveActivity.showChannelInfo(liveActivity.channelIndex);
                        // The grid is focused first, then its selection and scroll are set to
                        // channelIndex, leaving focus on the replayed channel's row.
                        liveActivity.channelGrid.requestFocus();
                        liveActivity.channelGrid.setSelectedPosition(liveActivity.channelIndex);
                        liveActivity.channelGrid.scrollToPosition(liveActivity.channelIndex);
                        break;
                    }
                    case 4: {
                        // Both the icon and the message read is_locked() after lockChannel,
                        // and a true value shows the unlocked message.
                        liveActivity.lockChannel(ePGChannel, position);
                        // If is_locked() reads false after lockChannel, setLockIcon gets true and
                        // the channel-locked toast is shown.
                        liveActivity.setLockIcon(!ePGChannel.is_locked());
                        if (ePGChannel.is_locked()) {
                            Toast.makeText(liveActivity, liveActivity.words.getChannel_unlocked(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(liveActivity, liveActivity.words.getChannel_locked(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
                // Each kind ends with a return because a case block without return or break would
                // fall through into the next kind's branch.
                return;
            }
            // Kind 3 (LiveChannelActivity) keeps its index in channelPosition and its stream id in
            // currentStreamId. It restarts playback through setCurrentChannel and cancels
            // playbackRunnable before loading.
            case 3: {
                EPGChannel ePGChannel = (EPGChannel)this.channel;
                LiveChannelActivity liveChannelActivity = (LiveChannelActivity)this.activity;
                int position = this.position;
                // Actions 0 to 2 play the channel, and 3 toggles the lock.
                switch (this.action) {
                    case 0: {
                        liveChannelActivity.channelPosition = position;
                        liveChannelActivity.setCurrentChannel(ePGChannel);
                        break;
                    }
                    // Action 1 follows kind 2's action 1 step for step under this screen's names,
                    // and adds updateChannelSelection.
                    case 1: {
                        liveChannelActivity.setCurrentChannel(ePGChannel);
                        if (!liveChannelActivity.settings.isDirectUrl()) {
                            liveChannelActivity.handler.removeCallbacks(liveChannelActivity.playbackRunnable);
                            // loadStream takes the activity's currentStreamId, not the passed
                            // channel's id.
                            liveChannelActivity.loadStream(liveChannelActivity.currentStreamId);
                        } else {
                            // showEpg(null) is this screen's direct-URL path in place of loading
                            // the stream.
                            liveChannelActivity.showEpg(null);
                        }
                        // updateChannelSelection receives channelPosition, which this action does
                        // not change.
                        liveChannelActivity.updateChannelSelection(liveChannelActivity.channelPosition);
                        // Unlike action 1 on kind 2, the info layout here is shown only in full
                        // screen.
                        if (liveChannelActivity.infoLayout.getVisibility() == View.GONE && liveChannelActivity.fullScreen) {
                            liveChannelActivity.infoLayout.setVisibility(View.VISIBLE);
                        }
                        liveChannelActivity.handler.removeCallbacks(liveChannelActivity.hideInfoRunnable);
                        liveChannelActivity.startHideInfoTimer();
                        // channelName comes from the activity, not from the passed channel.
                        liveChannelActivity.channelNameText.setText(liveChannelActivity.channelName);
                        liveChannelActivity.channelGrid.setSelectedPosition(liveChannelActivity.channelPosition);
                        break;
                    }
                    case 2: {
                        // Unlike the other kinds, action 2 here reapplies currentChannel and
                        // ignores the passed channel.
                        liveChannelActivity.setCurrentChannel(liveChannelActivity.selectedChannel);
                        liveChannelActivity.channelGrid.setSelectedPosition(liveChannelActivity.channelPosition);
                        liveChannelActivity.handler.removeCallbacks(liveChannelActivity.playbackRunnable);
                        // As on kind 2, action 2 loads the stream without an isDirectUrl check.
                        liveChannelActivity.loadStream(liveChannelActivity.currentStreamId);
                        liveChannelActivity.updateChannelSelection(liveChannelActivity.channelPosition);
                        if (liveChannelActivity.infoLayout.getVisibility() == View.GONE && liveChannelActivity.fullScreen) {
                            liveChannelActivity.infoLayout.setVisibility(View.VISIBLE);
                        }
                        liveChannelActivity.handler.removeCallbacks(liveChannelActivity.hideInfoRunnable);
                        liveChannelActivity.startHideInfoTimer();
                        break;
                    }
                    case 3: {
                        // updateChannelLock gets the passed channel and position, and the icon and
                        // toast then read is_locked() exactly as on kind 2.
                        liveChannelActivity.updateChannelLock(ePGChannel, position);
                        liveChannelActivity.setLockIcon(!ePGChannel.is_locked());
                        if (ePGChannel.is_locked()) {
                            Toast.makeText(liveChannelActivity, liveChannelActivity.labels.getChannel_unlocked(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(liveChannelActivity, liveChannelActivity.labels.getChannel_locked(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
                return;
            }
            // Kind 4 (LiveChannelMobileActivity) indexes with channelIndex and scrolls
            // channelList. It starts playback with playStream, except in action 2, which calls
            // playChannel.
            case 4: {
                EPGChannel ePGChannel = (EPGChannel)this.channel;
                LiveChannelMobileActivity liveChannelMobileActivity = (LiveChannelMobileActivity)this.activity;
                int position = this.position;
                // Actions 0 to 3 switch to or replay the channel, and 4 toggles the lock; other
                // numbers do nothing.
                switch (this.action) {
                    case 0: {
                        liveChannelMobileActivity.channelIndex = position;
                        liveChannelMobileActivity.setCurrentChannel(ePGChannel);
                        if (!liveChannelMobileActivity.settings.isDirectUrl()) {
                            liveChannelMobileActivity.handler.removeCallbacks(liveChannelMobileActivity.playbackRunnable);
                            // This plays the passed channel's own stream id rather than
                            // currentStreamId.
                            liveChannelMobileActivity.playStream(ePGChannel.getStream_id());
                        } else {
                            liveChannelMobileActivity.showCatchUp(null);
                        }
                        // currentName is taken from the passed channel, so the name label and the
                        // favourite icon both describe it.
                        liveChannelMobileActivity.currentName = ePGChannel.getName();
                        liveChannelMobileActivity.channelNameText.setText(liveChannelMobileActivity.currentName);
                        liveChannelMobileActivity.setFavoriteIcon(ePGChannel.is_favorite());
                        // onChannelChanged gets the index recorded at the start of this action.
                        liveChannelMobileActivity.onChannelChanged(liveChannelMobileActivity.channelIndex);
                        break;
                    }
                    case 1: {
                        // Action 1 ignores the passed channel and uses the entry of channels at
                        // channelIndex.
                        liveChannelMobileActivity.setCurrentChannel((EPGChannel)liveChannelMobileActivity.channels.get(liveChannelMobileActivity.channelIndex));
                        if (!liveChannelMobileActivity.settings.isDirectUrl()) {
                            liveChannelMobileActivity.handler.removeCallbacks(liveChannelMobileActivity.playbackRunnable);
                            // playStream uses currentStreamId as the activity holds it; unlike
                            // action 3, this branch does not set it from the list entry.
                            liveChannelMobileActivity.playStream(liveChannelMobileActivity.currentStreamId);
                        } else {
                            liveChannelMobileActivity.showCatchUp(null);
                        }
                        liveChannelMobileActivity.onChannelChanged(liveChannelMobileActivity.channelIndex);
                        liveChannelMobileActivity.channelNameText.setText(liveChannelMobileActivity.currentName);
                        // The info layout is shown regardless of full screen, then the hide timer
                        // is restarted.
                        if (liveChannelMobileActivity.infoLayout.getVisibility() == View.GONE) {
                            liveChannelMobileActivity.infoLayout.setVisibility(View.VISIBLE);
                        }
                        liveChannelMobileActivity.handler.removeCallbacks(liveChannelMobileActivity.hideInfoRunnable);
                        liveChannelMobileActivity.scheduleHideInfo();
                        liveChannelMobileActivity.channelList.scrollToPosition(liveChannelMobileActivity.channelIndex);
                        break;
                    }
                    // Action 2 plays the passed channel but scrolls and refreshes by channelIndex,
                    // which this branch leaves unchanged.
                    case 2: {
                        liveChannelMobileActivity.setCurrentChannel(ePGChannel);
                        liveChannelMobileActivity.channelList.scrollToPosition(liveChannelMobileActivity.channelIndex);
                        liveChannelMobileActivity.handler.removeCallbacks(liveChannelMobileActivity.playbackRunnable);
                        // This action calls playChannel with currentStreamId and makes no
                        // isDirectUrl check.
                        liveChannelMobileActivity.playChannel(liveChannelMobileActivity.currentStreamId);
                        liveChannelMobileActivity.onChannelChanged(liveChannelMobileActivity.channelIndex);
                        // Full screen only, as in action 2 on the other kinds.
                        if (liveChannelMobileActivity.infoLayout.getVisibility() == View.GONE && liveChannelMobileActivity.fullScreen) {
                            liveChannelMobileActivity.infoLayout.setVisibility(View.VISIBLE);
                        }
                        liveChannelMobileActivity.handler.removeCallbacks(liveChannelMobileActivity.hideInfoRunnable);
                        liveChannelMobileActivity.scheduleHideInfo();
                        break;
                    }
                    // Action 3 replays the list entry at channelIndex, refreshes the name and
                    // list, and moves focus to the list.
                    case 3: {
                        liveChannelMobileActivity.setCurrentChannel((EPGChannel)liveChannelMobileActivity.channels.get(liveChannelMobileActivity.channelIndex));
                        // As in kind 2's action 3, the stream id is set from the list entry before
                        // playStream reads it.
                        liveChannelMobileActivity.currentStreamId = ((EPGChannel)liveChannelMobileActivity.channels.get(liveChannelMobileActivity.channelIndex)).getStream_id();
                        if (!liveChannelMobileActivity.settings.isDirectUrl()) {
                            liveChannelMobileActivity.handler.removeCallbacks(liveChannelMobileActivity.playbackRunnable);
                            liveChannelMobileActivity.playStream(liveChannelMobileActivity.currentStreamId);
                        } else {
                            liveChannelMobileActivity.showCatchUp(null);
                        }
                        liveChannelMobileActivity.channelNameText.setText(liveChannelMobileActivity.currentName);
                        liveChannelMobileActivity.onChannelChanged(liveChannelMobileActivity.channelIndex);
                        // The list is focused before it scrolls to channelIndex.
                        liveChannelMobileActivity.channelList.requestFocus();
                        liveChannelMobileActivity.channelList.scrollToPosition(liveChannelMobileActivity.channelIndex);
                        break;
                    }
                    case 4: {
                        // Lock toggle with the same icon and toast logic as kinds 2 and 3.
                        liveChannelMobileActivity.updateChannelLock(ePGChannel, position);
                        liveChannelMobileActivity.setLockIcon(!ePGChannel.is_locked());
                        if (ePGChannel.is_locked()) {
                            Toast.makeText(liveChannelMobileActivity, liveChannelMobileActivity.labels.getChannel_unlocked(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(liveChannelMobileActivity, liveChannelMobileActivity.labels.getChannel_locked(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
                return;
            }
            // The default (LiveMobileActivity) indexes with currentPosition, names with
            // channelName, and starts playback with playChannel given a stream id.
            default: {
                EPGChannel ePGChannel = (EPGChannel)this.channel;
                LiveMobileActivity liveMobileActivity = (LiveMobileActivity)this.activity;
                int position = this.position;
                // Action numbering matches kind 4: 0 to 3 play or replay the channel, and 4
                // toggles the lock.
                switch (this.action) {
                    case 0: {
                        // Mirrors kind 4's action 0: it sets the position and channel, then the
                        // stream or catch-up, the name and favourite icon, and then
                        // onChannelChanged.
                        liveMobileActivity.currentPosition = position;
                        liveMobileActivity.setCurrentChannel(ePGChannel);
                        if (!liveMobileActivity.settings.isDirectUrl()) {
                            liveMobileActivity.handler.removeCallbacks(liveMobileActivity.playbackRunnable);
                            liveMobileActivity.playChannel(ePGChannel.getStream_id());
                        } else {
                            liveMobileActivity.showCatchUp(null);
                        }
                        // channelName is overwritten with the passed channel's name before the
                        // label is set from it.
                        liveMobileActivity.channelName = ePGChannel.getName();
                        liveMobileActivity.channelNameText.setText(liveMobileActivity.channelName);
                        liveMobileActivity.setFavoriteIcon(ePGChannel.is_favorite());
                        liveMobileActivity.onChannelChanged(liveMobileActivity.currentPosition);
                        break;
                    }
                    case 1: {
                        // currentPosition must index channels; the passed channel is not used.
                        liveMobileActivity.setCurrentChannel((EPGChannel)liveMobileActivity.channels.get(liveMobileActivity.currentPosition));
                        if (!liveMobileActivity.settings.isDirectUrl()) {
                            liveMobileActivity.handler.removeCallbacks(liveMobileActivity.playbackRunnable);
                            // currentStreamId is read as the activity holds it; this branch does
                            // not set it.
                            liveMobileActivity.playChannel(liveMobileActivity.currentStreamId);
                        } else {
                            liveMobileActivity.showCatchUp(null);
                        }
                        liveMobileActivity.onChannelChanged(liveMobileActivity.currentPosition);
                        if (liveMobileActivity.infoLayout.getVisibility() == View.GONE) {
                            liveMobileActivity.infoLayout.setVisibility(View.VISIBLE);
                        }
                        liveMobileActivity.handler.removeCallbacks(liveMobileActivity.hideInfoRunnable);
                        liveMobileActivity.scheduleHideInfo();
                        liveMobileActivity.channelNameText.setText(liveMobileActivity.channelName);
                        liveMobileActivity.channelList.scrollToPosition(liveMobileActivity.currentPosition);
                        break;
                    }
                    // As on kind 4, action 2 takes the passed channel but uses the activity's
                    // currentPosition and currentStreamId for scrolling and playback.
                    case 2: {
                        liveMobileActivity.setCurrentChannel(ePGChannel);
                        liveMobileActivity.channelList.scrollToPosition(liveMobileActivity.currentPosition);
                        liveMobileActivity.handler.removeCallbacks(liveMobileActivity.playbackRunnable);
                        liveMobileActivity.playChannel(liveMobileActivity.currentStreamId);
                        liveMobileActivity.onChannelChanged(liveMobileActivity.currentPosition);
                        if (liveMobileActivity.infoLayout.getVisibility() == View.GONE && liveMobileActivity.fullScreen) {
                            liveMobileActivity.infoLayout.setVisibility(View.VISIBLE);
                        }
                        liveMobileActivity.handler.removeCallbacks(liveMobileActivity.hideInfoRunnable);
                        liveMobileActivity.scheduleHideInfo();
                        break;
                    }
                    // Action 3 replays the list entry at currentPosition and moves focus back to
                    // the list.
                    case 3: {
                        // channels is read at currentPosition twice, for the channel and for the
                        // stream id that is then played.
                        liveMobileActivity.setCurrentChannel((EPGChannel)liveMobileActivity.channels.get(liveMobileActivity.currentPosition));
                        liveMobileActivity.currentStreamId = ((EPGChannel)liveMobileActivity.channels.get(liveMobileActivity.currentPosition)).getStream_id();
                        if (!liveMobileActivity.settings.isDirectUrl()) {
                            liveMobileActivity.handler.removeCallbacks(liveMobileActivity.playbackRunnable);
                            liveMobileActivity.playChannel(liveMobileActivity.currentStreamId);
                        } else {
                            liveMobileActivity.showCatchUp(null);
                        }
                        liveMobileActivity.channelNameText.setText(liveMobileActivity.channelName);
                        liveMobileActivity.onChannelChanged(liveMobileActivity.currentPosition);
                        // Focus goes to channelList before it scrolls to currentPosition.
                        liveMobileActivity.channelList.requestFocus();
                        liveMobileActivity.channelList.scrollToPosition(liveMobileActivity.currentPosition);
                        break;
                    }
                    case 4: {
                        // Same lock toggle as on kind 4: if is_locked() reads true afterwards,
                        // setLockIcon gets false and the unlocked toast is shown.
                        liveMobileActivity.updateChannelLock(ePGChannel, position);
                        liveMobileActivity.setLockIcon(!ePGChannel.is_locked());
                        if (ePGChannel.is_locked()) {
                            Toast.makeText(liveMobileActivity, liveMobileActivity.labels.getChannel_unlocked(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(liveMobileActivity, liveMobileActivity.labels.getChannel_locked(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
                return;
            }
        }
    }
}
