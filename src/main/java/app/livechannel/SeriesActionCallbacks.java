package app.livechannel;

import app.ui.PlayNextListener;
import app.ui.ConfirmDialogListener;

import com.elsatec.player.activities.mobile.SeriesMobilePlayer;

public final class SeriesActionCallbacks implements PlayNextListener, ConfirmDialogListener {
    public final int action;
    public final SeriesMobilePlayer player;

    public SeriesActionCallbacks(SeriesMobilePlayer seriesMobilePlayer, int i) {
        this.action = i;
        this.player = seriesMobilePlayer;
    }

    @Override // app.ui.PlayNextListener
    public void onExit() {
        switch (this.action) {
            case 0:
                SeriesMobilePlayer seriesMobilePlayer = this.player;
                seriesMobilePlayer.resumeDialog.dismiss();
                seriesMobilePlayer.controlsLayout.setVisibility(0);
                seriesMobilePlayer.titleText.requestFocus();
                String str = seriesMobilePlayer.streamUrl;
                seriesMobilePlayer.startPlayer(seriesMobilePlayer.resumePosition, str);
                seriesMobilePlayer.handler.removeCallbacks(seriesMobilePlayer.hideControlsRunnable);
                seriesMobilePlayer.scheduleHideControls();
                break;
            case 1:
                SeriesMobilePlayer seriesMobilePlayer2 = this.player;
                seriesMobilePlayer2.exitDialog.dismiss();
                seriesMobilePlayer2.releasePlayer();
                seriesMobilePlayer2.finish();
                break;
            default:
                this.player.finish();
                break;
        }
    }

    @Override // app.ui.PlayNextListener
    public void onPlayNext() {
        switch (this.action) {
            case 0:
                SeriesMobilePlayer seriesMobilePlayer = this.player;
                seriesMobilePlayer.controlsLayout.setVisibility(0);
                seriesMobilePlayer.startPlayer(0L, seriesMobilePlayer.streamUrl);
                seriesMobilePlayer.handler.removeCallbacks(seriesMobilePlayer.hideControlsRunnable);
                seriesMobilePlayer.scheduleHideControls();
                seriesMobilePlayer.titleText.requestFocus();
                break;
            case 1:
                SeriesMobilePlayer seriesMobilePlayer2 = this.player;
                seriesMobilePlayer2.handler.removeCallbacks(seriesMobilePlayer2.hideControlsRunnable);
                seriesMobilePlayer2.controlsLayout.setVisibility(0);
                seriesMobilePlayer2.scheduleHideControls();
                seriesMobilePlayer2.titleText.requestFocus();
                break;
            default:
                SeriesMobilePlayer seriesMobilePlayer3 = this.player;
                if (seriesMobilePlayer3.episodeIndex < seriesMobilePlayer3.episodes.size() - 1) {
                    seriesMobilePlayer3.episodeIndex++;
                    seriesMobilePlayer3.releasePlayer();
                    seriesMobilePlayer3.playEpisode(seriesMobilePlayer3.episodeIndex);
                }
                break;
        }
    }
}
