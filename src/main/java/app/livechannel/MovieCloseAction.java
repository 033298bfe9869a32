/*
 * Closes or resumes the movie player, depending on the mode fixed at construction. In mode 0,
 * onExit dismisses the exit dialog, saves the position and finishes, and onPlayNext brings the
 * controls back with the title focused. In any other mode, onExit only finishes and onPlayNext
 * does nothing.
 */
package app.livechannel;

import app.ui.PlayNextListener;

import app.ui.ConfirmDialogListener;

import android.view.View;

import com.elsatec.player.activities.mobile.MovieMobilePlayer;

public final class MovieCloseAction implements ConfirmDialogListener, PlayNextListener
{
    public final int mode;
    public final MovieMobilePlayer player;

    public MovieCloseAction(MovieMobilePlayer player, int action)
    {
        this.mode = action;
        this.player = player;
    }

    @Override
    public final void onExit()
    {
        switch (mode)
        {
            case 0:
                // Only mode 0 saves the position. The other path finishes without saving it.
                this.player.exitDialog.dismiss();
                this.player.savePosition();
                this.player.finish();
                break;
            default:
                this.player.finish();
                break;
        }
    }

    @Override
    public final void onPlayNext()
    {
        switch (mode) {
            case 0:
                // The pending hide is removed before scheduleHideControls runs, so the controls
                // stay up for a full new interval.
                this.player.handler.removeCallbacks(this.player.hideControlsRunnable);
                this.player.controlsLayout.setVisibility(View.VISIBLE);
                this.player.titleText.requestFocus();
                this.player.scheduleHideControls();
                break;
        }
    }
}
