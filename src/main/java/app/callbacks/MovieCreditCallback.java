package app.callbacks;

import com.elsatec.player.activities.MovieCreditActivity;

/** The credits screen's list callback: holds the screen that shows the selected movie. */
public final class MovieCreditCallback {
    public final MovieCreditActivity activity;

    public MovieCreditCallback(MovieCreditActivity activity) {
        this.activity = activity;
    }
}
