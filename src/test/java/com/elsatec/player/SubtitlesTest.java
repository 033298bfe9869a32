package com.elsatec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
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

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Subtitles from the subtitle service's stand-in, logged in to by the Series screen, in the players. */
@RunWith(RobolectricTestRunner.class)
public class SubtitlesTest {

    /** The subtitle service's stand-in, reached through the app's subtitle settings. */
    static final ProviderStub subtitles = new ProviderStub("stubs/subtitles/SubtitleServer.java", "PORT", "stubs/subtitles/data", "test-key", "demo", "demo123");

    /** The provider's stand-in, started after the subtitle service's with its address and key: it downloads a chosen subtitle's content there. */
    @ClassRule
    public static final RuleChain servers = RuleChain.outerRule(subtitles)
            .around(ContentLoadTest.provider.startedWith(() -> List.of(subtitles.url() + "/api/v1", "test-key")));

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

    /** Clicks the player's subtitle button and chooses the first file of the list that it shows. */
    static SubtitleListFragment chooseFirst(AppRun run, AppCompatActivity player, View button) throws InterruptedException {
        button.performClick();
        run.waitFor(() -> player.getSupportFragmentManager().findFragmentByTag("fragment_subtitle") != null);
        SubtitleListFragment list = (SubtitleListFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_subtitle");
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        return list;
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
        // A stale login: the service refuses the chosen file to the provider's server, and the player says there is no subtitle.
        SharedPreferences prefs = season.getSharedPreferences("PREF", 0);
        String login = prefs.getString("subtitle_login", "");
        prefs.edit().putString("subtitle_login", login.replace(new AccountManager(season).getSubtitleLogin().getToken(), "stale")).commit();
        SeriesTest.press(run, season.episodeGrid, 0);
        SeriesPlayerActivity player = (SeriesPlayerActivity) run.current();
        int toasts = ShadowToast.shownToastCount();
        SubtitleListFragment list = chooseFirst(run, player, player.subtitleButton);
        // The English file of the episode (not the French one), then the row that lets the player choose.
        assertEquals(2, list.items.size());
        assertEquals("demo-hospital-s01e01.en.srt", list.items.get(0));
        run.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("No subtitle", ShadowToast.getTextOfLatestToast());
        assertNull(player.subtitle);

        // With the login kept: the provider's server downloads the file from the service, and the player shows it with the episode.
        prefs.edit().putString("subtitle_login", login).commit();
        chooseFirst(run, player, player.subtitleButton);
        run.waitFor(() -> player.subtitle != null);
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
        SubtitleListFragment list = chooseFirst(run, player, player.findViewById(R.id.mobile_player_subtitle));
        assertEquals("demo-chase.en.srt", list.items.get(0));
        run.waitFor(() -> player.subtitle != null);
        MediaItem item = player.player != null ? player.player.getCurrentMediaItem() : SubtitleService.item(player.streamUrl, player.subtitle);
        assertTrue(Files.readString(Path.of(item.localConfiguration.subtitleConfigurations.get(0).uri.getPath())).contains("They are right behind us."));
    }
}
