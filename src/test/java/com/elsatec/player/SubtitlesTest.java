package com.elsatec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.MediaItem;

import app.account.AccountManager;
import app.dispatch.SubtitleService;
import app.player.loader.AdultCategoryRegistry;
import app.ui.SubtitleListFragment;

import com.elsatec.player.activities.MoviePlayerActivity;
import com.elsatec.player.activities.SeasonActivity;
import com.elsatec.player.activities.SeriesActivity;
import com.elsatec.player.activities.SeriesPlayerActivity;
import com.elsatec.player.activities.mobile.MovieMobilePlayer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Subtitles from the subtitle service's stand-in, logged in to by the Series screen, in the players. */
@RunWith(RobolectricTestRunner.class)
public class SubtitlesTest {

    @ClassRule
    public static final ProviderStub provider = ContentLoadTest.provider;

    /** The subtitle service's stand-in, reached through the app's subtitle settings. */
    @ClassRule
    public static final ProviderStub subtitles = new ProviderStub("stubs/subtitles/SubtitleServer.java", "PORT", "stubs/subtitles/data", "test-key", "demo", "demo123");

    /** Opens Series with the stand-in in the subtitle settings and waits for the login that it keeps. */
    static SeriesActivity openSeriesLoggedIn(AppRun run) throws InterruptedException {
        AdultCategoryRegistry.url = subtitles.url() + "/api/v1/login";
        AdultCategoryRegistry.apiKey = "test-key";
        AdultCategoryRegistry.username = "demo";
        AdultCategoryRegistry.password = "demo123";
        SeriesActivity series = SeriesTest.openSeries(run);
        run.waitFor(() -> series.preferenceHelper.getSubtitleLogin() != null);
        return series;
    }

    /** What the maker's server answers the content request {token, file_id} when it gives it: the file, downloaded from the service with that login. */
    static JSONObject contentAnswer(String token, String fileId) throws Exception {
        HttpURLConnection download = (HttpURLConnection) new URL(subtitles.url() + "/api/v1/download").openConnection();
        download.setRequestMethod("POST");
        download.setDoOutput(true);
        download.setRequestProperty("Api-Key", "test-key");
        download.setRequestProperty("Authorization", "Bearer " + token);
        download.getOutputStream().write(("{\"file_id\":" + fileId + "}").getBytes(StandardCharsets.UTF_8));
        String link = new JSONObject(new String(download.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("link");
        try (InputStream file = new URL(link).openStream()) {
            return new JSONObject().put("status", true).put("content", new String(file.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void openingSeriesLogsInAndKeepsTheLogin() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        assertNull(new AccountManager(run.current()).getSubtitleLogin());
        SeriesActivity series = openSeriesLoggedIn(run);
        assertNotNull(series.preferenceHelper.getSubtitleLogin().getToken());
    }

    @Test
    public void anEpisodesSubtitlesInTheAppsLanguageAreListedAndTheChosenOneShows() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        SeasonActivity season = SeriesTest.openSeason(run, openSeriesLoggedIn(run), 1);
        SeriesTest.press(run, season.episodeGrid, 0);
        SeriesPlayerActivity player = (SeriesPlayerActivity) run.current();
        player.subtitleButton.performClick();
        run.waitFor(() -> player.getSupportFragmentManager().findFragmentByTag("fragment_subtitle") != null);
        SubtitleListFragment list = (SubtitleListFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_subtitle");
        // The English file of the episode (not the French one), then the row that lets the player choose.
        assertEquals(2, list.items.size());
        assertEquals("demo-hospital-s01e01.en.srt", list.items.get(0));

        // Choosing it asks the maker's server for its content (its stand-in refuses); a server that gives it: the player shows the file with the episode.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        player.onResult(contentAnswer(player.sessionStore.getSubtitleLogin().getToken(), "7001"), 2000);
        // The stand-in's streams are no video: a player given up after their errors keeps it for the stream's next start.
        MediaItem item = player.player != null ? player.player.getCurrentMediaItem() : SubtitleService.item(player.streamUrl, player.subtitle);
        assertEquals(SeriesTest.episodeUrl("3111", "mp4"), item.localConfiguration.uri.toString());
        assertTrue(Files.readString(Path.of(item.localConfiguration.subtitleConfigurations.get(0).uri.getPath())).contains("Welcome to the hospital."));
    }

    @Test
    public void aTitleWithoutSubtitlesSaysNoSubtitle() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        openSeriesLoggedIn(run).finish();
        run.idle(100);
        MoviePlayerActivity player = MoviesTest.playEscape(run);
        assertEquals("Demo Escape", player.movieName);

        player.subtitleButton.performClick();
        run.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("No subtitle", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePhoneMoviePlayerListsTheMoviesSubtitlesAndShowsTheChosenOne() throws Exception {
        AppRun run = PhoneScreensTest.openOnPhone();
        openSeriesLoggedIn(run).finish();
        run.idle(100);
        PhoneScreensTest.openChase(run).playButton.performClick();
        MovieMobilePlayer player = (MovieMobilePlayer) run.idle(100);
        player.findViewById(R.id.mobile_player_subtitle).performClick();
        run.waitFor(() -> player.getSupportFragmentManager().findFragmentByTag("fragment_subtitle") != null);
        SubtitleListFragment list = (SubtitleListFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_subtitle");
        assertEquals("demo-chase.en.srt", list.items.get(0));
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        player.onResult(contentAnswer(player.preferenceHelper.getSubtitleLogin().getToken(), "7101"), 2000);
        MediaItem item = player.player != null ? player.player.getCurrentMediaItem() : SubtitleService.item(player.streamUrl, player.subtitle);
        assertTrue(Files.readString(Path.of(item.localConfiguration.subtitleConfigurations.get(0).uri.getPath())).contains("They are right behind us."));
    }
}
