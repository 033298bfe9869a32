/*
 * Keeps one class that wraps a single object in target, chosen by an integer type set in the
 * constructor, and runs whichever role that object supports. Most methods query or update a Realm
 * database of EPGChannel, MovieModel and SeriesModel records. getInstance opens the database and
 * hands out the shared instance the query methods run against. Query methods filter by a category
 * or a flag, narrow by search text on name, then sort by the requested option. Writes go through
 * asynchronous Realm transactions, and the remaining methods serve as a Glide stream encoder, a
 * side sheet offset reader, a dialog button handler and a ViewModel lookup.
 */
package app.livechannel;

import app.helpers.FragmentTransactionHelper;
import app.player.engine.ValueCallback;
import app.storage.ActionCallback;
import app.ui.AddPlaylistFragment;
import app.storage.ModeQueryAction;
import app.storage.RangeQueryAction;
import app.storage.RecordUpdateAction;

import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.ModelCache;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.ResumeModel;
import com.elsatec.player.models.ResumeSeriesModel;
import com.elsatec.player.models.SeriesModel;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmAny;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


/**
 * Implements Glide's Encoder, so an instance whose target is an ArrayPool can be handed to Glide
 * to write an InputStream to a file. Each method casts target to the class it needs, so a method
 * only works on an instance built for that role.
 */
public class ChannelRepository implements Encoder {

    // Singleton Realm repository.
    public static ChannelRepository instance;
    /**
     * Static and declared without key or value types, so one map is shared by every instance and
     * any reads need casts.
     */
    public static HashMap seasonEpisodes;

    // Selects which wrapped object and behaviour this instance stands for.
    public final int type;
    /**
     * Not final, because getInstance fills it in after the type-10 constructor has left it null.
     * Calling a method meant for another type throws ClassCastException at the cast.
     */
    public Object target;

    /**
     * Lazily builds the Realm-backed instance on the first call and returns the same object
     * afterwards. instance is assigned only after Realm.getInstance returns, so if opening the
     * database throws, instance stays null and the next call tries again.
     */
    public static ChannelRepository getInstance() {
        if (instance == null) {
            // The application object supplies the Context that Realm.init needs.
            LTVApp app = LTVApp.getInstance();

            synchronized (Realm.class) {
                Realm.init(app);
            }
            // Type 10 makes the constructor leave target null, so the Realm opened below can be
            // stored there.
            ChannelRepository repository = new ChannelRepository(10);
            RealmConfiguration.Builder config = new RealmConfiguration.Builder();
            // Sets the database file name and schema version 1. With deleteRealmIfMigrationNeeded,
            // a stored schema that differs from the model classes makes Realm delete the file and
            // start empty instead of failing, so saved flags such as favorites, locks and recents
            // are lost in that case.
            config.name("MTV.realm");
            config.schemaVersion(1L);
            config.deleteRealmIfMigrationNeeded();
            // Permits write transactions on the UI thread, which Realm refuses by default.
            config.allowWritesOnUiThread(true);
            // A Realm instance is bound to the thread that opened it, so the synchronous query
            // methods must be called on that same thread.
            repository.target = Realm.getInstance(config.build());

            instance = repository;
        }
        return instance;
    }

    /**
     * General constructor: type records the role, and target is the object that role's methods
     * cast and use.
     */
    public ChannelRepository(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Channels whose name is one of the given names, filtered by the search text.
    public RealmResults filterChannels(String searchText, List names) {
        // A null list throws here. An empty list leads to the alwaysFalse branch below.
        String[] nameArray = (String[]) names.toArray(new String[names.size()]);
        RealmQuery query = ((Realm) this.target).where(EPGChannel.class);
        if (nameArray != null && nameArray.length != 0) {
            int length = nameArray.length;
            // Each name is wrapped as a RealmAny for the in() filter. A null entry stays null in
            // the array.
            RealmAny[] values = new RealmAny[length];
            for (int index = 0; index < nameArray.length; index++) {
                String name = nameArray[index];
                if (name != null) {
                    values[index] = RealmAny.valueOf(name);
                } else {
                    values[index] = null;
                }
            }
            // Keeps only channels whose name equals one of the array entries exactly.
            query.in("name", values);
        } else {
            // An empty name list matches nothing, so the result is empty whatever the search text.
            query.alwaysFalse();
        }
        // Conditions chained on a RealmQuery combine with AND, so a channel must be in the list
        // and also contain the search text, ignoring case. Example: names ["BBC One", "CNN"] with
        // search "bb" returns only BBC One. A null searchText throws at toLowerCase.
        query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
        return query.findAll();
    }

    /**
     * Returns the name of each channel whose is_favorite flag is true, in stored order. Each
     * matching record adds an entry, so channels that share a name appear more than once. The
     * ArrayList is filled once and does not follow later database changes.
     */
    public ArrayList getFavoriteChannels() {
        ArrayList<String> channelNames = new ArrayList<>();
        RealmQuery<EPGChannel> query = ((Realm) this.target).where(EPGChannel.class);
        query.equalTo("is_favorite", true);
        RealmResults<EPGChannel> result = query.findAll();
        Iterator iterator = result.iterator();
        while (iterator.hasNext()) {
            channelNames.add(((EPGChannel) iterator.next()).getName());
        }
        return channelNames;
    }

    /**
     * Returns channels for a category. The ids fav_id, resume_id, all_id and lock_id, matched
     * ignoring case, replace the category filter with a flag filter or with no filter. Any other
     * id filters on category_name or category_id. Every branch passes searchText on, either to a
     * contains on name or to applySearch.
     */
    public RealmResults getChannels(CategoryModel category, String searchText, boolean useCategoryIdOrName, int sortOrder) {
        Realm realm = (Realm) this.target;
        RealmResults result;
        // When useCategoryIdOrName is true the category is matched by name through category_name,
        // otherwise by id through category_id. field and id are used only in the final else
        // branch, but the name is still read for every call.
        String field = useCategoryIdOrName ? "category_name" : "category_id";
        String id;
        if (useCategoryIdOrName) {
            // A name containing the separator !@#% is matched by the segment after the first
            // separator. Example: "EN!@#%Sports" gives "Sports", and "A!@#%B!@#%C" gives "B". A
            // name with nothing after its only separator splits into one element, so split[1]
            // throws ArrayIndexOutOfBoundsException.
            if (category.getName().contains("!@#%")) {
                String[] split = category.getName().split("!@#%");
                id = split[1];
            } else {
                id = category.getName();
            }
        } else {
            id = category.getId();
        }
        // sortOrder 1 and 2 sort by name, any other value keeps the stored order
        if (category.getId().equalsIgnoreCase("fav_id")) {
            // Filter by favorite saved
            switch (sortOrder) {
                // applySearch receives the is_favorite flag field, the search text, the name field
                // and mode 2, then the result is sorted by name A to Z.
                case 1 -> {
                    RealmQuery<EPGChannel> query = realm.where(EPGChannel.class);
                    FragmentTransactionHelper.applySearch(query, "is_favorite", searchText, "name", 2);
                    query.sort("name", Sort.ASCENDING);
                    result = query.findAll();
                    break;
                }
                // Same as case 1, with the name order reversed.
                case 2 -> {
                    RealmQuery<EPGChannel> query = realm.where(EPGChannel.class);
                    FragmentTransactionHelper.applySearch(query, "is_favorite", searchText, "name", 2);
                    query.sort("name", Sort.DESCENDING);
                    result = query.findAll();
                    break;
                }
                // Builds the flag and search conditions directly rather than through applySearch,
                // and adds no sort, so matches keep stored order.
                default -> {
                    RealmQuery<EPGChannel> query = realm.where(EPGChannel.class);
                    query.equalTo("is_favorite", true);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    result = query.findAll();
                }
            }
        } else if (category.getId().equalsIgnoreCase("resume_id")) {
            // Filter by resumes saved
            RealmQuery<EPGChannel> query = realm.where(EPGChannel.class);
            // The recent list ignores sortOrder and is always ordered by recent_pos with the
            // highest value first.
            FragmentTransactionHelper.applySearch(query, "is_recent", searchText, "name", 2);
            query.sort("recent_pos", Sort.DESCENDING);
            result = query.findAll();
        } else if (category.getId().equalsIgnoreCase("all_id")) {
            // Get all data
            switch (sortOrder) {
                // No category or flag filter here; only the name search applies.
                case 1 -> {
                    RealmQuery<EPGChannel> query = realm.where(EPGChannel.class);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    query.sort("name", Sort.ASCENDING);
                    result = query.findAll();
                    break;
                }
                case 2 -> {
                    RealmQuery<EPGChannel> query = realm.where(EPGChannel.class);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    query.sort("name", Sort.DESCENDING);
                    result = query.findAll();
                    break;
                }
                // Any sortOrder other than 1 or 2, including 0 and negative values, keeps stored
                // order.
                default -> {
                    RealmQuery<EPGChannel> query = realm.where(EPGChannel.class);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    result = query.findAll();
                }
            }
        } else if (category.getId().equalsIgnoreCase("lock_id")) {
            // Filter by locked saved
            switch (sortOrder) {
                case 1 -> {
                    RealmQuery<EPGChannel> query = realm.where(EPGChannel.class);
                    // The locked list is filtered on the is_locked flag and otherwise mirrors the
                    // favorite branch.
                    FragmentTransactionHelper.applySearch(query, "is_locked", searchText, "name", 2);
                    query.sort("name", Sort.ASCENDING);
                    result = query.findAll();
                    break;
                }
                case 2 -> {
                    RealmQuery<EPGChannel> query = realm.where(EPGChannel.class);
                    FragmentTransactionHelper.applySearch(query, "is_locked", searchText, "name", 2);
                    query.sort("name", Sort.DESCENDING);
                    result = query.findAll();
                    break;
                }
                default -> {
                    RealmQuery<EPGChannel> query = realm.where(EPGChannel.class);
                    // As in the favorite default, the flag and search conditions are applied
                    // directly, with no sort.
                    query.equalTo("is_locked", true);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    result = query.findAll();
                }
            }
        } else {
            // Ordinary categories use an equality on the chosen field, then the name search.
            // Example: with useCategoryIdOrName false and id "12", only channels whose category_id
            // is "12" are kept.
            switch (sortOrder) {
                case 1 -> {
                    RealmQuery<EPGChannel> query = realm.where(EPGChannel.class);
                    query.equalTo(field, id);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    query.sort("name", Sort.ASCENDING);
                    result = query.findAll();
                    break;
                }
                case 2 -> {
                    RealmQuery<EPGChannel> query = realm.where(EPGChannel.class);
                    query.equalTo(field, id);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    query.sort("name", Sort.DESCENDING);
                    result = query.findAll();
                    break;
                }
                default -> {
                    RealmQuery<EPGChannel> query = realm.where(EPGChannel.class);
                    query.equalTo(field, id);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    result = query.findAll();
                }
            }
        }
        // The returned RealmResults is live: it belongs to this Realm and thread and reflects
        // later writes.
        return result;
    }

    /**
     * Collects one name per favorite movie record, in stored order, into a list that does not
     * follow later changes.
     */
    public ArrayList getFavoriteMovieNames() {
        ArrayList<String> movieNames = new ArrayList<>();
        RealmQuery<MovieModel> query = ((Realm) this.target).where(MovieModel.class);
        query.equalTo("is_favorite", true);
        RealmResults<MovieModel> result = query.findAll();
        Iterator iterator = result.iterator();
        while (iterator.hasNext()) {
            movieNames.add(((MovieModel) iterator.next()).getName());
        }
        return movieNames;
    }

    /**
     * Same as getFavoriteMovieNames, for SeriesModel records.
     */
    public ArrayList getFavoriteSeriesNames() {
        ArrayList<String> seriesNames = new ArrayList<>();
        RealmQuery<SeriesModel> query = ((Realm) this.target).where(SeriesModel.class);
        query.equalTo("is_favorite", true);
        RealmResults<SeriesModel> result = query.findAll();
        Iterator iterator = result.iterator();
        while (iterator.hasNext()) {
            seriesNames.add(((SeriesModel) iterator.next()).getName());
        }
        return seriesNames;
    }

    /**
     * Names of channels flagged is_locked, one per record, in stored order.
     */
    public ArrayList getLockedChannels() {
        ArrayList<String> lockedNames = new ArrayList<>();
        RealmQuery<EPGChannel> query = ((Realm) this.target).where(EPGChannel.class);
        query.equalTo("is_locked", true);
        RealmResults<EPGChannel> result = query.findAll();
        Iterator iterator = result.iterator();
        while (iterator.hasNext()) {
            lockedNames.add(((EPGChannel) iterator.next()).getName());
        }
        return lockedNames;
    }

    /**
     * Looks up the first MovieModel whose stream_id equals streamId, with the search done by
     * FragmentTransactionHelper.findFirst.
     */
    public MovieModel findMovieByStreamId(String streamId) {
        return (MovieModel) FragmentTransactionHelper.findFirst((Realm) this.target, MovieModel.class, "stream_id", streamId);
    }

    /**
     * Looks up the first MovieModel whose name equals the given name, through the same helper.
     */
    public MovieModel findMovieByName(String name) {
        return (MovieModel) FragmentTransactionHelper.findFirst((Realm) this.target, MovieModel.class, "name", name);
    }

    /**
     * Applies getChannels' category and search rules to MovieModel. Here the resume_id branch also
     * honours sortOrder. There is no lock_id branch, so a category with that id is filtered like
     * an ordinary category.
     */
    public RealmResults getMovies(CategoryModel category, String searchText, boolean useCategoryIdOrName, int sortOrder) {
        Realm realm = (Realm) this.target;
        RealmResults result;
        String field = useCategoryIdOrName ? "category_name" : "category_id";
        String id;
        // This branch choice decides whether category_name or category_id is compared below.
        if (useCategoryIdOrName) {
            // The separator rule is the same as in getChannels.
            if (category.getName().contains("!@#%")) {
                String[] split = category.getName().split("!@#%");
                id = split[1];
            } else {
                id = category.getName();
            }
        } else {
            id = category.getId();
        }
        // sortOrder 1: added, 2: rating, 3 and 4: name, otherwise num
        if (category.getId().equalsIgnoreCase("resume_id")) {
            // Filter by resumes saved
            switch (sortOrder) {
                // Descending on added puts the largest added values first.
                case 1 -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    FragmentTransactionHelper.applySearch(query, "is_recent", searchText, "name", 2);
                    query.sort("added", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                case 2 -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    FragmentTransactionHelper.applySearch(query, "is_recent", searchText, "name", 2);

                    // Highest rating first.
                    query.sort("rating", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                case 3 -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    FragmentTransactionHelper.applySearch(query, "is_recent", searchText, "name", 2);

                    // sort with no direction is ascending in Realm, so names run A to Z.
                    query.sort("name");

                    result = query.findAll();
                    break;
                }
                case 4 -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    FragmentTransactionHelper.applySearch(query, "is_recent", searchText, "name", 2);
                    query.sort("name", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                default -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    FragmentTransactionHelper.applySearch(query, "is_recent", searchText, "name", 2);
                    // Any sortOrder outside 1 to 4, including 0 and negatives, ends here, with num
                    // ascending.
                    query.sort("num");
                    result = query.findAll();
                }
            }
        } else if (category.getId().equalsIgnoreCase("all_id")) {

            // Get all movies
            switch (sortOrder) {
                // The all_id branch has no category or flag filter, only the name search.
                case 1 -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    query.sort("added", Sort.DESCENDING);


                    result = query.findAll();
                    break;
                }
                case 2 -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);

                    query.sort("rating", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                case 3 -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);


                    query.sort("name");

                    result = query.findAll();
                    break;
                }
                case 4 -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    query.sort("name", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                default -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    query.sort("num");
                    result = query.findAll();
                }
            }
        } else if (category.getId().equalsIgnoreCase("fav_id")) {
            // Filter by favorite saved
            switch (sortOrder) {
                case 1 -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    // Favorites go through applySearch with the is_favorite field, and unlike the
                    // channel favorites every option, including the default, sorts.
                    FragmentTransactionHelper.applySearch(query, "is_favorite", searchText, "name", 2);
                    query.sort("added", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                case 2 -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    FragmentTransactionHelper.applySearch(query, "is_favorite", searchText, "name", 2);

                    query.sort("rating", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                case 3 -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    FragmentTransactionHelper.applySearch(query, "is_favorite", searchText, "name", 2);

                    query.sort("name");

                    result = query.findAll();
                    break;
                }
                case 4 -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    FragmentTransactionHelper.applySearch(query, "is_favorite", searchText, "name", 2);
                    query.sort("name", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                default -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    FragmentTransactionHelper.applySearch(query, "is_favorite", searchText, "name", 2);
                    query.sort("num");
                    result = query.findAll();
                }
            }
        } else {
            // Ordinary category: an equality on field and id, then the same five sort options.
            switch (sortOrder) {
                case 1 -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    query.equalTo(field, id);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    query.sort("added", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                case 2 -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    query.equalTo(field, id);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);

                    query.sort("rating", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                case 3 -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    query.equalTo(field, id);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);

                    query.sort("name");

                    result = query.findAll();
                    break;
                }
                case 4 -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    query.equalTo(field, id);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    query.sort("name", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                default -> {
                    RealmQuery<MovieModel> query = realm.where(MovieModel.class);
                    query.equalTo(field, id);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    query.sort("num");
                    result = query.findAll();
                }
            }

        }
        // Live results, bound to this Realm's thread like those of getChannels.
        return result;
    }

    /**
     * Collects the names, not ids, of channels flagged is_recent, in stored order rather than by
     * recent_pos.
     */
    public ArrayList getRecentChannelIds() {
        ArrayList<String> recentNames = new ArrayList<>();
        RealmQuery<EPGChannel> query = ((Realm) this.target).where(EPGChannel.class);
        query.equalTo("is_recent", true);
        RealmResults<EPGChannel> result = query.findAll();
        Iterator iterator = result.iterator();
        while (iterator.hasNext()) {
            recentNames.add(((EPGChannel) iterator.next()).getName());
        }
        return recentNames;
    }

    /**
     * Builds a new ResumeModel for each recent movie, copying name, pro and tmdb_id, and storing
     * the movie's time as last_position. The list holds these separate objects, not the database
     * records.
     */
    public ArrayList getRecentMovieResumes() {
        ArrayList<ResumeModel> recentResumes = new ArrayList<>();
        RealmQuery<MovieModel> query = ((Realm) this.target).where(MovieModel.class);
        query.equalTo("is_recent", true);
        RealmResults<MovieModel> result = query.findAll();
        Iterator iterator = result.iterator();
        while (iterator.hasNext()) {
            MovieModel movieModel = (MovieModel) iterator.next();
            ResumeModel resumeModel = new ResumeModel();
            resumeModel.setName(movieModel.getName());
            resumeModel.setPro(movieModel.getPro());
            resumeModel.setLast_position(movieModel.getTime());
            resumeModel.setTmdb_id(movieModel.getTmdb_id());
            recentResumes.add(resumeModel);
        }
        return recentResumes;
    }

    /**
     * Same as getRecentMovieResumes for series, but only name, season_pos and episode_pos are
     * copied.
     */
    public ArrayList getRecentSeriesResumes() {
        ArrayList<ResumeSeriesModel> recentResumes = new ArrayList<>();
        RealmQuery<SeriesModel> query = ((Realm) this.target).where(SeriesModel.class);
        query.equalTo("is_recent", true);
        for (SeriesModel seriesModel : query.findAll()) {
            ResumeSeriesModel resumeModel = new ResumeSeriesModel();
            resumeModel.setName(seriesModel.getName());
            resumeModel.setSeason_pos(seriesModel.getSeason_pos());
            resumeModel.setEpisode_pos(seriesModel.getEpisode_pos());
            recentResumes.add(resumeModel);
        }
        return recentResumes;
    }

    /**
     * Looks up the first SeriesModel whose name equals the given name, through
     * FragmentTransactionHelper.findFirst.
     */
    public SeriesModel getSeriesByName(String name) {
        return (SeriesModel) FragmentTransactionHelper.findFirst((Realm) this.target, SeriesModel.class, "name", name);
    }

    /**
     * Mirrors getMovies for SeriesModel, except that sort option 1 orders by last_modified, newest
     * first, instead of added. There is no lock_id branch here either.
     */
    public RealmResults getSeries(CategoryModel category, String searchText, boolean useCategoryIdOrName, int sortOrder) {
        Realm realm = (Realm) this.target;
        RealmResults result;
        String field = useCategoryIdOrName ? "category_name" : "category_id";
        String id;
        if (useCategoryIdOrName) {
            // The separator rule is the same as in getChannels.
            if (category.getName().contains("!@#%")) {
                String[] split = category.getName().split("!@#%");
                id = split[1];
            } else {
                id = category.getName();
            }
        } else {
            id = category.getId();
        }
        // sortOrder 1: last_modified, 2: rating, 3 and 4: name, otherwise num
        if (category.getId().equalsIgnoreCase("all_id")) {
            // Get all series
            switch (sortOrder) {
                // No category filter, only the name search.
                case 1 -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    query.sort("last_modified", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                case 2 -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);

                    query.sort("rating", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                case 3 -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);

                    query.sort("name");

                    result = query.findAll();
                    break;
                }
                case 4 -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    query.sort("name", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                default -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    // Any sortOrder outside 1 to 4 falls back to num ascending.
                    query.sort("num");
                    result = query.findAll();
                }
            }
        } else if (category.getId().equalsIgnoreCase("fav_id")) {
            // Filter by favorite saved
            switch (sortOrder) {
                case 1 -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    // Favorite series go through applySearch with the is_favorite field before
                    // sorting.
                    FragmentTransactionHelper.applySearch(query, "is_favorite", searchText, "name", 2);
                    query.sort("last_modified", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                case 2 -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    FragmentTransactionHelper.applySearch(query, "is_favorite", searchText, "name", 2);

                    query.sort("rating", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                case 3 -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    FragmentTransactionHelper.applySearch(query, "is_favorite", searchText, "name", 2);

                    query.sort("name");

                    result = query.findAll();
                    break;
                }
                case 4 -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    FragmentTransactionHelper.applySearch(query, "is_favorite", searchText, "name", 2);
                    query.sort("name", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                default -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    FragmentTransactionHelper.applySearch(query, "is_favorite", searchText, "name", 2);
                    query.sort("num");
                    result = query.findAll();
                }
            }
        } else if (category.getId().equalsIgnoreCase("resume_id")) {
            // Filter by resumes saved
            switch (sortOrder) {
                case 1 -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    // Recent series go through applySearch with the is_recent field, and every
                    // option still sorts.
                    FragmentTransactionHelper.applySearch(query, "is_recent", searchText, "name", 2);
                    query.sort("last_modified", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                case 2 -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    FragmentTransactionHelper.applySearch(query, "is_recent", searchText, "name", 2);

                    query.sort("rating", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                case 3 -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    FragmentTransactionHelper.applySearch(query, "is_recent", searchText, "name", 2);

                    query.sort("name");

                    result = query.findAll();
                    break;
                }
                case 4 -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    FragmentTransactionHelper.applySearch(query, "is_recent", searchText, "name", 2);
                    query.sort("name", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                default -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    FragmentTransactionHelper.applySearch(query, "is_recent", searchText, "name", 2);
                    query.sort("num");
                    result = query.findAll();
                }
            }
        } else {
            // Ordinary category: an equality on field and id, then the name search and the chosen
            // sort.
            switch (sortOrder) {
                case 1 -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    query.equalTo(field, id);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    query.sort("last_modified", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                case 2 -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    query.equalTo(field, id);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);

                    query.sort("rating", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                case 3 -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    query.equalTo(field, id);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);

                    query.sort("name");

                    result = query.findAll();
                    break;
                }
                case 4 -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    query.equalTo(field, id);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    query.sort("name", Sort.DESCENDING);

                    result = query.findAll();
                    break;
                }
                default -> {
                    RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
                    query.equalTo(field, id);
                    query.contains("name", searchText.toLowerCase(), Case.INSENSITIVE);
                    query.sort("num");
                    result = query.findAll();
                }
            }

        }
        // Live results, bound to this Realm's thread.
        return result;
    }

    /**
     * Only for an instance whose target is a SideSheetBehavior; returns the offset that behavior
     * reports for its expanded state.
     */
    public int getSideSheetOffset() {
        SideSheetBehavior outerBehavior = (SideSheetBehavior) this.target;
        return outerBehavior.getExpandedOffset();
    }

    /**
     * Glide encoder entry point: copies the InputStream in data into file through a buffer
     * borrowed from the ArrayPool in target. Returns true only when every read was written and the
     * file closed without an IOException.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        InputStream stream = (InputStream) data;
        ArrayPool arrayPool = (ArrayPool) this.target;
        // Borrowing from the pool instead of allocating lets repeated encodes reuse arrays. The
        // buffer is returned in finally on every path.
        byte[] buffer = (byte[]) arrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            // read returns -1 at end of stream. Only the count actually read is written, so a
            // short final read copies no stale bytes. Example: 150000 bytes that arrive in full
            // reads are written as 65536, 65536 and 18928.
            while ((read = stream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try means an IOException from close also leaves success false.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for the StreamEncoder tag. The exception is not rethrown, and the caller sees only
            // false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Closes again on the error path, where the try block may have exited before its own
            // close. An exception from this close is swallowed.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool. The input stream is not closed here and stays the
            // caller's to close.
            arrayPool.put(buffer);
        }
        return success;
    }

    /**
     * Queues an asynchronous Realm write and returns before it runs. RecordUpdateAction takes the
     * arguments in a different order (position, name, extra, index, enabled), so both signatures
     * must be changed together.
     */
    public void updateRecord(String name, String extra, boolean enabled, long position, int index, ActionCallback callback) {
        ((Realm) this.target).executeTransactionAsync(new RecordUpdateAction(position, name, extra, index, enabled), new ValueCallback(7, callback));
    }

    /**
     * Queues a ModeQueryAction for name with mode 1. The four setters below differ from it only in
     * the mode value passed: 2, 3, 4 and 0. Each one wraps callback in a ValueCallback built with
     * 7 and returns before the write runs.
     */
    public void setLocked(String name, boolean enabled, ActionCallback callback) {
        ((Realm) this.target).executeTransactionAsync(new ModeQueryAction(name, enabled, 1), new ValueCallback(7, callback));
    }

    /**
     * Mode 2 of the same action.
     */
    public void setRecentChannel(String name, boolean enabled, ActionCallback callback) {
        ((Realm) this.target).executeTransactionAsync(new ModeQueryAction(name, enabled, 2), new ValueCallback(7, callback));
    }

    /**
     * Mode 3 of the same action.
     */
    public void setMovieFavorite(String name, boolean enabled, ActionCallback callback) {
        ((Realm) this.target).executeTransactionAsync(new ModeQueryAction(name, enabled, 3), new ValueCallback(7, callback));
    }

    /**
     * Mode 4 of the same action.
     */
    public void setSeriesFavorite(String name, boolean enabled, ActionCallback callback) {
        ((Realm) this.target).executeTransactionAsync(new ModeQueryAction(name, enabled, 4), new ValueCallback(7, callback));
    }

    /**
     * Mode 0 of the same action.
     */
    public void setFavorite(String name, boolean enabled, ActionCallback callback) {
        ((Realm) this.target).executeTransactionAsync(new ModeQueryAction(name, enabled, 0), new ValueCallback(7, callback));
    }

    /**
     * first and second go to RangeQueryAction ahead of name and enabled. The callback wrapping and
     * asynchronous behaviour match the other writers.
     */
    public void updateRange(String name, boolean enabled, int first, int second, ActionCallback callback) {
        ((Realm) this.target).executeTransactionAsync(new RangeQueryAction(first, second, name, enabled), new ValueCallback(7, callback));
    }

    /**
     * Type 8: a button of AddPlaylistFragment's success dialog. OK (0) closes the fragment and tells
     * its listener, which shows the saved playlists; the other button only closes the dialog.
     */
    public void onDialogButton(int which) {
        // The cast requires target to be the fragment. Any which other than 0 returns without
        // further action here.
        AddPlaylistFragment fragment = (AddPlaylistFragment) this.target;
        if (which == 0) {
            fragment.dismiss();
            // A fragment without a listener is still dismissed; only the notification is skipped.
            if (fragment.actionListener != null) {
                fragment.actionListener.onAction();
            }
        }
    }

    /**
     * target must be a ViewModelProvider. get returns the ViewModel already kept in the store for
     * that class, or creates one with the factory and keeps it, so repeated calls with the same
     * class share one object.
     */
    public ViewModel getViewModel(Class modelClass) {
        return ((ViewModelProvider) this.target).get(modelClass);
    }

    /**
     * getInstance uses type 10, which leaves target for it to set.
     */
    public ChannelRepository(int type) {
        this.type = type;
        // Any type not listed gets a Glide ModelCache of 500, including 0, which the callback
        // methods use. Type 10 leaves target null.
        switch (type) {
            case 10:
                return;
            default:
                this.target = new ModelCache(500L);
                return;
        }
    }

    /**
     * Type 26: target is a ViewModelProvider over the given store and factory, used by
     * getViewModel.
     */
    public ChannelRepository(ViewModelStore store, ViewModelProvider.Factory factory) {
        this.type = 26;
        this.target = new ViewModelProvider(store, factory);
    }

    /**
     * Type 22: target is an EmojiTextViewHelper built for the given TextView.
     */
    public ChannelRepository(TextView view) {
        this.type = 22;
        this.target = new EmojiTextViewHelper(view);
    }

    /**
     * Type 21: target is an EmojiEditTextHelper built for the given EditText.
     */
    public ChannelRepository(EditText editText) {
        this.type = 21;
        this.target = new EmojiEditTextHelper(editText);
    }
}
