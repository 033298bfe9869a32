/*
 * Action callback that copies the repository's current favorite movie names into the movie info
 * screen's settings. Both mode branches do the same work.
 */
package app.callbacks;

import com.elsatec.player.activities.MovieInfoActivity;

import app.storage.ActionCallback;
import app.livechannel.ChannelRepository;

public final class MovieInfoRefreshTask implements ActionCallback {
    public final int mode;
    public final MovieInfoActivity activity;

    @Override
    public void run() {

        switch (mode) {
            case 0 -> {
                // The singleton is read when run() fires, so the favorites saved are those present
                // at that moment, not when the task was built.
                this.activity.settings.setFavoriteMovies(ChannelRepository.getInstance().getFavoriteMovieNames());
            }
            default -> {
                this.activity.settings.setFavoriteMovies(ChannelRepository.getInstance().getFavoriteMovieNames());
            }
        }
    }

    public MovieInfoRefreshTask(MovieInfoActivity movieInfoActivity, int variant) {
        mode = variant;
        activity = movieInfoActivity;
    }
}
