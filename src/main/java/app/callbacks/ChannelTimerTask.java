/*
 * Provides the two once-a-second ticking jobs of the live channel screen, chosen by mode. Mode 0
 * counts down hideInfoCountdown and hides the info panel and channel list at zero. Any other mode
 * counts down numberInputCountdown and then jumps to the channel whose number was typed. Each tick
 * decrements its counter and reposts the activity's stored runnable one second later, so the loop
 * continues until something removes it. The actions fire only on the tick that reads exactly zero.
 */
package app.callbacks;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.elsatec.player.activities.LiveChannelActivity;
import com.elsatec.player.models.EPGChannel;

public final class ChannelTimerTask implements Runnable {
    public final int mode;
    public final LiveChannelActivity activity;

    public ChannelTimerTask(LiveChannelActivity liveChannelActivity, int mode) {
        this.mode = mode;
        this.activity = liveChannelActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Hide the info panel once the countdown reaches zero; ticks every second.
                LiveChannelActivity activity = this.activity;
                int countdown = activity.hideInfoCountdown;
                // The counter keeps going negative after zero, so the panel hides only on the tick
                // that reads 0; starting at 3, ticks read 3, 2, 1, 0 and the fourth tick hides it.
                if (countdown == 0 && activity.infoLayout.getVisibility() == View.VISIBLE) {
                    activity.infoLayout.setVisibility(View.GONE);
                    activity.viewMode = 2;
                    activity.showChannelList(false);
                }
                activity.hideInfoCountdown--;
                long uptimeMillis = SystemClock.uptimeMillis() + 1000;
                // The loop continues through the activity's hideInfoRunnable field rather than
                // through this instance.
                activity.handler.postAtTime(activity.hideInfoRunnable, uptimeMillis);
                break;
            default:
                // Switch to the typed channel number once the input countdown reaches zero.
                LiveChannelActivity liveChannelActivity = this.activity;
                Handler handler = liveChannelActivity.handler;
                // Clear a pending tick first, so the repost below leaves only one queued.
                handler.removeCallbacks(liveChannelActivity.channelNumberRunnable);
                int inputCountdown = liveChannelActivity.numberInputCountdown;
                if (inputCountdown == 0) {
                    // Every row is checked and the last row whose getNum parses to
                    // typedChannelNumber wins, setting channelPosition; a non-numeric getNum
                    // throws NumberFormatException.
                    for (int position = 0; position < liveChannelActivity.channelList.size(); position++) {
                        if (Integer.parseInt(liveChannelActivity.channelList.get(position).getNum()) == liveChannelActivity.typedChannelNumber) {
                            liveChannelActivity.numberMatchedChannel = liveChannelActivity.channelList.get(position);
                            liveChannelActivity.channelPosition = position;
                        }
                    }
                    // A null numberMatchedChannel shows a no-channels toast; either way the typed
                    // digits are cleared and hidden.
                    EPGChannel matchedChannel = liveChannelActivity.numberMatchedChannel;
                    if (matchedChannel == null) {
                        liveChannelActivity.channelNumberInput = "";
                        liveChannelActivity.channelNumberText.setText("");
                        liveChannelActivity.channelNumberText.setVisibility(View.GONE);
                        Toast.makeText(liveChannelActivity, liveChannelActivity.labels.getNo_channels(), Toast.LENGTH_SHORT).show();
                    } else {
                        liveChannelActivity.channelNumberInput = "";
                        liveChannelActivity.channelNumberText.setText("");
                        liveChannelActivity.channelNumberText.setVisibility(View.GONE);
                        // Play directly unless locking is on and the channel's category counts as
                        // adult, in which case the lock dialog is shown instead.
                        if (!liveChannelActivity.settings.isLockEnabled() || !liveChannelActivity.isAdultCategory(matchedChannel.getCategory_id(), liveChannelActivity.numberMatchedChannel.getCategory_name())) {
                            liveChannelActivity.setCurrentChannel(liveChannelActivity.numberMatchedChannel);
                            liveChannelActivity.channelGrid.setSelectedPosition(liveChannelActivity.channelPosition);
                            handler.removeCallbacks(liveChannelActivity.playbackRunnable);
                            liveChannelActivity.loadStream(liveChannelActivity.currentStreamId);
                            liveChannelActivity.updateChannelSelection(liveChannelActivity.channelPosition);
                            // Reveal the info panel only if it is hidden in full screen, then
                            // restart its hide countdown.
                            if (liveChannelActivity.infoLayout.getVisibility() == View.GONE && liveChannelActivity.fullScreen) {
                                liveChannelActivity.infoLayout.setVisibility(View.VISIBLE);
                            }
                            handler.removeCallbacks(liveChannelActivity.hideInfoRunnable);
                            liveChannelActivity.startHideInfoTimer();
                        } else {
                            liveChannelActivity.showChannelLockDialog(liveChannelActivity.numberMatchedChannel, liveChannelActivity.channelPosition, 2);
                        }
                    }
                }
                // Decrement and repost even after firing, so the countdown keeps running below
                // zero until removeCallbacks stops it.
                liveChannelActivity.numberInputCountdown--;
                long nextTick = SystemClock.uptimeMillis() + 1000;
                handler.postAtTime(liveChannelActivity.channelNumberRunnable, nextTick);
                break;
        }
    }
}
