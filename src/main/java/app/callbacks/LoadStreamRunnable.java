package app.callbacks;

import android.os.SystemClock;

import com.elsatec.player.activities.LiveActivity;

// Kind 6: fetches the EPG of the focused live channel once loadCountdown has counted down to 0, one tick a second.
public final class LoadStreamRunnable implements Runnable {
    public final LiveActivity activity;
    public final String streamId;
    public final int kind;

    public LoadStreamRunnable(LiveActivity activity, String streamId, int kind) {
        this.activity = activity;
        this.streamId = streamId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.loadCountdown == 0) {
            activity.loadEpg(streamId);
            return;
        }
        activity.loadCountdown--;
        activity.handler.postAtTime(this, SystemClock.uptimeMillis() + 1000);
    }
}
