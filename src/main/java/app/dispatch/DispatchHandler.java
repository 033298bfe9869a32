/*
 * Acts as one shared callback whose integer kind, fixed at construction, picks which screen the
 * target object is cast to and which branch runs. Retrofit calls onResponse or onFailure. Kinds 19
 * and 20 hand programme listings to the live screens, kind 17 groups catch-up listings by day and
 * fills the date and programme adapters, and any other kind treats the target as a SeasonActivity
 * and builds season and episode models. That last path falls back to a Volley request handled by
 * ResponseListener. The media3 Loader callbacks ignore kind and always report to an SntpClient
 * initialization callback, while setPosition writes a saved position into one of four browse
 * screens.
 */
package app.dispatch;

import app.callbacks.ResponseListener;

import app.listeners.MultiTypeAdapter;
import app.listeners.SeasonEpisodeAdapter;

import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.util.SntpClient;

import okhttp3.ConnectionPool;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elsatec.player.activities.CatchUpActivity;
import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.activities.LiveChannelActivity;
import com.elsatec.player.activities.MovieActivity;
import com.elsatec.player.activities.MovieSecondActivity;
import com.elsatec.player.activities.SeasonActivity;
import com.elsatec.player.activities.SeriesActivity;
import com.elsatec.player.activities.SeriesSecondActivity;
import com.elsatec.player.models.CatchUpEpg;
import com.elsatec.player.models.CatchUpEpgResponse;
import com.elsatec.player.models.CatchupModel;
import com.elsatec.player.models.Episode;
import com.elsatec.player.models.EpisodeInfoModel;
import com.elsatec.player.models.EpisodeModel;
import com.elsatec.player.models.Info;
import com.elsatec.player.models.InfoSerie;
import com.elsatec.player.models.Season;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.recyclerview.widget.RecyclerView;

// Shared callback whose behaviour is selected by kind; target holds the object it acts on.
public final class DispatchHandler implements Loader.Callback, Callback {

    /**
     * Selects the branch in onFailure, onResponse and setPosition: 17, 19 and 20 for the network
     * callbacks, 21, 22 and 24 for setPosition, and any other value reaches a default branch. The
     * pool constructor always stores 16.
     */
    public final int kind;
    /**
     * Must be an instance of whatever class the branch for kind casts to, or the cast throws
     * ClassCastException; the Loader callbacks instead need an SntpClient.InitializationCallback
     * here.
     */
    public Object target;

    /**
     * Stores both arguments unchecked, so a mismatched kind and target only fails later, when a
     * callback casts target.
     */
    public DispatchHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reports to the callback in target once the load ends: if SntpClient still says it is not
     * initialized, failure is reported with an IOException wrapping a
     * ConcurrentModificationException, otherwise success. The loadable and timing arguments are
     * not read.
     */
    @Override
    public final void onLoadCompleted(Loader.Loadable loadable, long loadTaskId, long loadDurationMs) {

        SntpClient.InitializationCallback dashSource = (SntpClient.InitializationCallback) target;
        boolean resolved;
        // The initialized flag is read while holding the SntpClient class monitor.
        synchronized (SntpClient.class) {
            resolved = SntpClient.isInitialized();
        }
        if (!resolved) {
            IOException e = new IOException(new ConcurrentModificationException());
            dashSource.onInitializationFailed(e);
            return;
        }
        dashSource.onInitialized();
    }

    /**
     * Does nothing, so a cancelled load tells the InitializationCallback neither success nor
     * failure.
     */
    @Override
    public final void onLoadCanceled(Loader.Loadable loadable, long loadTaskId, long loadDurationMs, boolean released) {}

    /**
     * Passes the loader's own IOException straight to the callback and returns DONT_RETRY, so the
     * first error ends the load whatever errorCount is.
     */
    @Override
    public final Loader.LoadErrorAction onLoadError(Loader.Loadable loadable, long loadTaskId,
        long loadDurationMs, IOException error, int errorCount) {

        SntpClient.InitializationCallback source = (SntpClient.InitializationCallback) target;
        source.onInitializationFailed(error);
        return Loader.DONT_RETRY;
    }

    /**
     * Each kind resets its screen to an empty or fallback state; only the default kind starts new
     * network work.
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 19: {
            LiveActivity liveActivity = (LiveActivity) target;
            // Null is the same value onResponse passes when the body has no listings, so the live
            // screen shows the no-EPG state either way.
            liveActivity.setEpgPrograms(null);
            break;
            }
            case 20: {
            LiveChannelActivity liveChannelActivity = (LiveChannelActivity) target;
            liveChannelActivity.showEpg(null);
            break;
            }
            case 17: {
            CatchUpActivity catchUpActivity = (CatchUpActivity) target;
            catchUpActivity.loadingBar.setVisibility(View.GONE);
            Toast.makeText(catchUpActivity, catchUpActivity.words.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
            // Without listings the back button takes the focus.
            catchUpActivity.backButton.setFocusable(true);
            catchUpActivity.backButton.requestFocus();
            break;
            }
            default: {
            // Failure for the default kind moves focus to the back button and then re-requests the
            // series info through Volley, with ResponseListener modes 0 for success and 3 for
            // error.
            SeasonActivity seasonActivity = (SeasonActivity) target;
            seasonActivity.backButton.setFocusable(true);
            seasonActivity.backButton.requestFocus();
            RequestQueue queue = Volley.newRequestQueue(seasonActivity);
            // Each call builds a fresh queue; stopping it once its single request finishes keeps
            // these per-call queues from lingering.
            queue.addRequestFinishedListener(request -> queue.stop());
            String url = seasonActivity.settings.getBaseUrl() + "/player_api.php?action=get_series_info&username=" + seasonActivity.settings.getUsername() + "&password=" + seasonActivity.settings.getPassword() + "&series_id=" + seasonActivity.seriesId;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new ResponseListener(seasonActivity, 0), new ResponseListener(seasonActivity, 3));
            queue.add(stringRequest);
            }
        }
    }

    /**
     * The body is cast by kind: CatchUpEpgResponse for 17, 19 and 20, InfoSerie for the default
     * kind.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 19: {
            LiveActivity liveActivity = (LiveActivity) target;
            // Listings are used only if the body, its listing list and at least one entry all
            // exist; anything else sends null, as onFailure does.
            if (response.body() != null && ((CatchUpEpgResponse)response.body()).getEpg_listings() != null && ((CatchUpEpgResponse)response.body()).getEpg_listings().size() > 0) {
                List<CatchUpEpg> items = ((CatchUpEpgResponse)response.body()).getEpg_listings();
                liveActivity.setEpgPrograms(items);
                // programList is given the same list object just passed to setEpgPrograms.
                liveActivity.programList = ((CatchUpEpgResponse)response.body()).getEpg_listings();
            } else {
                liveActivity.setEpgPrograms(null);
            }
            break;
            }
            case 20: {
            LiveChannelActivity liveChannelActivity = (LiveChannelActivity) target;
            List<CatchUpEpg> items;
            // Same three checks as kind 19; epgList then keeps the listings shown by showEpg.
            if (response.body() != null && ((CatchUpEpgResponse)response.body()).getEpg_listings() != null && ((CatchUpEpgResponse)response.body()).getEpg_listings().size() > 0) {
                items = ((CatchUpEpgResponse)response.body()).getEpg_listings();
                liveChannelActivity.showEpg(items);
                liveChannelActivity.epgList = ((CatchUpEpgResponse)response.body()).getEpg_listings();
            } else {
                liveChannelActivity.showEpg(null);
            }
            break;
            }
            case 17: {
            CatchUpActivity catchUpActivity = (CatchUpActivity) target;
            List<CatchUpEpg> items;
            // Kind 17 requires the same non-empty listings, then rebuilds catchupModels from
            // scratch on every response.
            if (response.body() != null && ((CatchUpEpgResponse)response.body()).getEpg_listings() != null && ((CatchUpEpgResponse)response.body()).getEpg_listings().size() != 0) {
                items = ((CatchUpEpgResponse)response.body()).getEpg_listings();
                catchUpActivity.programs = items;
                // Both formats come from the activity; group names are built with monthDayFormat
                // and later matched against today formatted the same way.
                DateFormat dateFormat = catchUpActivity.monthDayFormat;
                String nameDay;
                DateFormat dayOfweekFormat = catchUpActivity.weekdayFormat;
                String dayname = null;
                String weekday = null;
                catchUpActivity.catchupModels = new ArrayList();
                List<CatchUpEpg> itemEpg= new ArrayList();
                int count = 0;
                // group the listings into one CatchupModel per day
                for (CatchUpEpg item : items) {
                    Calendar calendar;
                    count++;
                    calendar = Calendar.getInstance();
                    // Start timestamps are in seconds and Calendar needs milliseconds, so
                    // 1,700,000,000 becomes 1,700,000,000,000.
                    calendar.setTimeInMillis(item.getStart_timestamp() * 1000L);
                    nameDay = dateFormat.format(calendar.getTime());
                    // The first listing opens the first group and sets its weekday label.
                    if (dayname == null) {
                        weekday = dayOfweekFormat.format(calendar.getTime());
                        itemEpg = new ArrayList<>();
                        dayname = nameDay;
                    }
                    // A day change closes the open group under its saved name and weekday, then
                    // starts a new group for this listing.
                    if (!nameDay.equals(dayname)) {
                        CatchupModel catchupModel = new CatchupModel();
                        catchupModel.setName(dayname);
                        catchupModel.setDayofweek(weekday);
                        catchupModel.setEpgEvents(itemEpg);
                        catchUpActivity.catchupModels.add(catchupModel);
                        weekday = dayOfweekFormat.format(calendar.getTime());
                        itemEpg = new ArrayList<>();
                        dayname = nameDay;
                    }
                    itemEpg.add(item);
                    // count rises once per listing, so this closes the last open group exactly
                    // once, on the final item.
                    if (count == items.size()) {
                        CatchupModel catchupModel = new CatchupModel();
                        catchupModel.setName(dayname);
                        weekday = dayOfweekFormat.format(calendar.getTime());
                        catchupModel.setDayofweek(weekday);
                        catchupModel.setEpgEvents(itemEpg);
                        catchUpActivity.catchupModels.add(catchupModel);
                    }
                }
                catchUpActivity.loadingBar.setVisibility(View.GONE);
                // Stays 0, the first day, if no group matches today's date.
                int position = 0;
                if (catchUpActivity.catchupModels.size() > 0) {
                    ArrayList<CatchupModel> days = catchUpActivity.catchupModels;
                    int match;
                    for (match = 0; match < days.size(); match++) {
                        // Today is formatted with the same monthDayFormat and compared ignoring
                        // case against each group name.
                        nameDay = dateFormat.format(new Date());
                        if (nameDay.equalsIgnoreCase(((CatchupModel) days.get(match)).getName())) {
                            position = match;
                            break;
                        }
                    }
                    catchUpActivity.selectedDay = position;
                    // The date adapter takes the full day list and highlights the chosen day
                    // before its events are loaded.
                    MultiTypeAdapter multiTypeAdapter = catchUpActivity.dateAdapter;
                    multiTypeAdapter.items = catchUpActivity.catchupModels;
                    multiTypeAdapter.selectedIndex = catchUpActivity.selectedDay;
                    multiTypeAdapter.notifyDataSetChanged();
                    catchUpActivity.dayEvents = ((CatchupModel) catchUpActivity.catchupModels.get(catchUpActivity.selectedDay)).getEpgEvents();
                    match = -1;
                    // The loop does not break, so if several listings have now_playing 1 the last
                    // one wins; with none, match stays -1 and the first event is selected.
                    for (position = 0; position < catchUpActivity.dayEvents.size(); position++) {
                        if (((CatchUpEpg) catchUpActivity.dayEvents.get(position)).getNow_playing() == 1) {
                            match = position;
                        }
                    }
                    if (match == -1) {
                        catchUpActivity.selectedEvent = match = 0;
                    } else {
                        catchUpActivity.selectedEvent = match;
                    }
                    multiTypeAdapter = catchUpActivity.programAdapter;
                    multiTypeAdapter.items = catchUpActivity.dayEvents;
                    multiTypeAdapter.notifyDataSetChanged();
                    // Both selectedEvent and match hold the same index here, so the grid, the
                    // changed row and the highlight index all point to one event.
                    catchUpActivity.programGrid.setSelectedPosition(catchUpActivity.selectedEvent);
                    RecyclerView.Adapter adapter = catchUpActivity.programAdapter;
                    position = catchUpActivity.selectedEvent;
                    adapter.notifyItemChanged(position);
                    multiTypeAdapter = catchUpActivity.programAdapter;
                    multiTypeAdapter.selectedIndex = match;
                    multiTypeAdapter.notifyItemChanged(match);
                    // Focus ends on the date grid, positioned on the chosen day.
                    catchUpActivity.dateGrid.requestFocus();
                    catchUpActivity.dateGrid.setSelectedPosition(catchUpActivity.selectedDay);
                } else {
                    Toast.makeText(catchUpActivity, catchUpActivity.words.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // No listings: the loading bar goes and the screen says so.
                catchUpActivity.loadingBar.setVisibility(View.GONE);
                Toast.makeText(catchUpActivity, catchUpActivity.words.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
            }
            break;
            }
            default: {
            // Any kind other than 17, 19 and 20 lands here and needs a SeasonActivity target.
            SeasonActivity seasonActivity = (SeasonActivity) target;
            if (response.body() != null) {
                InfoSerie info = (InfoSerie) response.body();

                // The season list is replaced before parsing, so models from an earlier response
                // are dropped.
                seasonActivity.seasons = new ArrayList<>();
                final List<Season> seasonList = info.getEpisodes().getSeasonsWithEpisodes(info.getSeasons());
                if (seasonList != null) {
                    // A non-empty season list is turned into models. An empty one triggers the
                    // Volley request with ResponseListener modes 1 and 2. A null list leaves the
                    // new empty seasons list and changes nothing on screen.
                    if (seasonList.size() > 0) {
                        for (int i = 0; i < seasonList.size(); i++) {
                            Season season = seasonList.get(i);
                            int key = seasonList.get(i).getSeason_number();
                            ArrayList<EpisodeModel> episodeModels = new ArrayList<>();
                            // Episodes are looked up by the season's number, not its position in
                            // the list.
                            List<Episode> episodes = info.getEpisodes().getEpisodesBySeason(key);
                            for (int ep = 0; ep < episodes.size(); ep++) {

                                Episode episodeData = episodes.get(ep);
                                EpisodeModel episode = new EpisodeModel();
                                episode.setTitle(episodeData.getTitle());
                                episode.setSeason(episodeData.getSeason());
                                episode.setEpisode_num(episodeData.getEpisode_num());
                                episode.setId(episodeData.getId());
                                episode.setContainer_extension(episodeData.getContainer_extension());
                                EpisodeInfoModel episodeinfo = new EpisodeInfoModel();

                                // The info object is turned into JSON and read back as Info,
                                // converting whatever type getInfo returns. If that throws, the
                                // episode keeps an empty EpisodeInfoModel and is still added.
                                Gson gson = new GsonBuilder().create();

                                if (episodeData.getInfo() != null) {
                                    try {
                                        Info infos = (Info) gson.fromJson(gson.toJson(episodeData.getInfo()), Info.class);
                                        episodeinfo.setTmdb_id(infos.getTmdb_id());
                                        episodeinfo.setMovie_image(infos.getMovie_image());
                                        episodeinfo.setPlot(infos.getPlot());
                                    } catch (Exception ex){
                                    }
                                }

                                episode.setInfo(episodeinfo);
                                episodeModels.add(episode);
                            }
                            season.setEpisodeModels(episodeModels);
                            seasonActivity.seasons.add(season);
                        }
                        // The season adapter gets the full list before the saved selection is
                        // restored against it.
                        seasonActivity.seasonAdapter.items = seasonActivity.seasons;
                        seasonActivity.seasonAdapter.notifyDataSetChanged();

                        seasonActivity.selectedSeasonPos = seasonActivity.series.getSeason_pos();  //restore saved season position
                        // A saved season index past the end resets to 0; with three seasons, a
                        // saved 5 becomes 0 while 2 is kept.
                        if (seasonActivity.selectedSeasonPos > seasonActivity.seasons.size() - 1) seasonActivity.selectedSeasonPos = 0;
                        seasonActivity.episodes = ((Season) seasonActivity.seasons.get(seasonActivity.selectedSeasonPos)).getEpisodeModels();
                        SeasonEpisodeAdapter episodeAdapter = seasonActivity.episodeAdapter;
                        episodeAdapter.episodes = seasonActivity.episodes;
                        // The episode adapter is tagged with the selected season's name.
                        episodeAdapter.seasonId = ((Season) seasonActivity.seasons.get(seasonActivity.selectedSeasonPos)).getName();
                        episodeAdapter.notifyDataSetChanged();

                        seasonActivity.selectedEpisodePos = seasonActivity.series.getEpisode_pos(); //restore saved episode position
                        // The saved episode index is clamped the same way against the selected
                        // season's episodes: a saved 7 with 4 episodes becomes 0.
                        if (seasonActivity.selectedEpisodePos > seasonActivity.episodes.size() - 1) seasonActivity.selectedEpisodePos = 0;
                        seasonActivity.episodeGrid.scrollToPosition(seasonActivity.selectedEpisodePos);
                        seasonActivity.seasonAdapter.updateSelection(seasonActivity.selectedSeasonPos);
                        seasonActivity.seasonGrid.setSelectedPosition(seasonActivity.selectedSeasonPos);
                        // Focus goes to the season grid once both grids show the restored
                        // positions.
                        seasonActivity.seasonGrid.requestFocus();
                    } else {
                        RequestQueue queue = Volley.newRequestQueue(seasonActivity);
                        queue.addRequestFinishedListener(request -> queue.stop());

                        String url = seasonActivity.settings.getBaseUrl() + "/player_api.php?action=get_series_info&username=" + seasonActivity.settings.getUsername() + "&password=" + seasonActivity.settings.getPassword() + "&series_id=" + seasonActivity.seriesId;
                        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                                new ResponseListener(seasonActivity,1),
                                new ResponseListener(seasonActivity,2));
                        queue.add(stringRequest);
                    }
                }
            } else {
                // A missing body means no series info, so the back button takes focus and a
                // no-episode message is shown.
                seasonActivity.backButton.setFocusable(true);
                seasonActivity.backButton.requestFocus();
                Toast.makeText(seasonActivity, seasonActivity.words.getNo_episode(), Toast.LENGTH_SHORT).show();
            }
            }
        }
    }

    /**
     * Stores a position on the screen picked by kind. Kinds 21, 22 and 24 go to the movie, second
     * movie and series screens, and any other kind casts target to SeriesSecondActivity.
     */
    public final void setPosition(int pos) {
        switch (kind) {
            case 21:
                ((MovieActivity) target).moviePosition = pos;
                break;
            case 22:
                ((MovieSecondActivity) target).selectedIndex = pos;
                break;
            case 24:
                ((SeriesActivity) target).seriesScrollPosition = pos;
                break;
            default:
                ((SeriesSecondActivity) target).focusPosition = pos;
        }
    }

    /**
     * The kind argument is not kept: it becomes the pool's maximum idle connection count, with
     * value and unit as its keep-alive time. The handler's own kind is fixed at 16 and the new
     * ConnectionPool becomes its target. A null unit throws a NullPointerException labelled
     * timeUnit before any pool is created.
     */
    public DispatchHandler(int kind, long value, TimeUnit unit) {
        this.kind = 16;
        Objects.requireNonNull(unit, "timeUnit");
        ConnectionPool pool = new ConnectionPool(kind, value, unit);
        target = pool;
    }
}
