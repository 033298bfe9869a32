/*
 * Loads a playlist as a chain of asynchronous steps. startLoading sets the shared state
 * (preferences, realm, api) and then either runs an M3U playlist task or logs in to Xtream with
 * this activity as the login callback. Each step hands a numbered CategoryCallback, LoadCallback
 * or LoaderCallback to the next. The M3U branch turns each list's group titles into categories and
 * sends them through the same CategoryCallback the Xtream branch uses. finish or onLoadFailed ends
 * a load, and subclasses react by overriding onLoginResult and showLoading.
 */
package app.player.loader;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch.ApiFactory;
import app.dispatch.StreamApi;
import app.livechannel.ChannelRepository;
import app.playlist.ContentListTask;
import app.playlist.M3uPlaylistTask;
import app.account.AccountManager;
import app.account.AccountStore;
import app.player.engine.ValueCallback;

import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.LoginResponse;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.EpisodeModel;
import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.ResumeSeriesModel;
import com.elsatec.player.models.SeriesModel;
import com.elsatec.player.models.WordModels;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the playlist of the settings into the repository: an Xtream account (login, then the live,
 * movie and series categories and streams) or an M3U playlist. Screens that open a playlist extend it.
 */
public class ContentLoader extends AppCompatActivity implements Callback<LoginResponse> {
    /**
     * Static, so one flag spans every loader screen; it is set true when a load starts and false
     * at each way a load ends.
     */
    private static boolean loading;

    public boolean released;
    /**
     * True between onStop and onStart; the callbacks check it and skip their screen work while the
     * activity is hidden.
     */
    public boolean stopped;
    public boolean silent;
    /**
     * Reset to 0 by startLoading on every new load.
     */
    public int retryCount;
    public WordModels labels;
    public AccountManager preferences;
    public LTVApp app;
    public Realm realm;
    /**
     * The latest ContentListTask of an M3U load; LoaderCallback cancels it when it is unfinished
     * before starting a new channel task.
     */
    public ContentListTask task;
    public final TaskQueue taskQueue = new TaskQueue();
    public StreamApi api;

    /** Writes the loaded lists into Realm, one transaction after another. */
    public final class TaskQueue {
        /**
         * executeTransaction runs synchronously on the loader's realm, so transactions finish in
         * call order before add returns; realm must already be set by startLoading.
         */
        public void add(Realm.Transaction transaction) {
            realm.executeTransaction(transaction);
        }

        /**
         * The listener runs only after the transaction has committed; if executeTransaction
         * throws, the exception propagates and the listener is not called.
         */
        public void addWithListener(Realm.Transaction transaction, Realm.Transaction.OnSuccess listener) {
            realm.executeTransaction(transaction);
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    public static void setLoading(boolean value) {
        loading = value;
    }

    /** Live categories: the first step of an Xtream load after the login. */
    public static void loadLiveCategories(ContentLoader loader) {
        // Needs api, which exists only after startLoading chose the Xtream branch; the reply goes
        // to CategoryCallback step 0.
        loader.api.getLiveCategories(loader.preferences.getUsername(), loader.preferences.getPassword()).enqueue(new CategoryCallback(loader, 0));
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so a callback that arrives during or after teardown can see
        // the screen is gone.
        released = true;
        super.onDestroy();
    }

    /** Logs in to the saved Xtream account, or reads the saved M3U playlist. */
    public void startLoading() {
        app = LTVApp.getInstance();
        preferences = new AccountManager(this);
        labels = AccountStore.getWordModels(this);
        // Every Realm write of the load, including TaskQueue's, goes through this instance taken
        // from the repository.
        realm = (Realm) ChannelRepository.getInstance().target;
        retryCount = 0;
        setLoading(true);
        showLoading(true);
        if (preferences.isDirectUrl()) {
            M3uPlaylistTask playlistTask = new M3uPlaylistTask();
            playlistTask.url = preferences.getBaseUrl();
            // A parsed playlist goes to LoaderCallback.onResult; a playlist error and a network
            // error both use kind 3, which reports a refused login.
            playlistTask.result = new LoaderCallback(this, 1);
            playlistTask.error = new LoaderCallback(this, 3);
            playlistTask.errorNetwork = new LoaderCallback(this, 3);
            playlistTask.execute();
        } else {
            api = ApiFactory.createApi(preferences.getBaseUrl());
            // The login reply returns to this activity's onResponse or onFailure on Retrofit's
            // callback thread.
            api.login(preferences.getUsername(), preferences.getPassword()).enqueue(this);
        }
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        // Only auth equal to 1 counts as a login; a missing body, missing user info or, for
        // example, auth 0 all go to kind 3.
        boolean ok = response.body() != null && response.body().getUser_info() != null
                && response.body().getUser_info().getAuth() == 1;
        if (ok) {
            // The user info is saved before the category requests, which follow from here.
            preferences.setLoginModel(response.body().getUser_info());
            loadLiveCategories(this);
        } else {
            new LoaderCallback(this, 3).onError();
        }
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        // A network failure uses kind 2, so it ends in onLoadFailed instead of calling
        // onLoginResult(false) as a refused login does.
        new LoaderCallback(this, 2).onError();
    }

    // Xtream steps, each started by the callback of the one before it. An M3U playlist goes on
    // from its live and movie categories with its next list, and ends after its series categories.
    public void loadMovieCategories() {
        if (preferences.isDirectUrl()) {
            ContentListTask movieTask = new ContentListTask(2);
            // Replacing task makes this movie task the one a later result can cancel; the earlier
            // task is not cancelled here.
            task = movieTask;
            ChannelRepository repository = ChannelRepository.getInstance();
            // ListUpdateCallback kind 0 gets the stored movies with the favourite movie names and
            // recent movie resumes, as the channel task gets channels with favourite and locked
            // names.
            movieTask.result = new ListUpdateCallback(this, realm.where(MovieModel.class).findAll(), repository.getFavoriteMovieNames(), repository.getRecentMovieResumes(), 0);
            movieTask.error = new LoaderCallback(this, 5);
            movieTask.execute();
            return;
        }
        api.getVodCategories(preferences.getUsername(), preferences.getPassword()).enqueue(new CategoryCallback(this, 1));
    }

    public void loadSeriesCategories() {
        if (preferences.isDirectUrl()) {
            ContentListTask episodeTask = new ContentListTask(1);
            task = episodeTask;
            // The episodes skip ListUpdateCallback and go straight to onEpisodesLoaded, which
            // rebuilds the series itself.
            episodeTask.result = episodes -> onEpisodesLoaded((List) episodes);
            episodeTask.error = new LoaderCallback(this, 5);
            episodeTask.execute();
            return;
        }
        api.getSeriesCategories(preferences.getUsername(), preferences.getPassword()).enqueue(new CategoryCallback(this, 2));
    }

    public void loadLiveStreams() {
        if (preferences.isDirectUrl()) {
            // No separate stream request exists for M3U, so reaching this step ends the load as a
            // success.
            finish(true);
            return;
        }
        ChannelRepository repository = ChannelRepository.getInstance();
        // LoadCallback step numbers: live streams 1, live by category 2, movies 3, movies by
        // category 4, series 5, series by category 0.
        api.getLiveStreams(preferences.getUsername(), preferences.getPassword()).enqueue(new LoadCallback(this, repository.getFavoriteChannels(), repository.getLockedChannels(), 1));
    }

    public void loadLiveStreamsByCategory() {
        ChannelRepository repository = ChannelRepository.getInstance();
        api.getLiveStreamsByCategory(preferences.getUsername(), preferences.getPassword()).enqueue(new LoadCallback(this, repository.getFavoriteChannels(), repository.getLockedChannels(), 2));
    }

    public void loadMovies() {
        ChannelRepository repository = ChannelRepository.getInstance();
        api.getVodStreams(preferences.getUsername(), preferences.getPassword()).enqueue(new LoadCallback(this, repository.getFavoriteMovieNames(), repository.getRecentMovieResumes(), 3));
    }

    public void loadMoviesByCategory() {
        ChannelRepository repository = ChannelRepository.getInstance();
        api.getVodStreamsByCategory(preferences.getUsername(), preferences.getPassword()).enqueue(new LoadCallback(this, repository.getFavoriteMovieNames(), repository.getRecentMovieResumes(), 4));
    }

    public void loadSeries() {
        ChannelRepository repository = ChannelRepository.getInstance();
        api.getSeries(preferences.getUsername(), preferences.getPassword()).enqueue(new LoadCallback(this, repository.getFavoriteSeriesNames(), repository.getRecentSeriesResumes(), 5));
    }

    public void loadSeriesByCategory() {
        ChannelRepository repository = ChannelRepository.getInstance();
        api.getSeriesByCategory(preferences.getUsername(), preferences.getPassword()).enqueue(new LoadCallback(this, repository.getFavoriteSeriesNames(), repository.getRecentSeriesResumes(), 0));
    }

    // M3U steps: channels, then movies, then series episodes; each list's group titles are its categories.
    public void onChannelsLoaded(List channels) {
        // Response.success wraps the derived categories so the M3U branch goes through the same
        // CategoryCallback step 0 as an Xtream reply; the Call passed is null.
        new CategoryCallback(this, 0).onResponse(null, Response.success(categories(channels, item -> ((EPGChannel) item).getCategory_name())));
    }

    public void onMoviesLoaded(List movies) {
        new CategoryCallback(this, 1).onResponse(null, Response.success(categories(movies, item -> ((MovieModel) item).getCategory_name())));
    }

    /** The episodes, and one series for each series name, keeping the favourite and resumed series. */
    public void onEpisodesLoaded(List episodes) {
        ChannelRepository repository = ChannelRepository.getInstance();
        // Favourite names and resumes are read before the DeleteTransaction so they can be written
        // back after the series are rebuilt.
        List favorites = repository.getFavoriteSeriesNames();
        List resumes = repository.getRecentSeriesResumes();
        realm.executeTransaction(new DeleteTransaction(1, episodes));
        Map<String, SeriesModel> series = new LinkedHashMap<>();
        for (Object item : episodes) {
            EpisodeModel episode = (EpisodeModel) item;
            // The first episode of each series name makes its series; the id is the map size
            // before insertion plus one, so episodes of A, B, A give A id 1 and B id 2, in
            // first-appearance order.
            series.computeIfAbsent(episode.getSeries_name(), name -> SeriesModel.fromEpisode(episode, series.size() + 1));
        }
        realm.executeTransaction(new ValueCallback(0, new ArrayList(series.values())));
        // One transaction for each favourite name and each resume, all run after the series
        // transaction.
        for (Object name : favorites) {
            realm.executeTransaction(new StringIdTask((String) name, 2));
        }
        for (Object resume : resumes) {
            realm.executeTransaction(new SeriesTask((ResumeSeriesModel) resume, 0));
        }
        // Step 2 of CategoryCallback receives the series categories derived from the episodes'
        // group titles.
        new CategoryCallback(this, 2).onResponse(null, Response.success(categories(episodes, item -> ((EpisodeModel) item).getCategory_name())));
    }

    /** The distinct group titles of the items, in order, as categories: an M3U category's id is its name. */
    static List categories(List items, Function<Object, String> groupTitle) {
        List categories = new ArrayList();
        for (Object item : items) {
            String name = groupTitle.apply(item);
            // Each name is checked against the categories kept so far, so first-seen order is kept
            // and null titles are skipped: News, Sports, News, null give News and Sports.
            if (name != null && categories.stream().noneMatch(c -> ((CategoryModel) c).getName().equals(name))) {
                // Id and name are the same string, since an M3U group title has no number.
                categories.add(new CategoryModel(name, name));
            }
        }
        return categories;
    }

    /** The end of a load: a loaded playlist is kept, with the time it was loaded. */
    public void finish(boolean loaded) {
        setLoading(false);
        showLoading(false);
        if (loaded) {
            // Saved in seconds, the unit LoaderCallback compares with lastUpdated plus the update
            // interval in days.
            preferences.setLastUpdated(System.currentTimeMillis() / 1000);
        }
        // Subclasses receive the result here after the flags and the loading view are reset.
        onLoginResult(loaded);
    }

    /** Called with true once the playlist is loaded, with false when the login or the playlist was refused. */
    public void onLoginResult(boolean success) {
    }

    /**
     * Resets the flags as finish does but shows the incorrect-user toast instead of calling
     * onLoginResult.
     */
    public void onLoadFailed() {
        setLoading(false);
        showLoading(false);
        Toast.makeText(getApplicationContext(), labels.getUser_incorrect(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty here; a screen with a progress view overrides it.
     */
    public void showLoading(boolean visible) {
    }
}
