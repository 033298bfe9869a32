/*
 * Runs as an ActionCallback that updates a movie list after a favorite changes. It casts the
 * dispatch holder's target to the movie activity, redraws one adapter row and writes the
 * repository's current favorite movie names to the activity's settings. Both branches of the
 * switch on mode perform these same steps.
 */
package app.callbacks;

import app.dispatch.DispatchHandler;
import app.livechannel.ChannelRepository;

import com.elsatec.player.activities.MovieSecondActivity;

import app.storage.ActionCallback;

public final class PlayerSwitchTask
    implements ActionCallback {
    /**
     * The holder's target must be a MovieSecondActivity, or the cast in run throws
     * ClassCastException.
     */
    public final DispatchHandler holder;
    public final int index,mode;

    public PlayerSwitchTask(DispatchHandler holder,int index,int mode) {
        this.mode = mode;

        this.holder = holder;
        this.index = index;
    }

    @Override
    public void run() {

        switch(mode) {
            case 0: {
                MovieSecondActivity act = (MovieSecondActivity) holder.target;

                // Only row index is redrawn; index must be a valid adapter position.
                act.movieAdapter.notifyItemChanged(index);
                // The whole favorite name list is read from the repository singleton and stored,
                // replacing the previous setting.
                act.settings.setFavoriteMovies(ChannelRepository.getInstance().getFavoriteMovieNames());
                break;
            }
            default: {
                MovieSecondActivity act = (MovieSecondActivity) holder.target;

                act.movieAdapter.notifyItemChanged(index);
                act.settings.setFavoriteMovies(ChannelRepository.getInstance().getFavoriteMovieNames());
                break;
            }
        }

    }
}
