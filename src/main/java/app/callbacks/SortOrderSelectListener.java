/*
 * Spinner listener that applies a newly chosen sort order to one of four browse screens. kind
 * picks the screen: 0 movies, 1 second movie screen, 2 series, 3 second series screen. Kind 4 and
 * any other value do nothing. When the position differs from the screen's current order, the
 * listener stores it and persists it under "vod_order" for movie screens or "series_order" for
 * series screens. It then reloads the current category from the repository with an empty search
 * string and the direct-URL setting, hands the result to the adapter and returns to the first
 * item.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;


import com.elsatec.player.activities.MovieActivity;
import com.elsatec.player.activities.MovieSecondActivity;
import com.elsatec.player.activities.SeriesActivity;
import com.elsatec.player.activities.SeriesSecondActivity;
import com.elsatec.player.models.CategoryModel;

import app.livechannel.ChannelRepository;

public final class SortOrderSelectListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The nested checks route kind 0 to the final else, kind 1 to the movie-second branch,
        // kind 2 to the series branch and kind 3 to the block after the innermost if.
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    if (this.kind != 3) {
                        // For kind 4 each branch returns, whether or not position is -1, so
                        // nothing happens.
                        if (this.kind != 4) {
                            return;
                        } else if (position != -1) {
                            return;
                        } else {
                            return;
                        }
                    }
                    SeriesSecondActivity activity = (SeriesSecondActivity) this.target;
                    // Comparing first means a callback with the already active position, such as
                    // the spinner's initial selection, causes no write and no reload.
                    if (activity.seriesOrder != position) {
                        activity.seriesOrder = position;
                        SharedPreferences.Editor editor = activity.settings.preferences.edit();
                        editor.putInt("series_order", position);
                        // apply() writes in the background; the reload below uses the in-memory
                        // seriesOrder field, not the stored preference.
                        editor.apply();
                        // categoryPos must index into categories, or get throws.
                        activity.recordResults = ChannelRepository.getInstance().getSeries((CategoryModel) activity.categories.get(activity.categoryPos), "", activity.settings.isDirectUrl(), activity.seriesOrder);
                        activity.gridAdapter.updateData(activity.recordResults);
                        // The series screens reset with setSelectedPosition(0), while the first
                        // movie screen uses scrollToPosition(0).
                        activity.seriesGrid.setSelectedPosition(0);
                        return;
                    }
                } else {
                    SeriesActivity activity = (SeriesActivity) this.target;
                    if (activity.sortOrder != position) {
                        activity.sortOrder = position;
                        SharedPreferences.Editor editor = activity.preferenceHelper.preferences.edit();
                        editor.putInt("series_order", position);
                        editor.apply();
                        // This screen keeps the fetched list in seriesList before handing it to
                        // the adapter; the movie screens pass the query result straight through.
                        activity.seriesList = ChannelRepository.getInstance().getSeries((CategoryModel) activity.categories.get(activity.selectedCategory), "", activity.preferenceHelper.isDirectUrl(), activity.sortOrder);
                        activity.seriesAdapter.updateData(activity.seriesList);
                        activity.seriesGrid.setSelectedPosition(0);
                        return;
                    }
                }
            } else {
                MovieSecondActivity activity = (MovieSecondActivity) this.target;
                if (activity.sortOrder != position) {
                    activity.sortOrder = position;
                    SharedPreferences.Editor editor = activity.settings.preferences.edit();
                    editor.putInt("vod_order", position);
                    editor.apply();
                    // The movie screens use "vod_order" and getMovies, while the series screens
                    // use "series_order" and getSeries.
                    activity.movieAdapter.updateData(ChannelRepository.getInstance().getMovies((CategoryModel) activity.categories.get(activity.categoryPos), "", activity.settings.isDirectUrl(), activity.sortOrder));
                    activity.movieGrid.setSelectedPosition(0);
                    return;
                }
            }
        } else {
            MovieActivity activity = (MovieActivity) this.target;
            if (activity.sortOrder != position) {
                activity.sortOrder = position;
                SharedPreferences.Editor editor = activity.settings.preferences.edit();
                editor.putInt("vod_order", position);
                editor.apply();
                activity.movieAdapter.updateData(ChannelRepository.getInstance().getMovies((CategoryModel) activity.categories.get(activity.categoryIndex), "", activity.settings.isDirectUrl(), activity.sortOrder));
                activity.movieGrid.scrollToPosition(0);
                return;
            }
        }
        return;
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

        // No kind reacts when the selection is cleared.
        switch (kind) {
            default -> {

            }
        }
    }


    public SortOrderSelectListener(int variant, Object host) {
        kind = variant;
        target = host;
    }
}
