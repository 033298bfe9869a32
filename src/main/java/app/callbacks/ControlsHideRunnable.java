/*
 * Runs a once-per-second countdown that hides a player view when it reaches zero. Mode 0 counts
 * down controlsCountdown and hides controlsView; any other mode counts down aspectCountdown and
 * hides aspectLabel.
 */
package app.callbacks;

import android.os.SystemClock;
import android.view.View;

import com.elsatec.player.activities.MoviePlayerActivity;

public final class ControlsHideRunnable implements Runnable {
    public final int mode;
    public final MoviePlayerActivity activity;

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                // A countdown of n hides the view about n seconds after the first run; a value of
                // 0 or below hides it at once.
                if (this.activity.controlsCountdown < 1) {
                    this.activity.controlsView.setVisibility(View.GONE);
                    return;
                } else {
                    this.activity.controlsCountdown--;
                    // This posts the runnable stored in the activity field rather than this, so
                    // the chain follows whichever runnable the activity holds at that moment.
                    this.activity.handler.postAtTime(this.activity.controlsHideRunnable, SystemClock.uptimeMillis() + 1000);
                    return;
                }
            }
            default -> {
                if (this.activity.aspectCountdown < 1) {
                    this.activity.aspectLabel.setVisibility(View.GONE);
                    return;
                } else {
                    this.activity.aspectCountdown--;
                    this.activity.handler.postAtTime(this.activity.aspectHideRunnable, SystemClock.uptimeMillis() + 1000);
                    return;
                }
            }
        }
    }

    public ControlsHideRunnable(MoviePlayerActivity playerActivity, int variant) {
        mode = variant;
        this.activity = playerActivity;
    }
}
