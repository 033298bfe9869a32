/*
 * Checks that a playlist URL, opened from the playlist list after AppRun's seeded launch, is
 * fetched from the test server and stored in the Realm-backed ChannelRepository. Both the Xtream
 * get.php form and a plain M3U path are covered, as is a refused password. Each seeded launch
 * empties the stored channels, movies, series and episodes, so counts come only from the current
 * test's load. Its static helpers also set up the other test classes.
 */
package com.elsatec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import app.account.AccountManager;
import app.livechannel.ChannelRepository;

import com.elsatec.player.activities.ChangePlaylistActivity;
import com.elsatec.player.activities.HomeActivity;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.EpisodeModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Loading a playlist of the device from the provider's server into the repository, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class ContentLoadTest {

    /**
     * One server for the class, which the other test classes reuse through this field.
     */
    @ClassRule
    public static final ProviderStub provider = new ProviderStub();

    /**
     * The all_id category: queries with it cover every category, as the count of six channels
     * shows.
     */
    static final CategoryModel ALL = new CategoryModel("all_id", "All");

    /** Seeds what a successful activation saves, starts the app and opens the first playlist as the playlist list does. */
    static AppRun openPlaylist(String url) throws InterruptedException {
        // The JSON is spliced into app_info's result array as written, so the URL must not contain
        // an unescaped quote.
        return open(AppRun.seedAndLaunch("{\"id\":\"0\",\"name\":\"Demo playlist\",\"url\":\"" + url + "\"}"));
    }

    static AppRun open(AppRun run) throws InterruptedException {
        // The seeded launch lands on the playlist list; any other current screen makes this cast
        // throw.
        ChangePlaylistActivity screen = (ChangePlaylistActivity) run.current();
        screen.openUrl(screen.playlists.get(0));
        // Stops on Home for success, or on any toast for a refusal; because the count includes
        // every toast shown so far in the test, an earlier toast ends the wait at once.
        run.waitFor(() -> run.current() instanceof HomeActivity || ShadowToast.shownToastCount() > 0);
        return run;
    }

    static String xtream(String password) {
        // The password is a parameter, so a wrong one can be tested against the same server.
        return provider.url() + "/get.php?username=" + ProviderStub.USER + "&password=" + password + "&output=ts&type=m3u_plus";
    }

    static String m3u() {
        // The user/password/playlist.m3u path form, which the M3U test confirms counts as a direct
        // URL.
        return provider.url() + "/" + ProviderStub.USER + "/" + ProviderStub.PASSWORD + "/playlist.m3u";
    }

    static List<String> names(RealmResults results) {
        List<String> names = new ArrayList<>();
        for (Object item : results) {
            // Channels are named by getName, and anything else falls back to String.valueOf, so a
            // null element gives "null".
            names.add(item instanceof EPGChannel ? ((EPGChannel) item).getName() : String.valueOf(item));
        }
        return names;
    }

    @Test
    public void xtreamPlaylistLoadsAndAnswersCategoryQueries() throws Exception {
        AppRun run = openPlaylist(xtream(ProviderStub.PASSWORD));
        assertTrue(run.current() instanceof HomeActivity);
        ChannelRepository repository = ChannelRepository.getInstance();
        assertEquals(6, repository.getChannels(ALL, "", false, 0).size());
        assertEquals(List.of("Demo Sport 1", "Demo Sport 2"), names(repository.getChannels(new CategoryModel("2", "Sports"), "", false, 0)));
        // Search text is matched without regard to case: KIDS finds Demo Kids.
        assertEquals(List.of("Demo Kids"), names(repository.getChannels(ALL, "KIDS", false, 0)));
        // The fourth argument chooses the order: with 2 Demo World comes first, and with 1 Demo
        // Kids comes first.
        assertEquals("Demo World", names(repository.getChannels(ALL, "", false, 2)).get(0));
        assertEquals("Demo Kids", names(repository.getChannels(ALL, "", false, 1)).get(0));
        assertEquals(2, repository.getMovies(new CategoryModel("10", "Action"), "", false, 0).size());
        assertEquals(3, repository.getSeries(ALL, "", false, 0).size());

        // The marks are passed with empty callbacks, and the idle below gives the writes time to
        // land before the fav_id, lock_id and resume_id queries.
        repository.setFavorite("Demo Kids", true, () -> { });
        repository.setLocked("Demo Night", true, () -> { });
        repository.setRecentChannel("Demo World", true, () -> { });
        run.idle(50);
        assertEquals(List.of("Demo Kids"), names(repository.getChannels(new CategoryModel("fav_id", ""), "", false, 0)));
        assertEquals(List.of("Demo Night"), names(repository.getChannels(new CategoryModel("lock_id", ""), "", false, 0)));
        assertEquals(List.of("Demo World"), names(repository.getChannels(new CategoryModel("resume_id", ""), "", false, 0)));

        // The server's categories follow the app's own ones; the adult one stays behind the PIN.
        List<CategoryModel> categories = new AccountManager(run.current()).getCategories();
        // The server's categories come after the app's own entries, so All sits at index 2 and
        // Sports at index 6.
        assertEquals("all_id", categories.get(2).getId());
        assertEquals("Sports", categories.get(6).getName());
        // Category 4 is registered as adult, which keeps it behind the PIN.
        assertTrue(app.player.loader.AdultCategoryRegistry.ids.contains("4"));

        // Opening it again after a new start reloads it, and the favourite and the lock are kept.
        open(AppRun.launch());
        // AppRun.launch does not clear the Realm as seedAndLaunch does, so the reload keeps the
        // favourite and the lock.
        assertEquals(List.of("Demo Kids"), names(repository.getChannels(new CategoryModel("fav_id", ""), "", false, 0)));
        assertEquals(List.of("Demo Night"), names(repository.getChannels(new CategoryModel("lock_id", ""), "", false, 0)));
    }

    @Test
    public void m3uPlaylistLoadsChannelsMoviesAndEpisodes() throws Exception {
        AppRun run = openPlaylist(m3u());
        assertTrue(run.current() instanceof HomeActivity);
        assertTrue(new AccountManager(run.current()).isDirectUrl());
        ChannelRepository repository = ChannelRepository.getInstance();
        // The M3U category is matched by name with an empty id, and the flag is true here, where
        // the Xtream test passes false.
        assertEquals(List.of("Demo Sport 1", "Demo Sport 2"), names(repository.getChannels(new CategoryModel("", "Sports"), "", true, 0)));
        assertEquals(4, repository.getMovies(ALL, "", true, 0).size());
        // Episodes are checked directly in the Realm behind the repository.
        assertTrue(((Realm) repository.target).where(EpisodeModel.class).findAll().size() > 0);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        AppRun run = openPlaylist(xtream("wrong"));
        // A refused login stays on the playlist list, shows the server's message and saves no
        // login model.
        assertTrue(run.current() instanceof ChangePlaylistActivity);
        assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast());
        assertNull(new AccountManager(run.current()).getLoginModel());
    }
}
