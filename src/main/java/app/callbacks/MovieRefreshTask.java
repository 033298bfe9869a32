/*
 * After an action completes, redraws one row of the movie list and saves the repository's current
 * favorite movie names to settings. Every mode runs the same steps.
 */
package app.callbacks;

import com.elsatec.player.activities.MovieActivity;

import app.storage.ActionCallback;
import app.dispatch.DispatchHandler;
import app.livechannel.ChannelRepository;

public final class MovieRefreshTask implements ActionCallback {
    public final int mode;
    public final DispatchHandler holder;
    public final int position;

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                // holder.target must be a MovieActivity, or the cast throws ClassCastException.
                MovieActivity activity = (MovieActivity) holder.target;
                // Only the row at the position captured at construction is rebound, not the whole
                // list.
                activity.movieAdapter.notifyItemChanged(position);
                activity.settings.setFavoriteMovies(ChannelRepository.getInstance().getFavoriteMovieNames());
            }
            default -> {
                MovieActivity activity = (MovieActivity) holder.target;
                activity.movieAdapter.notifyItemChanged(position);
                activity.settings.setFavoriteMovies(ChannelRepository.getInstance().getFavoriteMovieNames());
            }
        }
    }

    public MovieRefreshTask(DispatchHandler handler, int itemPosition, int variant) {
        mode = variant;
        holder = handler;
        position = itemPosition;
    }
}
