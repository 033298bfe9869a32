package app.callbacks;

import android.widget.Toast;

import app.dispatch.DispatchHandler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elsatec.player.activities.SeasonActivity;
import com.elsatec.player.models.InfoSerie;
import com.google.gson.Gson;

// Answer of the Volley get_series_info request that DispatchHandler (kind 23) falls back on;
// type only tells which call sent it (0, 1: answer listeners; 2, 3: error listeners).
public final class ResponseListener implements Response.Listener<String>, Response.ErrorListener {
    public final SeasonActivity activity;

    public ResponseListener(SeasonActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        InfoSerie info = null;
        try {
            info = new Gson().fromJson(response, InfoSerie.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shown as the Retrofit answer is; an answer without seasons is not sent back again.
        if (info != null && info.getEpisodes() != null && !info.getEpisodes().getSeasonsWithEpisodes(info.getSeasons()).isEmpty()) {
            new DispatchHandler(23, activity).onResponse(null, retrofit2.Response.success(info));
        } else {
            onErrorResponse(null);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.backButton.setFocusable(true);
        activity.backButton.requestFocus();
        Toast.makeText(activity, activity.words.getNo_episode(), Toast.LENGTH_SHORT).show();
    }
}
