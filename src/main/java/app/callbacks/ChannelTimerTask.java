package app.callbacks;

import android.os.Handler;
import android.os.SystemClock;
import android.widget.Toast;

import com.elsatec.player.activities.LiveChannelActivity;
import com.elsatec.player.models.EPGChannel;

public final class ChannelTimerTask implements Runnable {
    public final int mode;
    public final LiveChannelActivity activity;

    public ChannelTimerTask(LiveChannelActivity liveChannelActivity, int i) {
        this.mode = i;
        this.activity = liveChannelActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Hide the info panel once the countdown reaches zero; ticks every second.
                LiveChannelActivity activity = this.activity;
                int i = activity.hideInfoCountdown;
                if (i == 0 && activity.channelInfoLayout.getVisibility() == 0) {
                    activity.channelInfoLayout.setVisibility(8);
                    activity.viewMode = 2;
                    activity.showChannelList(false);
                }
                activity.hideInfoCountdown--;
                long uptimeMillis = SystemClock.uptimeMillis() + 1000;
                activity.handler.postAtTime(activity.hideInfoRunnable, uptimeMillis);
                break;
            default:
                // Switch to the typed channel number once the input countdown reaches zero.
                LiveChannelActivity activity2 = this.activity;
                Handler handler = activity2.handler;
                handler.removeCallbacks(activity2.channelNumberRunnable);
                int i2 = activity2.numberInputCountdown;
                if (i2 == 0) {
                    for (int i3 = 0; i3 < activity2.channelList.size(); i3++) {
                        if (Integer.parseInt(((EPGChannel) activity2.channelList.get(i3)).getNum()) == activity2.typedChannelNumber) {
                            activity2.numberMatchedChannel = (EPGChannel) activity2.channelList.get(i3);
                            activity2.channelPosition = i3;
                        }
                    }
                    EPGChannel ePGChannel = activity2.numberMatchedChannel;
                    if (ePGChannel == null) {
                        activity2.channelNumberInput = "";
                        activity2.channelNumberText.setText("");
                        activity2.channelNumberText.setVisibility(8);
                        Toast.makeText(activity2, activity2.labels.getNo_channels(), 0).show();
                    } else {
                        activity2.channelNumberInput = "";
                        activity2.channelNumberText.setText("");
                        activity2.channelNumberText.setVisibility(8);
                        if (!activity2.preferences.isLockEnabled() || !activity2.isLockedCategory(ePGChannel.getCategory_id(), activity2.numberMatchedChannel.getCategory_name())) {
                            activity2.showChannelInfo(activity2.numberMatchedChannel);
                            activity2.channelListView.setSelectedPosition(activity2.channelPosition);
                            handler.removeCallbacks(activity2.previewRunnable);
                            activity2.playPreview(activity2.currentStreamId);
                            activity2.updateChannelSelection(activity2.channelPosition);
                            if (activity2.channelInfoLayout.getVisibility() == 8 && activity2.fullScreen) {
                                activity2.channelInfoLayout.setVisibility(0);
                            }
                            handler.removeCallbacks(activity2.hideInfoRunnable);
                            activity2.startHideInfoTimer();
                        } else {
                            activity2.showParentalPasswordDialog(activity2.numberMatchedChannel, activity2.channelPosition, 2);
                        }
                    }
                }
                activity2.numberInputCountdown--;
                long uptimeMillis2 = SystemClock.uptimeMillis() + 1000;
                handler.postAtTime(activity2.channelNumberRunnable, uptimeMillis2);
                break;
        }
    }
}
