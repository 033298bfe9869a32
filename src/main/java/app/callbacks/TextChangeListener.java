/*
 * Reacts to text typed into search boxes across the app by refiltering the list that the owning
 * screen shows. The kind fixed at construction decides what the target is and which branch of
 * afterTextChanged runs. Each branch casts the target to one screen or fragment, so kind and
 * target must match. Most branches query ChannelRepository, or its Realm directly, with the text,
 * store the result in a field of the screen, hand it to that screen's adapter and then reset
 * selection or scroll to the top. beforeTextChanged and onTextChanged do no work for any kind
 * shown, so everything happens after each change has been applied.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.listeners.CategoryCountAdapter;
import app.listeners.CategoryListAdapter;
import app.listeners.ContentAdapter;
import app.livechannel.ChannelRepository;
import app.player.loader.AdultCategoryRegistry;
import app.account.AccountManager;
import app.support.ChannelFilterTask;
import app.ui.ChannelSearchFragment;
import app.ui.ChannelSelectFragment;
import app.util.OneBased;

import com.elsatec.player.activities.CategoryActivity;
import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.activities.LiveChannelActivity;
import com.elsatec.player.activities.MovieActivity;
import com.elsatec.player.activities.MovieSecondActivity;
import com.elsatec.player.activities.SearchActivity;
import com.elsatec.player.activities.SeriesActivity;
import com.elsatec.player.activities.SeriesSecondActivity;
import com.elsatec.player.activities.mobile.LiveChannelMobileActivity;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.SeriesModel;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class TextChangeListener implements TextWatcher {
    /**
     * Decides both the target's type and the filtering behaviour; the values handled here are 0 to
     * 11.
     */
    public final int kind;
    /**
     * The screen or fragment being filtered, held untyped and cast for each kind.
     */
    public final Object target;

    public TextChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs after every edit, so each keystroke triggers a fresh query and an adapter update.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            // Kinds 3, 4, 6 and 7 ignore an emptied box. Clearing the text leaves the last
            // filtered list on screen rather than restoring the full one.
            case 6: {
                if (!s.toString().isEmpty()) {
                    // Series on the main series screen use selectedCategory and the settings held
                    // in preferenceHelper; the results replace seriesList.
                    SeriesActivity activity = ((SeriesActivity) target);
                    // The typed text filters the selected category's series by name.
                    activity.seriesList = ChannelRepository.getInstance().getSeries(
                            (CategoryModel) activity.categories.get(activity.selectedCategory),
                            s.toString(), activity.preferenceHelper.isDirectUrl(), activity.sortOrder
                    );
                    activity.seriesAdapter.updateData(activity.seriesList);
                    activity.seriesGrid.setSelectedPosition(0);
                }
                break;
            }
            // Differs from kind 3 only in reading the category from categoryPos of the second
            // movie screen.
            case 4: {
                if (!s.toString().isEmpty()) {
                    MovieSecondActivity activity = ((MovieSecondActivity) target);
                    // The typed text filters the selected category's movies by name.
                    activity.movies = ChannelRepository.getInstance().getMovies(
                            (CategoryModel) activity.categories.get(activity.categoryPos),
                            s.toString(), activity.settings.isDirectUrl(), activity.sortOrder
                    );
                    activity.movieAdapter.updateData(activity.movies);
                    activity.movieGrid.setSelectedPosition(0);
                }
                break;
            }
            // Selection goes back to position 0 because the previous position may lie past the end
            // of a shorter result.
            case 3: {
                if (!s.toString().isEmpty()) {
                    MovieActivity activity = ((MovieActivity) target);
                    // The typed text filters the selected category's movies by name.
                    activity.movies = ChannelRepository.getInstance().getMovies(
                            (CategoryModel) activity.categories.get(activity.categoryIndex),
                            s.toString(), activity.settings.isDirectUrl(), activity.sortOrder
                    );
                    activity.movieAdapter.updateData(activity.movies);
                    activity.movieGrid.setSelectedPosition(0);
                }
                break;
            }
            // Series on the second series screen are kept in recordResults and sorted by
            // seriesOrder rather than sortOrder.
            case 7: {
                if (!s.toString().isEmpty()) {
                    SeriesSecondActivity activity = ((SeriesSecondActivity) target);
                    // The typed text filters the selected category's series by name.
                    activity.recordResults = ChannelRepository.getInstance().getSeries(
                            (CategoryModel) activity.categories.get(activity.categoryPos),
                            s.toString(), activity.settings.isDirectUrl(), activity.seriesOrder
                    );
                    activity.gridAdapter.updateData(activity.recordResults);
                    activity.seriesGrid.setSelectedPosition(0);
                }
                break;
            }
            // Category names are filtered in memory, not in the repository. An empty box instead
            // reloads all categories at savedPosition.
            case 0: {
                CategoryActivity activity = ((CategoryActivity) target);
                String categoryName = s.toString();

                if (categoryName.isEmpty()) {
                    activity.loadCategories(activity.savedPosition);
                } else {
                    List filteredList = new ArrayList();
                    Iterator iterator = activity.categories.iterator();

                    while (iterator.hasNext()) {
                        CategoryModel category = (CategoryModel) iterator.next();
                        // Matching is a case-insensitive substring test, so typing "SpO" keeps
                        // "Sports HD". The activity's categories list is read but not replaced, so
                        // later searches still see the full set.
                        if (category.getName().toLowerCase().contains(categoryName.toLowerCase())) {
                            filteredList.add(category);
                        }
                    }

                    // A new adapter is built on every keystroke and installed on categoryGrid. The
                    // global content type chooses the adapter class and the mode passed to the
                    // click callback.
                    switch (OneBased.ordinal(LTVApp.contentType)) {
                        case 1: {
                            boolean isM3u = activity.settings.isDirectUrl();

                            CategoryClickCallback callback =
                                    new CategoryClickCallback(
                                            activity,
                                            0
                                    );

                            CategoryCountAdapter adapter = new CategoryCountAdapter(activity,
                                    filteredList,
                                    0,
                                    true,
                                    isM3u,
                                    true,
                                    callback
                            );

                            activity.categoryGrid.setAdapter(adapter);
                            break;
                        }
                        // Differs from the first branch only in callback mode 1 and in false as
                        // the sixth adapter argument.
                        case 2: {
                            boolean isM3u = activity.settings.isDirectUrl();

                            CategoryClickCallback callback =
                                    new CategoryClickCallback(
                                            activity,
                                            1
                                    );

                            CategoryCountAdapter adapter = new CategoryCountAdapter(activity,
                                    filteredList,
                                    0,
                                    true,
                                    isM3u,
                                    false,
                                    callback
                            );

                            activity.categoryGrid.setAdapter(adapter);
                            break;
                        }
                        // Any other content type gets a list adapter that receives savedPosition
                        // and uses callback mode 2.
                        default: {
                            boolean isM3u = activity.settings.isDirectUrl();
                            int savedPosition = activity.savedPosition;

                            CategoryClickCallback callback =
                                    new CategoryClickCallback(
                                            activity,
                                            2
                                    );

                            CategoryListAdapter adapter =
                                    new CategoryListAdapter(
                                            activity,
                                            filteredList,
                                            isM3u,
                                            true,
                                            savedPosition,
                                            callback
                                    );

                            activity.categoryGrid.setAdapter(adapter);
                            break;
                        }
                    }
                }
                break;
            }
            case 9: {
                LiveMobileActivity activity = ((LiveMobileActivity) target);
                String pattern = s.toString();
                // Worked example: with three groups, positions 5, 6 and 7 are groups, so index 6
                // filters the channels of getGroupNames().get(1). Index 4 or 8 queries the
                // repository for that category instead.
                int categoryIndex = activity.categoryPosition;

                // positions after the first five categories are user groups
                if ((categoryIndex <= 4) || (categoryIndex >= (5 + activity.settings.getGroupNames().size()))) {
                    ChannelRepository repository = ChannelRepository.getInstance();
                    AccountManager appSettings = activity.settings;
                    activity.channels = repository.getChannels(
                            (CategoryModel) activity.categories.get(activity.categoryPosition),
                            pattern,
                            appSettings.isDirectUrl(), appSettings.getChannelSort()
                    );
                } else if (activity.settings.getGroupNames().size() > 0) {
                    // Subtracting 5 maps the position onto the group list, and filterChannels
                    // narrows that group's stored channels by the pattern.
                    String group = (String) activity.settings.getGroupNames().get(activity.categoryPosition - 5);
                    List groupChannels = activity.settings.getGroupChannels(group);
                    activity.channels = ChannelRepository.getInstance().filterChannels(pattern, groupChannels);
                }

                activity.channelAdapter.setItemsAndSelection(-1, activity.channels);
                // The mobile lists only scroll back to the top; they have no grid selection to
                // reset.
                activity.channelList.scrollToPosition(0);
                break;
            }
            // Kinds 1, 2 and 8 repeat kind 9's category-or-group logic for the other live screens
            // and differ only in field names.
            case 1: {
                LiveActivity activity = ((LiveActivity) target);
                String pattern = s.toString();
                int categoryIndex = activity.categoryIndex;

                if ((categoryIndex <= 4) || (categoryIndex >= (5 + activity.settings.getGroupNames().size()))) {
                    activity.channels = ChannelRepository.getInstance().getChannels(
                            (CategoryModel) activity
                                    .categories
                                    .get(activity.categoryIndex),
                            pattern,
                            activity.settings.isDirectUrl(),
                            activity.settings.getChannelSort()
                    );
                } else if (activity.settings.getGroupNames().size() > 0) {
                    String group = (String) activity.settings.getGroupNames().get(activity.categoryIndex - 5);
                    List groupChannels = activity.settings.getGroupChannels(group);
                    activity.channels = ChannelRepository
                            .getInstance()
                            .filterChannels(
                                    pattern,
                                    groupChannels
                            );
                }

                // The TV grid resets both its selected position and its scroll position to the
                // first channel.
                activity.channelAdapter.setItemsAndSelection(-1, activity.channels);
                activity.channelGrid.setSelectedPosition(0);
                activity.channelGrid.scrollToPosition(0);
                break;
            }
            case 8: {
                LiveChannelMobileActivity activity =
                        ((LiveChannelMobileActivity) target);

                String pattern = s.toString();
                int categoryIndex = activity.categoryIndex;

                if ((categoryIndex <= 4) || (categoryIndex >= (5 + activity.settings.getGroupNames().size()))) {
                    ChannelRepository repository = ChannelRepository.getInstance();
                    AccountManager appSettings = activity.settings;
                    activity.channels = repository.getChannels(
                            (CategoryModel) activity.categories.get(activity.categoryIndex),
                            pattern,
                            appSettings.isDirectUrl(), appSettings.getChannelSort()
                    );
                } else if (activity.settings.getGroupNames().size() > 0) {
                    String group = (String) activity.settings.getGroupNames().get(activity.categoryIndex - 5);
                    List groupChannels = activity.settings.getGroupChannels(group);
                    activity.channels = ChannelRepository.getInstance().filterChannels(pattern, groupChannels);
                }

                activity.adapter.setItemsAndSelection(-1, activity.channels);
                activity.channelList.scrollToPosition(0);
                break;
            }
            // On this screen channelList holds the channel data, not a view.
            case 2: {
                LiveChannelActivity activity = ((LiveChannelActivity) target);
                String pattern = s.toString();
                int categoryIndex = activity.categoryPosition;

                if ((categoryIndex <= 4) || (categoryIndex >= (5 + activity.settings.getGroupNames().size()))) {
                    activity.channelList = ChannelRepository.getInstance().getChannels(
                            (CategoryModel) activity
                                    .categories
                                    .get(activity.categoryPosition),
                            pattern,
                            activity.settings.isDirectUrl(),
                            activity.settings.getChannelSort()
                    );
                } else if (activity.settings.getGroupNames().size() > 0) {
                    String group = (String) activity.settings.getGroupNames().get(activity.categoryPosition - 5);
                    List groupChannels = activity.settings.getGroupChannels(group);
                    activity.channelList = ChannelRepository.getInstance().filterChannels(pattern, groupChannels);
                }

                activity.channelAdapter.setItemsAndSelection(-1, activity.channelList);
                activity.channelGrid.setSelectedPosition(0);
                activity.channelGrid.scrollToPosition(0);
                break;
            }
            // The fragment does its own filtering and receives the full text on every change,
            // including when the box is empty.
            case 10: {
                ((ChannelSearchFragment) target)
                        .applyQuery(s.toString());
                break;
            }
            // Global search over channels, movies and series, run straight against the
            // repository's Realm. An empty box changes nothing.
            case 5: {
                if (!s.toString().isEmpty()) {
                    SearchActivity activity = ((SearchActivity) target);
                    String pattern = s.toString();

                    ChannelRepository repository = ChannelRepository.getInstance();
                    // Channels and movies follow the same rule: with direct URL on, adult content
                    // is excluded by category name; otherwise it is excluded by category id.
                    if (activity.settings.isDirectUrl()) {
                        // repository.target is cast to Realm and queried directly rather than
                        // through the repository's own search methods.
                        Realm realm = ((Realm) repository.target);
                        RealmQuery query = realm.where(EPGChannel.class);
                        query.contains("name", pattern.toLowerCase(Locale.ROOT), Case.SENSITIVE);
                        // Each not() negates only the condition that follows it, so the three
                        // pairs drop rows whose category_name contains xxx, adult or porn in any
                        // case. Realm joins the chained conditions with AND.
                        query.not();
                        query.contains("category_name", "xxx", Case.INSENSITIVE);
                        query.not();
                        query.contains("category_name", "adult", Case.INSENSITIVE);
                        query.not();
                        query.contains("category_name", "porn", Case.INSENSITIVE);
                        activity.channels = query.findAll();
                    } else {
                        Realm realm = ((Realm) repository.target);
                        RealmQuery query = realm.where(EPGChannel.class);
                        query.contains("name", pattern.toLowerCase(Locale.ROOT), Case.INSENSITIVE);
                        // Without direct URL, the excluded id comes from AdultCategoryRegistry;
                        // movies use its separate movieCategoryIds list.
                        if (AdultCategoryRegistry.ids.size() > 0) {
                            query.notEqualTo("category_id", (String) AdultCategoryRegistry
                                    .ids
                                    .get(0));
                        } else {
                            query.notEqualTo("category_id", "");
                        }

                        activity.channels = query.findAll();
                    }

                    // Series get only the name filter, with no adult exclusion in either mode.
                    RealmQuery seriesQuery = ((Realm) ChannelRepository.getInstance().target).where(SeriesModel.class);
                    seriesQuery.contains(
                            "name",
                            pattern.toLowerCase(Locale.ROOT), Case.INSENSITIVE
                    );
                    activity.series = seriesQuery.findAll();

                    // The repository is fetched again from the same singleton accessor before the
                    // movie query.
                    repository = ChannelRepository.getInstance();
                    if (activity.settings.isDirectUrl()) {
                        Realm realm = ((Realm) repository.target);
                        RealmQuery query = realm.where(MovieModel.class);
                        query.contains("name", pattern.toLowerCase(Locale.ROOT), Case.SENSITIVE);
                        query.not();
                        query.contains("category_name", "xxx", Case.INSENSITIVE);
                        query.not();
                        query.contains("category_name", "adult", Case.INSENSITIVE);
                        query.not();
                        query.contains("category_name", "porn", Case.INSENSITIVE);
                        activity.movies = query.findAll();
                    } else {
                        Realm realm = ((Realm) repository.target);
                        RealmQuery query = realm.where(MovieModel.class);
                        query.contains("name", pattern.toLowerCase(Locale.ROOT), Case.INSENSITIVE);
                        if (AdultCategoryRegistry.movieCategoryIds.size() > 0) {
                            query.notEqualTo("category_id", (String) AdultCategoryRegistry
                                    .movieCategoryIds
                                    .get(0));
                        } else {
                            query.notEqualTo("category_id", "");
                        }

                        activity.movies = query.findAll();
                    }

                    // Each section is shown only when its result is non-empty and hidden
                    // otherwise, so a search that finds no movies collapses that heading and list.
                    if ((activity.channels != null)
                            && (activity.channels.size() > 0)) {
                        activity.channelTitle.setVisibility(View.VISIBLE);
                        activity.channelList.setVisibility(View.VISIBLE);

                        // The sections are told apart by the index passed to SearchItemCallback (0
                        // channels, 1 movies, 2 series) and by the ContentAdapter constructor
                        // argument.
                        SearchItemCallback callback = new SearchItemCallback(activity, 0);

                        ContentAdapter adapter = new ContentAdapter(2);
                        adapter.extra = activity;
                        adapter.listener = callback;
                        activity.channelAdapter = adapter;

                        // Items are set and notified before the adapter is attached, so the list
                        // draws the new results as soon as it is shown.
                        activity.channelAdapter.items = activity.channels;
                        activity.channelAdapter.notifyDataSetChanged();
                        activity.channelList.setAdapter(activity.channelAdapter);
                    } else {
                        activity.channelTitle.setVisibility(View.GONE);
                        activity.channelList.setVisibility(View.GONE);
                    }

                    if ((activity.movies != null) && (activity.movies.size() > 0)) {
                        activity.movieTitle.setVisibility(View.VISIBLE);
                        activity.movieList.setVisibility(View.VISIBLE);
                        SearchItemCallback callback
                                = new SearchItemCallback(activity, 1);


                        ContentAdapter adapter = new ContentAdapter(4);
                        adapter.extra = activity;
                        adapter.listener = callback;
                        activity.movieAdapter = adapter;
                        activity.movieAdapter.items = activity.movies;
                        activity.movieAdapter.notifyDataSetChanged();
                        activity.movieList.setAdapter(activity.movieAdapter);
                    } else {
                        activity.movieTitle.setVisibility(View.GONE);
                        activity.movieList.setVisibility(View.GONE);
                    }

                    if (((activity.series) != null)
                            && ((activity.series.size()) > 0)) {
                        activity.seriesTitle.setVisibility(View.VISIBLE);
                        activity.seriesList.setVisibility(View.VISIBLE);
                        // Unlike channels and movies, the series adapter is not stored on the
                        // activity; it is only attached to the seriesList view.
                        RealmResults items = activity.series;
                        SearchItemCallback callback
                                = new SearchItemCallback(activity, 2);


                        ContentAdapter adapter = new ContentAdapter(3);
                        adapter.extra = activity;
                        adapter.items = items;
                        adapter.listener = callback;
                        activity.seriesList.setAdapter(adapter);
                    } else {
                        activity.seriesTitle.setVisibility(View.GONE);
                        activity.seriesList.setVisibility(View.GONE);
                    }
                }
                break;
            }
            // Kind 12, Material TextInputLayout's counter, is in library-copies/app/callbacks/TextChangeListener.java
            case 11: {
                ChannelSelectFragment fragment = ((ChannelSelectFragment) target);
                fragment.handler.removeCallbacks(fragment.filterTask);

                fragment.filterTask = new ChannelFilterTask(
                        8
                        , fragment
                );

                fragment.filterTask.run();
            }
        }
    }

    /**
     * TextWatcher requires this method, but no kind needs the text before it changes.
     */
    @Override
    public final void beforeTextChanged(
            CharSequence s, int start,
            int before, int count
    ) {
    }

    @Override
    public final void onTextChanged(
            CharSequence s,
            int start, int before, int count
    ) {
        // Every kind from 0 to 12 lands in the same empty case, so none of them does any work
        // during the change itself.
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12: {
                break;
            }
            // Any other kind, AppCompat SearchView's query watcher, is in library-copies/app/callbacks/TextChangeListener.java
        }
    }
}
