package app.callbacks;

import app.ui.PlayNextListener;

import com.elsatec.player.activities.SeriesPlayerActivity;

/**
 * Buttons of SeriesPlayerActivity's playback-error dialog (built with kind 2): leaving closes the
 * player; the other button only closes the dialog. The same as PlayerExitListener kind 1 does
 * for MoviePlayerActivity.
 */
public final class SeriesPlayerCallback implements PlayNextListener {
    public final int kind;
    public final SeriesPlayerActivity activity;

    public SeriesPlayerCallback(SeriesPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onExit() {
        activity.finish();
    }

    @Override
    public void onPlayNext() {
    }
}
