package app.dispatch;

import A0.B_2;
import A0.q_2;

import G0.m_2;

import I0.C_2;
import I0.J_2;
import I0.M_2;
import I0.N_2;

import I1.n_2;
import I1.r_2;

import app.callbacks.ResponseListener;

import app.listeners.MultiTypeAdapter;
import app.listeners.SeasonEpisodeAdapter;

import N.i0_2;
import N.k0_2;
import N.o_2;

import O.v_2;

import app.ui.ConfirmDialogListener;

import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.elsatec.player.MainActivity;
import com.elsatec.player.activities.CatchUpActivity;
import com.elsatec.player.activities.HomeActivity;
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
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import n.q1_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import w1.y_2;

// Shared callback whose behaviour is selected by kind; target holds the object it acts on.
public final class DispatchHandler implements o_2, q_2, v_2, D2.a_2, E0.e, m_2, M_2,
        C_2, d2.a_2, ConfirmDialogListener, Callback {

    public static DispatchHandler sharedInstance;
    public static Context appContext;
    public final int kind;
    public Object target;

    public DispatchHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void clearState() {}

    private void resetState() {}

    @Override
    public final void onExit() {
        switch (kind) {
            case 15:
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
            MainActivity mainActivity = (MainActivity) target;
            ActivityManager am = (ActivityManager) mainActivity.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.AppTask> tasks = am.getAppTasks();
                if (tasks != null && tasks.size() > 0)  {
                    tasks.get(0).setExcludeFromRecents(true);
                }
            }
            mainActivity.finishAndRemoveTask();
            break;
            default:
            ((HomeActivity) target).finishAffinity();
            System.exit(0);
        }
    }
    @Override
    public final void b(Bundle param) {
        ((MediaCodec) target).setParameters(param);
    }

    @Override
    public final void c() {}

    @Override
    public final void d(int index, r0.b_2 vb, long pos, int flags) {
        ((MediaCodec) target).queueSecureInputBuffer(index, 0, vb.i, pos, flags);
    }

    @Override
    public final void e(int index, int size, long pos, int flags) {
        ((MediaCodec) target).queueInputBuffer(index, 0, size, pos, flags);
    }

    @Override
    public final boolean f(View v) {
        SwipeDismissBehavior instance = (SwipeDismissBehavior) target;
        if (instance.r(v)) {
            boolean isRtl = v.getLayoutDirection() == 1;
            int swipeDirection = instance.d;
            if ((swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl)) {
                int offset = v.getWidth();
                N.M_2.i(v, -offset);
            } else {
                int offset = v.getWidth();
                N.M_2.i(v, offset);
            }
            v.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    @Override
    public final void flush() {
        
    }

    @Override
    public final void g() {
        I0.q_2 renderer = (I0.q_2) target;
        m0.c_2.m(renderer.G0);
        A3.e dispatcher = renderer.y0;
        Surface surface = renderer.G0;
        Handler handler = (Handler) dispatcher.j;
        if (handler != null) {
            long now = SystemClock.elapsedRealtime();
            handler.post(new J_2(dispatcher, surface, now));
        }
        renderer.J0 = true;
    }

    @Override
    public final void h() {}

    @Override
    public final void i() {
        ((I0.q_2) target).g0(0, 1);
    }

    @Override
    public final void j(B_2 cb) {
        final Display display = ((WindowManager) target).getDefaultDisplay();
        cb.g(display);
    }

    @Override
    public final void k(G0.o_2 loadable, long loadTaskId, long loadDurationMs) {

        u0.e dashSource = (u0.e) target;
        boolean resolved;
        synchronized (H0.b_2.b) {
            resolved = H0.b_2.c;
        }
        if (!resolved) {
            IOException e = new IOException(new ConcurrentModificationException());
            u0.h source = dashSource.j;
            m0.c_2.q("DashMediaSource", "Failed to resolve time offset.", e);
            source.x(true);
            return;
        }
        dashSource.b();
    }

    @Override
    public final void m(G0.o_2 loadable, long loadTaskId, long loadDurationMs, boolean released) {}

    @Override
    public final void n(N_2 error) {
        I0.q_2 renderer = (I0.q_2) target;
        renderer.q0 = renderer.createRendererException(error, error.i, 7001);
    }

    @Override
    public final G0.k_2 p(G0.o_2 loadable, long loadTaskId,
        long loadDurationMs, IOException error, int errorCount) {

        u0.h source = ((u0.e) target).j;
        m0.c_2.q("DashMediaSource", "Failed to resolve time offset.", error);
        source.x(true);
        return G0.r_2.m;
    }

    @Override
    public final Object l() {
        switch (kind) {
            case 13:
            E.d_2 holder = (E.d_2) target;
            return new I1.j_2((I1.m_2) holder.k, (A0.J_2) holder.l);
            default:
            q1_2 instance = (q1_2) target;
            return new r_2((L1.c_2) instance.a, (L1.c_2) instance.b, (L1.c_2) instance.c, (L1.c_2) instance.d,
                    (n_2) instance.e, (n_2) instance.f, (A0.J_2) instance.g);
        }
    }

    @Override
    public final void o() {}

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 19: {
            LiveActivity liveActivity = (LiveActivity) target;
            liveActivity.showEpg(null);
            break;
            }
            case 20: {
            LiveChannelActivity liveChannelActivity = (LiveChannelActivity) target;
            liveChannelActivity.showEpg(null);
            break;
            }
            case 17: {
            CatchUpActivity catchUpActivity = (CatchUpActivity) target;
            catchUpActivity.loadingView.setVisibility(8);
            Toast.makeText(catchUpActivity, catchUpActivity.labels.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
            new ArrayList<>();
            catchUpActivity.focusView.setFocusable(true);
            catchUpActivity.focusView.requestFocus();
            break;
            }
            default: {
            SeasonActivity seasonActivity = (SeasonActivity) target;
            seasonActivity.fallbackView.setFocusable(true);
            seasonActivity.fallbackView.requestFocus();
            RequestQueue queue = Volley.newRequestQueue(seasonActivity);
            String url = seasonActivity.preferences.getServerUrl() + "/player_api.php?action=get_series_info&username=" + seasonActivity.preferences.getUsername() + "&password=" + seasonActivity.preferences.getPassword() + "&series_id=" + seasonActivity.seriesId;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new ResponseListener(seasonActivity, 0), new ResponseListener(seasonActivity, 3));
            queue.add(stringRequest);
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 19: {
            LiveActivity liveActivity = (LiveActivity) target;
            if (response.body() != null && ((CatchUpEpgResponse)response.body()).getEpg_listings() != null && ((CatchUpEpgResponse)response.body()).getEpg_listings().size() > 0) {
                List<CatchUpEpg> items = ((CatchUpEpgResponse)response.body()).getEpg_listings();
                liveActivity.showEpg(items);
                liveActivity.epgList = ((CatchUpEpgResponse)response.body()).getEpg_listings();
            } else {
                liveActivity.showEpg(null);
            }
            break;
            }
            case 20: {
            LiveChannelActivity liveChannelActivity = (LiveChannelActivity) target;
            List<CatchUpEpg> items;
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
            if (response.body() != null && ((CatchUpEpgResponse)response.body()).getEpg_listings() != null && ((CatchUpEpgResponse)response.body()).getEpg_listings().size() != 0) {
                items = ((CatchUpEpgResponse)response.body()).getEpg_listings();
                catchUpActivity.epgListings = items;
                DateFormat dateFormat = catchUpActivity.dayFormat;
                String nameDay;
                DateFormat dayOfweekFormat = catchUpActivity.weekdayFormat;
                String dayname = null;
                String weekday = null;
                catchUpActivity.catchupModels = new ArrayList();
                List<CatchUpEpg> itemEpg= new ArrayList();
                int i = 0;
                // group the listings into one CatchupModel per day
                for (CatchUpEpg item : items) {
                    Calendar calendar;
                    i++;
                    calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(item.getStart_timestamp() * 1000L);
                    nameDay = dateFormat.format(calendar.getTime());
                    if (dayname == null) {
                        weekday = dayOfweekFormat.format(calendar.getTime());
                        itemEpg = new ArrayList<>();
                        dayname = nameDay;
                    }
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
                    if (i == items.size()) {
                        CatchupModel catchupModel = new CatchupModel();
                        catchupModel.setName(dayname);
                        weekday = dayOfweekFormat.format(calendar.getTime());
                        catchupModel.setDayofweek(weekday);
                        catchupModel.setEpgEvents(itemEpg);
                        catchUpActivity.catchupModels.add(catchupModel);
                    }
                }
                catchUpActivity.loadingView.setVisibility(8);
                int i2 = 0;
                if (catchUpActivity.catchupModels.size() > 0) {
                    ArrayList<CatchupModel> arrayList = catchUpActivity.catchupModels;
                    int i3;
                    for (i3 = 0; i3 < arrayList.size(); i3++) {
                        nameDay = dateFormat.format(new Date());
                        if (nameDay.equalsIgnoreCase(((CatchupModel) arrayList.get(i3)).getName())) {
                            i2 = i3;
                            break;
                        }
                    }
                    catchUpActivity.selectedDay = i2;
                    MultiTypeAdapter multiTypeAdapter = catchUpActivity.dayAdapter;
                    multiTypeAdapter.items = catchUpActivity.catchupModels;
                    multiTypeAdapter.selectedIndex = catchUpActivity.selectedDay;
                    multiTypeAdapter.d();
                    catchUpActivity.dayEvents = ((CatchupModel) catchUpActivity.catchupModels.get(catchUpActivity.selectedDay)).getEpgEvents();
                    i3 = -1;
                    for (i2 = 0; i2 < catchUpActivity.dayEvents.size(); i2++) {
                        if (((CatchUpEpg) catchUpActivity.dayEvents.get(i2)).getNow_playing() == 1) {
                            i3 = i2;
                        }
                    }
                    if (i3 == -1) {
                        catchUpActivity.selectedEvent = 0;
                    } else {
                        catchUpActivity.selectedEvent = i3;
                    }
                    multiTypeAdapter = catchUpActivity.eventAdapter;
                    multiTypeAdapter.items = catchUpActivity.dayEvents;
                    multiTypeAdapter.d();
                    catchUpActivity.eventGrid.setSelectedPosition(catchUpActivity.selectedEvent);
                    y_2 adapter = catchUpActivity.eventAdapter;
                    i2 = catchUpActivity.selectedEvent;
                    adapter.e(i2);
                    multiTypeAdapter = catchUpActivity.eventAdapter;
                    multiTypeAdapter.selectedIndex = i3;
                    multiTypeAdapter.e(i3);
                    catchUpActivity.dayGrid.requestFocus();
                    catchUpActivity.dayGrid.setSelectedPosition(catchUpActivity.selectedDay);
                } else {
                    Toast.makeText(catchUpActivity, catchUpActivity.labels.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
                }
            } else {
                new ArrayList();
                catchUpActivity.loadingView.setVisibility(8);
                Toast.makeText(catchUpActivity, catchUpActivity.labels.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
            }
            break;
            }
            default: {
            SeasonActivity seasonActivity = (SeasonActivity) target;
            if (response.body() != null) {
                InfoSerie serie = (InfoSerie) response.body();
                InfoSerie resp = (InfoSerie) response.body();

                seasonActivity.seasons = new ArrayList<>();
                final List<Season> seas = resp.getEpisodes().getListSerieDisp(resp.getSeasons());
                if (seas != null) {
                    if (seas.size() > 0) {
                        for (int i = 0; i < seas.size(); i++) {
                            Season season = seas.get(i);
                            int key = seas.get(i).getSeason_number();
                            ArrayList<EpisodeModel> episodeModels = new ArrayList<>();
                            List<Episode> episodies = resp.getEpisodes().getEpisodesBySaison(key);
                            for (int ep = 0; ep < episodies.size(); ep++) {

                                Episode episodeData = episodies.get(ep);
                                EpisodeModel episode = new EpisodeModel();
                                episode.setTitle(episodeData.getTitle());
                                episode.setSeason(episodeData.getSeason());
                                episode.setEpisode_num(episodeData.getEpisode_num());
                                episode.setId(episodeData.getId());
                                episode.setContainer_extension(episodeData.getContainer_extension());
                                EpisodeInfoModel episodeinfo = new EpisodeInfoModel();

                                com.google.gson.h gson = new com.google.gson.i_2().a();

                                if (episodeData.getInfo() != null) {
                                    try {
                                        Info infos = (Info) gson.b(Info.class, gson.f(episodeData.getInfo()));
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
                        seasonActivity.seasonAdapter.items = seasonActivity.seasons;
                        seasonActivity.seasonAdapter.d();

                        seasonActivity.seasonPosition = seasonActivity.history.getSeason_pos();  //restore saved season position
                        if (seasonActivity.seasonPosition > seasonActivity.seasons.size() - 1) seasonActivity.seasonPosition = 0;
                        seasonActivity.episodes = ((Season) seasonActivity.seasons.get(seasonActivity.seasonPosition)).getEpisodeModels();
                        SeasonEpisodeAdapter episodeAdapter = seasonActivity.episodeAdapter;
                        episodeAdapter.episodes = seasonActivity.episodes;
                        episodeAdapter.seasonName = ((Season) seasonActivity.seasons.get(seasonActivity.seasonPosition)).getName();
                        episodeAdapter.d();

                        seasonActivity.episodePosition = seasonActivity.history.getEpisode_pos(); //restore saved episode position
                        if (seasonActivity.episodePosition > seasonActivity.episodes.size() - 1) seasonActivity.episodePosition = 0;
                        seasonActivity.episodeList.e0(seasonActivity.episodePosition);
                        seasonActivity.seasonAdapter.updateSelection(seasonActivity.seasonPosition);
                        seasonActivity.seasonGrid.setSelectedPosition(seasonActivity.seasonPosition);
                        seasonActivity.seasonGrid.requestFocus();
                    } else {
                        RequestQueue queue = Volley.newRequestQueue(seasonActivity);

                        String url = seasonActivity.preferences.getServerUrl() + "/player_api.php?action=get_series_info&username=" + seasonActivity.preferences.getUsername() + "&password=" + seasonActivity.preferences.getPassword() + "&series_id=" + seasonActivity.seriesId;
                        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                                new ResponseListener(seasonActivity,1),
                                new ResponseListener(seasonActivity,2));
                        queue.add(stringRequest);
                    }
                }
            } else {
                seasonActivity.fallbackView.setFocusable(true);
                seasonActivity.fallbackView.requestFocus();
                Toast.makeText(seasonActivity, seasonActivity.labels.getNo_episode(), Toast.LENGTH_SHORT).show();
            }
            }
        }
    }

    @Override
    public final k0_2 q(View view, k0_2 insets) {
        i0_2 impl = insets.a;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        if (!Objects.equals(coordinatorLayout.v, insets)) {
            coordinatorLayout.v = insets;
            boolean z = insets.d() > 0;
            coordinatorLayout.w = z;
            coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
            if (!impl.m()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = coordinatorLayout.getChildAt(index);
                    if (childAt.getFitsSystemWindows()) {
                        if (((A.e) childAt.getLayoutParams()).a != null && impl.m()) {
                            break;
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public final void shutdown() {}

    @Override
    public final void start() {}

    public final void setPosition(int pos) {
        switch (kind) {
            case 21:
                ((MovieActivity) target).categoryPosition = pos;
                break;
            case 22:
                ((MovieSecondActivity) target).categoryPosition = pos;
                break;
            case 24:
                ((SeriesActivity) target).categoryPosition = pos;
                break;
            default:
                ((SeriesSecondActivity) target).categoryPosition = pos;
        }
    }

    public DispatchHandler(int kind, boolean value) {
        this.kind = kind;
    }

    public DispatchHandler(Context context) {
        kind = 27;
        K1.e apiClient = new K1.e(context, false);
        target = apiClient;
    }

    public DispatchHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
            target = new f2.i_2(29);
            break;
            case 9:
            target = new CopyOnWriteArrayList<>();
            break;
            default:
            target = B3.a_2.e;
        }
    }

    public DispatchHandler(int kind, long value, TimeUnit unit) {
        this.kind = 16;
        u4.d_2.f(unit, "timeUnit");
        M4.m_2 pool = new M4.m_2(L4.e.h, kind, value, unit);
        target = pool;
    }
}
