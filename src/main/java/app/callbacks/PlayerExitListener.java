/*
 * Confirmation and play-next handlers for the movie player. In mode 0, exit dismisses the exit
 * dialog, releases the player and finishes the activity, in that order; other modes only finish.
 * In mode 0, play-next shows the controls and focuses the play/pause button; other modes do
 * nothing.
 */
package app.callbacks;

import android.view.View;

import com.elsatec.player.activities.MoviePlayerActivity;

import app.ui.ConfirmDialogListener;
import app.ui.PlayNextListener;

public final class PlayerExitListener implements ConfirmDialogListener, PlayNextListener {
    public final int mode;
    public final MoviePlayerActivity activity;

    @Override
    public void onExit() {
        switch (mode) {
            case 0 -> {
                // The dialog is dismissed and the player released before finish(), so neither
                // outlives the closing screen.
                this.activity.exitDialog.dismiss();
                this.activity.releasePlayer();
                this.activity.finish();
            }
            default -> {
                this.activity.finish();
            }
        }
    }

    @Override
    public void onPlayNext() {
        switch (mode) {
            case 0 -> {
                // Removing the pending hide first keeps a countdown already in progress from
                // hiding the controls that are about to be shown.
                this.activity.handler.removeCallbacks(this.activity.controlsHideRunnable);
                this.activity.controlsView.setVisibility(View.VISIBLE);
                this.activity.playPauseButton.requestFocus();
                this.activity.showControls();
            }
            default -> {

            }
        }
    }

    public PlayerExitListener(MoviePlayerActivity playerActivity, int variant) {
        mode = variant;
        this.activity = playerActivity;
    }
}
