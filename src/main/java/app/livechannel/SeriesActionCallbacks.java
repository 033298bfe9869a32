/*
 * Sends the buttons of the series player's dialogs to actions on SeriesMobilePlayer, with one
 * class serving several dialogs through the action code fixed at construction. Each callback
 * switches on that code: 0 and 1 have their own cases, and every other value takes the default
 * case. SeriesPlayerListener creates it with 2 for the playback-error dialog.
 */
package app.livechannel;

import android.view.View;

import app.ui.PlayNextListener;
import app.ui.ConfirmDialogListener;

import com.elsatec.player.activities.mobile.SeriesMobilePlayer;

public final class SeriesActionCallbacks implements PlayNextListener, ConfirmDialogListener {
    /**
     * Chooses the behaviour: 0 works with resumeDialog and resumePosition, 1 with exitDialog, and
     * any other value finishes the activity or moves to the next episode.
     */
    public final int action;
    public final SeriesMobilePlayer player;

    public SeriesActionCallbacks(SeriesMobilePlayer seriesMobilePlayer, int action) {
        this.action = action;
        this.player = seriesMobilePlayer;
    }

    @Override // app.ui.PlayNextListener
    public void onExit() {
        switch (this.action) {
            // For action 0, exit closes the resume dialog and starts playback at resumePosition,
            // then shows the controls and restarts their hide timer.
            case 0:
                SeriesMobilePlayer seriesMobilePlayer = this.player;
                seriesMobilePlayer.resumeDialog.dismiss();
                seriesMobilePlayer.controlsLayout.setVisibility(View.VISIBLE);
                seriesMobilePlayer.titleText.requestFocus();
                String streamUrl = seriesMobilePlayer.streamUrl;
                seriesMobilePlayer.startPlayer(seriesMobilePlayer.resumePosition, streamUrl);
                seriesMobilePlayer.handler.removeCallbacks(seriesMobilePlayer.hideControlsRunnable);
                seriesMobilePlayer.scheduleHideControls();
                break;
            // For action 1, exit dismisses exitDialog and releases the player before finishing the
            // activity.
            case 1:
                SeriesMobilePlayer mobilePlayer = this.player;
                mobilePlayer.exitDialog.dismiss();
                mobilePlayer.releasePlayer();
                mobilePlayer.finish();
                break;
            default:
                // Any other action only finishes the activity.
                this.player.finish();
                break;
        }
    }

    @Override // app.ui.PlayNextListener
    public void onPlayNext() {
        switch (this.action) {
            // For action 0 this button starts the stream from 0 instead of resumePosition.
            case 0:
                SeriesMobilePlayer seriesMobilePlayer = this.player;
                seriesMobilePlayer.controlsLayout.setVisibility(View.VISIBLE);
                seriesMobilePlayer.startPlayer(0L, seriesMobilePlayer.streamUrl);
                seriesMobilePlayer.handler.removeCallbacks(seriesMobilePlayer.hideControlsRunnable);
                seriesMobilePlayer.scheduleHideControls();
                seriesMobilePlayer.titleText.requestFocus();
                break;
            // For action 1 playback continues as it is; only the controls are shown and their hide
            // timer restarted.
            case 1:
                SeriesMobilePlayer mobilePlayer = this.player;
                mobilePlayer.handler.removeCallbacks(mobilePlayer.hideControlsRunnable);
                mobilePlayer.controlsLayout.setVisibility(View.VISIBLE);
                mobilePlayer.scheduleHideControls();
                mobilePlayer.titleText.requestFocus();
                break;
            default:
                SeriesMobilePlayer episodePlayer = this.player;
                // Advances only when a later episode exists: with 5 episodes, index 3 moves to 4,
                // while index 4 leaves everything as it is.
                if (episodePlayer.episodeIndex < episodePlayer.episodes.size() - 1) {
                    episodePlayer.episodeIndex++;
                    episodePlayer.releasePlayer();
                    episodePlayer.playEpisode(episodePlayer.episodeIndex);
                }
                break;
        }
    }
}
