/*
 * Handles clicks that hide or show the series player's controls, with each instance serving one
 * direction chosen by action. Action 0 hides visible controls and cancels their pending hide; any
 * other action shows controls that are GONE and schedules their hide.
 */
package app.livechannel;

import android.view.View;

import com.elsatec.player.activities.mobile.SeriesMobilePlayer;

public final class SeriesControlsClickListener implements View.OnClickListener {
    public final int action;
    public final SeriesMobilePlayer player;

    public SeriesControlsClickListener(SeriesMobilePlayer seriesMobilePlayer, int action) {
        this.action = action;
        this.player = seriesMobilePlayer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SeriesMobilePlayer seriesMobilePlayer = this.player;
                // A layout that is INVISIBLE matches neither check, so clicks for either action
                // leave it unchanged.
                if (seriesMobilePlayer.controlsLayout.getVisibility() == View.VISIBLE) {
                    seriesMobilePlayer.handler.removeCallbacks(seriesMobilePlayer.hideControlsRunnable);
                    seriesMobilePlayer.controlsLayout.setVisibility(View.GONE);
                    break;
                }
                break;
            default:
                SeriesMobilePlayer mobilePlayer = this.player;
                if (mobilePlayer.controlsLayout.getVisibility() == View.GONE) {
                    mobilePlayer.controlsLayout.setVisibility(View.VISIBLE);
                    mobilePlayer.scheduleHideControls();
                    break;
                }
                break;
        }
    }
}
