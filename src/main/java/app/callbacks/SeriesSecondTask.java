/*
 * Runs after a series favorite changes: it refreshes the grid cell at the stored position, then
 * saves the repository's current favorite series names into the settings. Both branches of the
 * type switch do the same steps, so every type value behaves alike.
 */
package app.callbacks;

import com.elsatec.player.activities.SeriesSecondActivity;

import app.storage.ActionCallback;
import app.dispatch.DispatchHandler;
import app.livechannel.ChannelRepository;

public final class SeriesSecondTask implements ActionCallback {
    public final int type;

    public final DispatchHandler handler;

    public final int position;

    public SeriesSecondTask(DispatchHandler dispatchHandler, int position, int type) {
        this.type = type;
        this.handler = dispatchHandler;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // The handler's target must be a SeriesSecondActivity, or the cast throws
                // ClassCastException.
                SeriesSecondActivity seriesSecondActivity = (SeriesSecondActivity) this.handler.target;
                seriesSecondActivity.gridAdapter.notifyItemChanged(this.position);
                seriesSecondActivity.settings.setFavoriteSeries(ChannelRepository.getInstance().getFavoriteSeriesNames());
                return;
            default:
                SeriesSecondActivity secondActivity = (SeriesSecondActivity) this.handler.target;
                secondActivity.gridAdapter.notifyItemChanged(this.position);
                secondActivity.settings.setFavoriteSeries(ChannelRepository.getInstance().getFavoriteSeriesNames());
                return;
        }
    }
}
