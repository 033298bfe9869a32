package app.callbacks;

import android.os.SystemClock;
import android.view.View;

import com.elsatec.player.activities.SeriesPlayerActivity;

/**
 * Shows SeriesPlayerActivity's info label (the aspect-ratio name) for infoMode more seconds, then
 * hides it; the same as ControlsHideRunnable kind 1 does for MoviePlayerActivity.
 */
public final class PlayerRunnable implements Runnable {
    public final int kind;
    public final SeriesPlayerActivity activity;

    public PlayerRunnable(SeriesPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.infoMode < 1) {
            activity.infoText.setVisibility(View.GONE);
            return;
        }
        activity.infoMode--;
        activity.handler.postAtTime(activity.infoRunnable, SystemClock.uptimeMillis() + 1000);
    }
}
