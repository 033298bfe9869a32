package app.livechannel;

import android.view.View;

import com.elsatec.player.activities.mobile.SeriesMobilePlayer;

public final class SeriesControlsClickListener implements View.OnClickListener {
    public final int action;
    public final SeriesMobilePlayer player;

    public SeriesControlsClickListener(SeriesMobilePlayer seriesMobilePlayer, int i) {
        this.action = i;
        this.player = seriesMobilePlayer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SeriesMobilePlayer seriesMobilePlayer = this.player;
                if (seriesMobilePlayer.controlsLayout.getVisibility() == 0) {
                    seriesMobilePlayer.handler.removeCallbacks(seriesMobilePlayer.hideControlsRunnable);
                    seriesMobilePlayer.controlsLayout.setVisibility(8);
                    break;
                }
                break;
            default:
                SeriesMobilePlayer seriesMobilePlayer2 = this.player;
                if (seriesMobilePlayer2.controlsLayout.getVisibility() == 8) {
                    seriesMobilePlayer2.controlsLayout.setVisibility(0);
                    seriesMobilePlayer2.scheduleHideControls();
                    break;
                }
                break;
        }
    }
}
