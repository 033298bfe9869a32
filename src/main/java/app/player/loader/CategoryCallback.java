/*
 * Drives the category stage of a ContentLoader: mode 0 handles live categories, 1 movie
 * categories, any other value series categories. A successful list gets fixed placeholder entries
 * prepended, is saved through loader.preferences, and the next stage starts: live, then movie,
 * then series, then loadLiveStreams. A failed request is repeated while the shared
 * loader.retryCount is below 2, then the chain skips to the next stage. Each success resets the
 * count to 0.
 */
package app.player.loader;

import com.elsatec.player.models.CategoryModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryCallback implements Callback {
    /**
     * Chooses the stage in both callbacks; only 0 and 1 are told apart, and every other value is
     * treated as series.
     */
    public final int mode;
    /**
     * Shared loader whose retryCount, released flag, labels and preferences this callback reads
     * and updates.
     */
    public final ContentLoader loader;

    public CategoryCallback(ContentLoader loader, int mode) {
        this.mode = mode;
        this.loader = loader;
    }

    /**
     * Starting from 0, two failures raise retryCount to 1 and then 2, each repeating the request;
     * a third failure finds 2 and skips ahead, leaving the count at 2 until some success resets
     * it.
     */
    @Override
    public final void onFailure(Call call, Throwable th) {
        switch (mode) {
            case 0:
                // Once the loader is released, a failure starts nothing.
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        this.loader.retryCount++;
                        ContentLoader.loadLiveCategories(this.loader);
                        return;
                    }
                    this.loader.loadMovieCategories();
                    return;
                }
                return;
            case 1:
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        this.loader.retryCount++;
                        this.loader.loadMovieCategories();
                        return;
                    }
                    this.loader.loadSeriesCategories();
                    return;
                }
                return;
            default:
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        this.loader.retryCount++;
                        this.loader.loadSeriesCategories();
                        return;
                    }
                    this.loader.loadLiveStreams();
                    return;
                }
                return;
        }
    }

    /**
     * A null body becomes an empty list, so the placeholders are still saved and the chain still
     * advances.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        switch (mode) {
            case 0:
                this.loader.retryCount = 0;
                List liveCategories = (List) response.body();
                if (liveCategories == null) {
                    liveCategories = new ArrayList();
                }
                liveCategories.add(0, new CategoryModel("add_group", this.loader.labels.getAdd_group()));
                liveCategories.add(1, new CategoryModel("resume_id", this.loader.labels.getRecently_viewed()));
                liveCategories.add(2, new CategoryModel("all_id", this.loader.labels.getAll()));
                liveCategories.add(3, new CategoryModel("fav_id", this.loader.labels.getFavorite()));
                liveCategories.add(4, new CategoryModel("lock_id", this.loader.labels.getLock()));
                List<String> customNames = this.loader.preferences.getGroupNames();
                // Custom groups go after the five fixed entries, with ids from 6000 in steps of
                // 1000: names A and B become id 6000 at index 5 and id 7000 at index 6, pushing
                // server categories to index 7.
                int groupId = 6000;
                for (int index = 0; index < customNames.size(); index++) {
                    liveCategories.add(index + 5, new CategoryModel(String.valueOf(groupId), customNames.get(index)));
                    groupId += 1000;
                }
                // The scan covers every entry, fixed and custom ones included, and matches
                // lowercase substrings, so a name like "Adult Movies" adds its id to
                // AdultCategoryRegistry.ids.
                Iterator liveIt = liveCategories.iterator();
                while (liveIt.hasNext()) {
                    CategoryModel category = (CategoryModel) liveIt.next();
                    String name = category.getName().toLowerCase();
                    if (name.contains("adult") || name.contains("xxx") || name.contains("porn")) {
                        AdultCategoryRegistry.ids.add(category.getId());
                    }
                }
                // The list is saved even after release; only the next request is gated on the
                // released flag.
                this.loader.preferences.saveCategories(liveCategories);
                if (!this.loader.released) {
                    this.loader.loadMovieCategories();
                    return;
                }
                return;
            case 1:
                this.loader.retryCount = 0;
                List movieCategories = (List) response.body();
                if (movieCategories == null) {
                    movieCategories = new ArrayList();
                }
                movieCategories.add(0, new CategoryModel("resume_id", this.loader.labels.getResume_to_watch()));
                movieCategories.add(1, new CategoryModel("all_id", this.loader.labels.getAll()));
                movieCategories.add(2, new CategoryModel("fav_id", this.loader.labels.getFavorite()));
                this.loader.preferences.saveMovieCategories(movieCategories);
                // Movie lists are saved before the scan, and matches go to the separate
                // movieCategoryIds collection.
                Iterator movieIt = movieCategories.iterator();
                while (movieIt.hasNext()) {
                    CategoryModel category = (CategoryModel) movieIt.next();
                    String name = category.getName().toLowerCase();
                    if (name.contains("adult") || name.contains("xxx") || name.contains("porn")) {
                        AdultCategoryRegistry.movieCategoryIds.add(category.getId());
                    }
                }
                if (!this.loader.released) {
                    this.loader.loadSeriesCategories();
                    return;
                }
                return;
            default:
                this.loader.retryCount = 0;
                List seriesCategories = (List) response.body();
                if (seriesCategories == null) {
                    seriesCategories = new ArrayList();
                }
                // Series lists get the same three fixed ids as movies but no keyword scan.
                seriesCategories.add(0, new CategoryModel("resume_id", this.loader.labels.getRecently_viewed()));
                seriesCategories.add(1, new CategoryModel("all_id", this.loader.labels.getAll()));
                seriesCategories.add(2, new CategoryModel("fav_id", this.loader.labels.getFavorite()));
                this.loader.preferences.saveSeriesCategories(seriesCategories);
                if (!this.loader.released) {
                    this.loader.loadLiveStreams();
                    return;
                }
                return;
        }
    }
}
