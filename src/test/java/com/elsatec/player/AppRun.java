package com.elsatec.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.livechannel.ChannelRepository;

import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.EpisodeModel;
import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.SeriesModel;

import io.realm.Realm;
import io.realm.RealmObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Runs the app as Android would: the manifest's launcher activity first, then each activity it starts. */
public final class AppRun {

    public final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Starts the launcher activity that the manifest names and lets the main looper run. */
    public static AppRun launch() {
        Context app = RuntimeEnvironment.getApplication();
        AppRun run = new AppRun();
        run.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return run;
    }

    /**
     * Seeds what a successful activation of the device saves (its app info with these playlists, the
     * labels of its language), grants the storage access the splash asks for, and starts the launcher.
     */
    public static AppRun seedAndLaunch(String... playlists) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(MainActivity.STORAGE);
        app.getSharedPreferences("PREF", 0).edit()
                .putString("app_info", "{\"expiredDate\":\"2030-01-01\",\"device_key\":\"123456\",\"testingModel\":{},\"result\":["
                        + String.join(",", playlists) + "]}")
                .putString("words_en", "{\"user_incorrect\":\"Wrong username or password\",\"all\":\"All\",\"add_group\":\"Add group\","
                        + "\"recently_viewed\":\"Recent\",\"favorite\":\"Favourites\",\"lock\":\"Locked\",\"resume_to_watch\":\"Resume\","
                        + "\"add_playlist\":\"Add playlist\",\"put_m3u_link\":\"Put the M3U link\",\"check_internet\":\"Check the internet\","
                        + "\"str_playlist_uploaded_successfully\":\"Playlist uploaded\",\"ok\":\"OK\",\"str_yes\":\"Yes\",\"account\":\"Account\","
                        + "\"no_audio\":\"No audio track\",\"no_channels\":\"No channels\",\"no_subtitle\":\"No subtitle\",\"channel_added_to_fav\":\"Added to favourites\","
                        + "\"channel_removed_from_fav\":\"Removed from favourites\",\"channel_locked\":\"Channel locked\",\"channel_unlocked\":\"Channel unlocked\","
                        + "\"put_pin_code\":\"Put the PIN\",\"pin_incorrect\":\"Wrong PIN\",\"str_no_lock_channels\":\"No locked channels\",\"recent_channels_removed\":\"Recent channels removed\","
                        + "\"parent_pass_changed\":\"PIN changed\",\"no_epg_avaliable\":\"No EPG available\","
                        + "\"movie_is_added_to_fav\":\"Movie added to favourites\","
                        + "\"no_episode\":\"No episodes\",\"play_back_error\":\"Playback error\"}")
                .commit();
        // A new device: its database holds nothing yet.
        Realm realm = (Realm) ChannelRepository.getInstance().target;
        realm.executeTransaction(r -> {
            for (Class<? extends RealmObject> stored : List.of(EPGChannel.class, MovieModel.class, SeriesModel.class, EpisodeModel.class)) {
                r.where(stored).findAll().deleteAllFromRealm();
            }
        });
        return launch();
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            started.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return idle(200);
    }

    /**
     * Lets the main looper run for the given time, starting each activity that the current one starts
     * and handing the result of one started for a result, once it finishes, to the one that started it.
     */
    public Activity idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            answerFinished();
            Activity caller = current();
            ShadowActivity.IntentForResult next = shadowOf(caller).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                if (next.requestCode >= 0) {
                    callers.put(started.size(), caller);
                    requests.put(started.size(), next.intent);
                }
                start(next.intent);
            }
        }
        return current();
    }

    private final Map<Integer, Activity> callers = new HashMap<>();
    private final Map<Integer, Intent> requests = new HashMap<>();

    private void answerFinished() {
        for (int i = 0; i < started.size(); i++) {
            Activity a = started.get(i).get();
            if (a.isFinishing() && callers.containsKey(i)) {
                shadowOf(callers.remove(i)).receiveResult(requests.remove(i), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            }
        }
    }

    /** Lets the main looper run in real time, for answers from other threads, until the condition holds. */
    public Activity waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(20);
        }
        return current();
    }

    /** The home key, then back to the app: the current screen stops without finishing (whileStopped runs then), and starts again. */
    public void leaveAndComeBack(Runnable whileStopped) {
        ActivityController<? extends Activity> screen = started.get(started.size() - 1);
        screen.pause().stop();
        whileStopped.run();
        screen.restart().resume();
    }

    public Activity current() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i).get();
            if (!a.isFinishing() || i == 0) {
                return a;
            }
        }
        return null;
    }

    /** The texts of the visible text views on the current screen. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
