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
    private void onNothingSelectedMovies(AdapterView<?> parent) {

    }

    private void onNothingSelectedMoviesSecond(AdapterView<?> parent) {

    }

    private void onNothingSelectedSeries(AdapterView<?> parent) {

    }

    private void onNothingSelectedSeriesSecond(AdapterView<?> parent) {

    }

    private void onNothingSelectedPopup(AdapterView<?> parent) {

    }

    private void onNothingSelectedSearch(AdapterView<?> parent) {

    }


    @Override
    public void onItemSelected(AdapterView parent, View view, int i, long id) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    if (this.kind != 3) {
                        if (this.kind != 4) {
                            return;
                        } else if (i != -1) {
                            return;
                        } else {
                            return;
                        }
                    }
                    SeriesSecondActivity activity = (SeriesSecondActivity) this.target;
                    if (activity.seriesOrder != i) {
                        activity.seriesOrder = i;
                        SharedPreferences.Editor editor = activity.sessionHelper.preferences.edit();
                        editor.putInt("series_order", i);
                        editor.apply();
                        activity.recordResults = ChannelRepository.getInstance().getSeries((CategoryModel) activity.categories.get(activity.categoryPos), "", activity.sessionHelper.isDirectUrl(), activity.seriesOrder);
                        activity.gridAdapter.setItems(activity.recordResults);
                        activity.seriesGrid.setSelectedPosition(0);
                        return;
                    }
                } else {
                    SeriesActivity activity = (SeriesActivity) this.target;
                    if (activity.sortOrder != i) {
                        activity.sortOrder = i;
                        SharedPreferences.Editor editor = activity.preferenceHelper.preferences.edit();
                        editor.putInt("series_order", i);
                        editor.apply();
                        activity.seriesList = ChannelRepository.getInstance().getSeries((CategoryModel) activity.categories.get(activity.selectedCategory), "", activity.preferenceHelper.isDirectUrl(), activity.sortOrder);
                        activity.seriesAdapter.setItems(activity.seriesList);
                        activity.seriesGrid.setSelectedPosition(0);
                        return;
                    }
                }
            } else {
                MovieSecondActivity activity = (MovieSecondActivity) this.target;
                if (activity.sortOrder != i) {
                    activity.sortOrder = i;
                    SharedPreferences.Editor editor = activity.settings.preferences.edit();
                    editor.putInt("vod_order", i);
                    editor.apply();
                    activity.movieAdapter.setItems(ChannelRepository.getInstance().getMovies((CategoryModel) activity.categories.get(activity.categoryPos), "", activity.settings.isDirectUrl(), activity.sortOrder));
                    activity.movieGrid.setSelectedPosition(0);
                    return;
                }
            }
        } else {
            MovieActivity activity = (MovieActivity) this.target;
            if (activity.sortOrder != i) {
                activity.sortOrder = i;
                SharedPreferences.Editor editor = activity.settings.preferences.edit();
                editor.putInt("vod_order", i);
                editor.apply();
                activity.movieAdapter.setItems(ChannelRepository.getInstance().getMovies((CategoryModel) activity.categories.get(activity.categoryIndex), "", activity.settings.isDirectUrl(), activity.sortOrder));
                activity.movieGrid.scrollToPosition(0);
                return;
            }
        }
        return;
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

        switch (kind) {
            default -> {

            }
        }
    }


    public SortOrderSelectListener(int i, Object obj) {
        kind = i;
        target = obj;
    }
}
