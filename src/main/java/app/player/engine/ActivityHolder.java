/*
 * Handles the three outcomes of a category PIN prompt for one of three screens. One callback
 * switches the screen to the category in value and reloads its channel or movie list from
 * ChannelRepository, while the other two only show a localized toast. type alone picks the screen
 * and payload is cast to match it, so a mismatched payload throws ClassCastException.
 */
package app.player.engine;

import app.listeners.SeriesGridAdapter;

import app.livechannel.ChannelRepository;

import app.ui.PinCallback;

import android.widget.Toast;

import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.activities.MovieActivity;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.models.CategoryModel;

/**
 * The PIN dialog's answer for a locked category picked in LiveActivity (type 6), MovieActivity (7)
 * or LiveMobileActivity (any other type): payload is that screen and value the chosen category
 * index. The library roles of the merged class it came from are in
 * library-copies/app/player/engine/ActivityHolder.java.
 */
public final class ActivityHolder implements PinCallback {

    /**
     * Fixed at construction and read by every callback to choose which cast and branch to run.
     */
    public final int type;
    public Object payload;

    /**
     * Index into the screen's categories list, and an index outside that list throws when onCancel
     * reads it.
     */
    public int value;

    /**
     * This is the only callback that changes screen state: it stores the category index, rebuilds
     * the title and list, and resets the view to the top.
     */
    @Override
    public void onCancel() {
        switch (this.type) {
            case 6 -> {
                LiveActivity liveActivity = (LiveActivity) this.payload;
                int selectedGroup = value;
                liveActivity.categoryIndex = selectedGroup;
                // The int addition runs before the string joining, so index 2 with a category
                // named News gives "3 • Group : News", a 1-based label.
                liveActivity.groupTitle = liveActivity.categoryIndex + 1 + " • Group : " + ((CategoryModel) liveActivity.categories.get(liveActivity.categoryIndex)).getName();
                // Passes an empty string in the search slot, together with the screen's direct-URL
                // and sort settings.
                liveActivity.channels = ChannelRepository.getInstance().getChannels((CategoryModel) liveActivity.categories.get(selectedGroup), "", liveActivity.settings.isDirectUrl(), liveActivity.settings.getChannelSort());
                // The adapter gets the new list with -1 as its selection, and the grid then moves
                // focus back to row 0.
                liveActivity.channelAdapter.setItemsAndSelection(-1, liveActivity.channels);
                liveActivity.channelGrid.setSelectedPosition(0);
                return;
            }
            case 7 -> {
                MovieActivity movieActivity = (MovieActivity) this.payload;
                int selectedGroup = value;
                movieActivity.categoryIndex = selectedGroup;
                // The search box is cleared before loading, matching the empty filter string
                // passed to getMovies.
                movieActivity.searchEditText.setText("");
                movieActivity.movies = ChannelRepository.getInstance().getMovies((CategoryModel) movieActivity.categories.get(movieActivity.categoryIndex), "", movieActivity.settings.isDirectUrl(), movieActivity.sortOrder);
                // The title shows the name and the count, so a category named Drama with 12 movies
                // reads "Drama(12)".
                movieActivity.categoryTitle.setText(((CategoryModel) movieActivity.categories.get(movieActivity.categoryIndex)).getName() + "(" + movieActivity.movies.size() + ")");
                movieActivity.movieAdapter.updateData(movieActivity.movies);
                SeriesGridAdapter adapter = movieActivity.movieAdapter;
                // The old position is kept so that its row can be redrawn after the selection is
                // cleared to -1.
                int previousPosition = adapter.selectedPosition;
                adapter.selectedPosition = -1;
                adapter.notifyItemChanged(previousPosition);
                adapter.notifyItemChanged(adapter.selectedPosition);
                movieActivity.movieGrid.setSelectedPosition(0);
                return;
            }
            default -> {
                LiveMobileActivity liveMobileActivity = (LiveMobileActivity) this.payload;
                int selectedGroup = value;
                liveMobileActivity.categoryPosition = selectedGroup;
                liveMobileActivity.groupTitle = liveMobileActivity.categoryPosition + 1 + " • Group : " + ((CategoryModel) liveMobileActivity.categories.get(liveMobileActivity.categoryPosition)).getName();
                liveMobileActivity.channels = ChannelRepository.getInstance().getChannels((CategoryModel) liveMobileActivity.categories.get(selectedGroup), "", liveMobileActivity.settings.isDirectUrl(), liveMobileActivity.settings.getChannelSort());
                liveMobileActivity.channelAdapter.setItemsAndSelection(-1, liveMobileActivity.channels);
                // The mobile list makes no selected-position call here and only scrolls back to
                // the first row.
                liveMobileActivity.channelList.scrollToPosition(0);
            }
        }
    }

    /**
     * Shows the put-PIN-code text as a short toast and changes nothing else.
     */
    @Override
    public void onSuccess() {
        switch (this.type) {
            case 6 -> {
                LiveActivity liveActivity = (LiveActivity) this.payload;
                Toast.makeText(liveActivity, liveActivity.words.getPut_pin_code(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 7 -> {
                MovieActivity movieActivity = (MovieActivity) this.payload;
                Toast.makeText(movieActivity, movieActivity.words.getPut_pin_code(), Toast.LENGTH_SHORT).show();
                return;
            }
            // The mobile screen reads its strings from labels rather than words.
            default -> {
                LiveMobileActivity liveMobileActivity = (LiveMobileActivity) this.payload;
                Toast.makeText(liveMobileActivity, liveMobileActivity.labels.getPut_pin_code(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the incorrect-PIN text as a short toast, and the category stays unchanged.
     */
    @Override
    public void onDismiss() {
        switch (this.type) {
            case 6 -> {
                LiveActivity liveActivity = (LiveActivity) this.payload;
                Toast.makeText(liveActivity, liveActivity.words.getPin_incorrect(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 7 -> {
                MovieActivity movieActivity = (MovieActivity) this.payload;
                Toast.makeText(movieActivity, movieActivity.words.getPin_incorrect(), Toast.LENGTH_SHORT).show();
                return;
            }
            default -> {
                LiveMobileActivity liveMobileActivity = (LiveMobileActivity) this.payload;
                Toast.makeText(liveMobileActivity, liveMobileActivity.labels.getPin_incorrect(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public ActivityHolder(int value, int type, Object payload) {
        this.type = type;
        this.payload = payload;
        this.value = value;
    }

}
