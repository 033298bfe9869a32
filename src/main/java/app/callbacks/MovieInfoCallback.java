/*
 * Retrofit callback for the movie details screen with two modes. Mode 0 handles the movie info
 * response, storing it on the activity and loading the details. Any other mode handles the cast
 * response and passes its list to the activity. On a failed call, an unsuccessful response or a
 * null body, mode 0 shows the error, while the other modes pass an empty cast list.
 */
package app.callbacks;

import com.elsatec.player.activities.MovieInfoActivity;
import com.elsatec.player.models.CastResponse;
import com.elsatec.player.models.MovieInfoResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MovieInfoCallback implements Callback {
    public final int mode;
    public final MovieInfoActivity activity;

    @Override
    public void onFailure(final Call call, final Throwable th) {
        switch (mode) {
            case 0 -> {
                activity.showError();
            }
            default -> {
                MovieInfoActivity.setCast(this.activity, new ArrayList());
            }
        }
    }

    @Override
    public void onResponse(final Call call, final Response response) {

        switch (mode) {
            case 0 -> {
                if (response.isSuccessful() && response.body() != null) {
                    MovieInfoResponse r = (MovieInfoResponse) response.body();
                    // movieInfo is stored before loadDetails runs. Any exception thrown while
                    // loading becomes the error view instead of propagating out of onResponse.
                    activity.movieInfo = r;
                    try {
                        MovieInfoActivity.loadDetails(this.activity);
                    } catch (Exception e) {
                        activity.showError();
                    }
                } else {
                    activity.showError();
                }
            }
            default -> {
                // Either a null body or a non-2xx response gives an empty cast list rather than an
                // error.
                if (response.body() == null || !response.isSuccessful()) {
                    MovieInfoActivity.setCast(this.activity, new ArrayList());
                } else {
                    MovieInfoActivity.setCast(this.activity, ((CastResponse) response.body()).getCast());
                }
            }
        }
    }

    public MovieInfoCallback(MovieInfoActivity movieInfoActivity, int variant) {
        mode = variant;
        activity = movieInfoActivity;
    }
}
