package app.listeners;

import android.widget.Toast;

import com.elsatec.player.activities.MovieActivity;
import com.elsatec.player.models.CategoryModel;

import app.livechannel.ChannelRepository;
import app.ui.PinCallback;

/**
 * The PIN dialog's answer for a locked movie category of MovieActivity (kind 7, opened by
 * ChoiceCallback). As in the other PIN callbacks: onSuccess = no PIN typed, onDismiss = wrong PIN,
 * onCancel = right PIN, which opens the category at index as ChoiceCallback does for an open one.
 */
public final class IndexCallback implements PinCallback {
    public final int index;
    public final int kind;
    public final MovieActivity activity;

    public IndexCallback(int index, int kind, MovieActivity activity) {
        this.index = index;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(activity, activity.words.getPut_pin_code(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDismiss() {
        Toast.makeText(activity, activity.words.getPin_incorrect(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        CategoryModel category = (CategoryModel) activity.categories.get(index);
        activity.categoryIndex = index;
        activity.searchEditText.setText("");
        activity.movies = ChannelRepository.getInstance()
                .getMovies(category, "", activity.settings.getContentFilter(), activity.sortOrder);
        activity.categoryTitle.setText(category.getName() + "(" + activity.movies.size() + ")");
        activity.movieAdapter.setItems(activity.movies);
        SeriesGridAdapter movieAdapter = activity.movieAdapter;
        int prev = movieAdapter.selectedPosition;
        movieAdapter.selectedPosition = -1;
        movieAdapter.refreshItem(prev);
        movieAdapter.refreshItem(movieAdapter.selectedPosition);
        activity.movieGrid.setSelectedPosition(0);
    }
}
