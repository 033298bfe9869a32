package app.callbacks;

import com.elsatec.player.activities.MovieCreditActivity;
import com.elsatec.player.models.MovieCreditResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The credits screen's callback: TMDB's answer of a person's films (shown on the screen, none when
 * the call fails), and the screen that shows the selected film (MultiTypeAdapter kind 2).
 */
public final class MovieCreditCallback implements Callback {
    public final MovieCreditActivity activity;

    public MovieCreditCallback(MovieCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        activity.setCredits(new ArrayList());
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.body() == null || !response.isSuccessful()) {
            activity.setCredits(new ArrayList());
        } else {
            activity.setCredits(((MovieCreditResponse) response.body()).getCast());
        }
    }
}
