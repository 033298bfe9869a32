package app.player.loader;

import com.elsatec.player.models.CategoryModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryCallback implements Callback {
    public final int mode;
    public final ContentLoader loader;

    public CategoryCallback(ContentLoader loader, int mode) {
        this.mode = mode;
        this.loader = loader;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        switch (mode) {
            case 0:
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        ContentLoader contentLoader = this.loader;
                        contentLoader.retryCount++;
                        ContentLoader.loadLiveCategories(contentLoader);
                        return;
                    }
                    this.loader.loadMovieCategories();
                    return;
                }
                return;
            case 1:
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        ContentLoader contentLoader2 = this.loader;
                        contentLoader2.retryCount++;
                        contentLoader2.loadMovieCategories();
                        return;
                    }
                    this.loader.loadSeriesCategories();
                    return;
                }
                return;
            default:
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        ContentLoader contentLoader3 = this.loader;
                        contentLoader3.retryCount++;
                        contentLoader3.loadSeriesCategories();
                        return;
                    }
                    this.loader.loadLiveStreams();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (mode) {
            case 0:
                this.loader.retryCount = 0;
                List list = (List) response.body();
                if (list == null) {
                    list = new ArrayList();
                }
                list.add(0, new CategoryModel("add_group", this.loader.labels.getAdd_group()));
                list.add(1, new CategoryModel("resume_id", this.loader.labels.getRecently_viewed()));
                list.add(2, new CategoryModel("all_id", this.loader.labels.getAll()));
                list.add(3, new CategoryModel("fav_id", this.loader.labels.getFavorite()));
                list.add(4, new CategoryModel("lock_id", this.loader.labels.getLock()));
                List<String> customNames = this.loader.preferences.getGroupNames();
                int i = 6000;
                for (int i2 = 0; i2 < customNames.size(); i2++) {
                    list.add(i2 + 5, new CategoryModel(String.valueOf(i), (String) customNames.get(i2)));
                    i += 1000;
                }
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    CategoryModel categoryModel = (CategoryModel) it.next();
                    String lowerCase = categoryModel.getName().toLowerCase();
                    if (lowerCase.contains("adult") || lowerCase.contains("xxx") || lowerCase.contains("porn")) {
                        AdultCategoryRegistry.ids.add(categoryModel.getId());
                    }
                }
                this.loader.preferences.saveCategories(list);
                if (!this.loader.released) {
                    this.loader.loadMovieCategories();
                    return;
                }
                return;
            case 1:
                this.loader.retryCount = 0;
                List list2 = (List) response.body();
                if (list2 == null) {
                    list2 = new ArrayList();
                }
                list2.add(0, new CategoryModel("resume_id", this.loader.labels.getResume_to_watch()));
                list2.add(1, new CategoryModel("all_id", this.loader.labels.getAll()));
                list2.add(2, new CategoryModel("fav_id", this.loader.labels.getFavorite()));
                this.loader.preferences.saveMovieCategories(list2);
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    CategoryModel categoryModel2 = (CategoryModel) it2.next();
                    String lowerCase2 = categoryModel2.getName().toLowerCase();
                    if (lowerCase2.contains("adult") || lowerCase2.contains("xxx") || lowerCase2.contains("porn")) {
                        AdultCategoryRegistry.movieCategoryIds.add(categoryModel2.getId());
                    }
                }
                if (!this.loader.released) {
                    this.loader.loadSeriesCategories();
                    return;
                }
                return;
            default:
                this.loader.retryCount = 0;
                List list3 = (List) response.body();
                if (list3 == null) {
                    list3 = new ArrayList();
                }
                list3.add(0, new CategoryModel("resume_id", this.loader.labels.getRecently_viewed()));
                list3.add(1, new CategoryModel("all_id", this.loader.labels.getAll()));
                list3.add(2, new CategoryModel("fav_id", this.loader.labels.getFavorite()));
                this.loader.preferences.saveSeriesCategories(list3);
                if (!this.loader.released) {
                    this.loader.loadLiveStreams();
                    return;
                }
                return;
        }
    }
}
