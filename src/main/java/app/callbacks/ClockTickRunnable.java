/*
 * Does one step of a one-second tick driven by handler posts, then usually re-posts one of the
 * host activity's runnables a second later. Mode 0 waits for numberInputCountdown to reach exactly
 * 0, then resolves the typed channel number and plays it or reports no match. Mode 1 hides the
 * live channel overlay when hideInfoCountdown reaches 0. Other modes hide the catch-up overlay
 * once remainingSeconds runs out and stop posting. The host must be a LiveActivity for modes 0 and
 * 1 and a CatchUpPlayerActivity otherwise, or the cast throws.
 */
package app.callbacks;

import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.elsatec.player.activities.CatchUpPlayerActivity;
import com.elsatec.player.activities.LiveActivity;

import androidx.appcompat.app.AppCompatActivity;

// Mode 0: typed channel number, mode 1: live overlay auto-hide, any other: catch-up overlay countdown.
public final class ClockTickRunnable implements Runnable {
    public final AppCompatActivity host;
    final public int mode;

    public ClockTickRunnable(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void run() {
        switch (mode) {
            default: {
                final CatchUpPlayerActivity activity = (CatchUpPlayerActivity) host;
                // With remainingSeconds 3, the runs at 3, 2 and 1 decrement and re-post, and the
                // run at 0 hides the overlay without re-posting, so it hides on the fourth tick.
                if (activity.remainingSeconds < 1) {
                    activity.overlay.setVisibility(View.GONE);
                } else {
                    activity.remainingSeconds--;
                    // postAtTime uses the uptime clock, so the next time is based on
                    // SystemClock.uptimeMillis, not wall time.
                    long next = SystemClock.uptimeMillis() + 1000;
                    activity.handler.postAtTime(activity.hideRunnable, next);
                }
                return;
            }
            case 1: {
                final LiveActivity activity = (LiveActivity) host;
                // The overlay hides only when the counter is exactly 0. The counter keeps falling
                // below 0 and the post keeps repeating, so the hide fires again only after the
                // counter is reset.
                if (activity.hideInfoCountdown == 0 && activity.channelOverlay.getVisibility() == View.VISIBLE) {
                    activity.channelOverlay.setVisibility(View.GONE);
                    activity.focusState = 2;
                    activity.setControlsVisible(false);
                }
                // The counter is decremented on every tick, whether or not the overlay was hidden.
                activity.hideInfoCountdown--;
                long next = SystemClock.uptimeMillis() + 1000;
                activity.handler.postAtTime(activity.hideOverlayRunnable, next);
                return;
            }
            case 0: {
                final LiveActivity activity = (LiveActivity) host;
                // Removes any pending clearNumberRunnable, so only the single post at the end of
                // this run stays queued.
                activity.handler.removeCallbacks(activity.clearNumberRunnable);

                // The lookup happens only on the tick where the countdown is exactly 0. For
                // example, starting at 2, the ticks at 2 and 1 just count down and the third tick
                // resolves the number.
                if (activity.numberInputCountdown == 0) {
                    for (int i = 0; i < activity.channels.size(); i++) {
                        // Each channel number is parsed with Integer.parseInt, so a non-numeric
                        // getNum throws NumberFormatException. The loop keeps the last match, not
                        // the first.
                        if (Integer.parseInt(activity.channels.get(i).getNum()) == activity.typedNumber) {
                            activity.lastChannel = activity.channels.get(i);
                            activity.channelIndex = i;
                        }
                    }
                    if (activity.lastChannel == null) {
                        activity.typedDigits = "";
                        activity.channelNumberText.setText("");
                        activity.channelNumberText.setVisibility(View.GONE);
                        Toast.makeText(activity, activity.words.getNo_channels(), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.typedDigits = "";
                        activity.channelNumberText.setText("");
                        activity.channelNumberText.setVisibility(View.GONE);

                        // The lock dialog replaces playback only when all three hold: the lock
                        // setting is on, the current category id is all_id, and the channel's
                        // category counts as adult.
                        if (activity.settings.isLockEnabled() && activity.categories.get(activity.categoryIndex).getId().equalsIgnoreCase("all_id") && activity.isAdultCategory(activity.lastChannel.getCategory_id(), activity.lastChannel.getCategory_name())) {
                            activity.showChannelLockDialog(activity.lastChannel, activity.channelIndex, 2);
                        } else {
                            activity.playChannel(activity.lastChannel);
                            activity.channelGrid.setSelectedPosition(activity.channelIndex);
                            activity.handler.removeCallbacks(activity.loadStreamRunnable);
                            activity.loadEpg(activity.streamId);
                            activity.showChannelInfo(activity.channelIndex);
                            if (activity.channelOverlay.getVisibility() == View.GONE && activity.fullScreen) {
                                activity.channelOverlay.setVisibility(View.VISIBLE);
                            }
                            // The hide timer is restarted after switching, so the info stays up
                            // for a full period.
                            activity.handler.removeCallbacks(activity.hideOverlayRunnable);
                            activity.scheduleOverlayHide();
                        }
                    }
                }
                // After the lookup the counter goes negative, so later ticks only re-post until
                // numberInputCountdown is set again.
                activity.numberInputCountdown--;
                long next = SystemClock.uptimeMillis() + 1000;
                activity.handler.postAtTime(activity.clearNumberRunnable, next);
            }
        }
    }
}
