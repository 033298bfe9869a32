/*
 * Opens an M3U playlist through ContentLoadTest and checks that Live TV, Movies and Series build
 * their category grids from the playlist's group titles. It also checks that picking a category
 * and then an item plays the matching stream. Each test starts from a freshly opened playlist and
 * moves through the grids with the shared helpers of LiveTvTest, MoviesTest and SeriesTest, idling
 * AppRun between steps.
 */
package com.elsatec.player;

import static org.junit.Assert.assertEquals;

import app.ui.PinDialogFragment;

import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.activities.MovieActivity;
import com.elsatec.player.activities.SeasonActivity;
import com.elsatec.player.activities.SeriesActivity;
import com.elsatec.player.activities.SeriesPlayerActivity;
import com.elsatec.player.models.EpisodeModel;
import com.elsatec.player.models.Season;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An M3U playlist browsed by its group titles: Live TV, Movies and Series. */
@RunWith(RobolectricTestRunner.class)
public class M3uPlaylistTest {

    /**
     * The same ProviderStub object as ContentLoadTest's rule, declared here as well so JUnit also
     * starts it around this class.
     */
    @ClassRule
    public static final ProviderStub provider = ContentLoadTest.provider;

    @Test
    public void liveTvListsTheGroupTitlesAndACategorysChannelPlays() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.m3u());
        LiveActivity live = LiveMarksTest.openLive(run);
        // Five fixed entries come before the playlist's groups, so index 6 below is Sports.
        assertEquals(List.of("Add group", "Recent", "All", "Favourites", "Locked", "News", "Sports", "Kids", "Adult XXX"), GridLayoutTest.names(live.categories));
        LiveTvTest.clickRow(run, live.categoryGrid, 6);
        assertEquals(List.of("Demo Sport 1", "Demo Sport 2"), LiveTvTest.names(live.channels));
        LiveTvTest.clickRow(run, live.channelGrid, 1);
        assertEquals(LiveTvTest.stream(104), LiveTvTest.playing(run, live, LiveTvTest.stream(104)));

        // The adult group's channel, picked in All, plays only after the PIN: its group title is in capitals.
        LiveTvTest.clickRow(run, live.categoryGrid, 2);
        // The row is found by name, so the test holds wherever Demo Night sits in All.
        LiveTvTest.clickRow(run, live.channelGrid, LiveTvTest.names(live.channels).indexOf("Demo Night"));
        PinDialogFragment pin = (PinDialogFragment) live.getSupportFragmentManager().findFragmentByTag("fragment_channel_lock");
        // While the PIN is pending, the Sports channel's URL stays current.
        assertEquals(LiveTvTest.stream(104), live.streamUrl);
        pin.pinInput.setText("0000");
        pin.confirmButton.performClick();
        // PIN 0000 is accepted, and the locked channel's stream, stream(106), takes over from
        // stream(104).
        assertEquals(LiveTvTest.stream(106), LiveTvTest.playing(run, live, LiveTvTest.stream(106)));
    }

    @Test
    public void moviesListTheGroupTitlesAndACategorysMovies() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.m3u());
        MovieActivity movies = MoviesTest.openMovies(run);
        assertEquals(List.of("Resume", "All", "Favourites", "Action", "Comedy", "Adult Movies"), GridLayoutTest.names(movies.categories));
        // Index 3 is Action, after Resume, All and Favourites.
        LiveTvTest.clickRow(run, movies.categoryGrid, 3);
        assertEquals(List.of("Demo Chase", "Demo Escape"), MoviesTest.names(movies.movieAdapter));
    }

    @Test
    public void aSeriesOpensItsSeasonsAndAnEpisodePlays() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.m3u());
        SeriesActivity series = SeriesTest.openSeries(run);
        assertEquals(List.of("Recent", "All", "Favourites", "Drama", "Sci-Fi"), GridLayoutTest.names(series.categories));
        // Index 3 is Drama here, after Recent, All and Favourites.
        LiveTvTest.clickRow(run, series.categoryGrid, 3);
        assertEquals(List.of("Demo Hospital"), SeriesTest.names(series.seriesList));
        SeasonActivity season = SeriesTest.openSeason(run, series, 0);
        // Seasons and episodes come back untyped, hence the casts to Season and EpisodeModel.
        assertEquals(List.of("Season 01", "Season 02"), season.seasons.stream().map(s -> ((Season) s).getName()).toList());
        SeriesTest.press(run, season.seasonGrid, 1);
        assertEquals(List.of("Demo Hospital S02 E01", "Demo Hospital S02 E02"), season.episodes.stream().map(e -> ((EpisodeModel) e).getTitle()).toList());
        SeriesTest.press(run, season.episodeGrid, 1);
        // Pressing row 1 of both grids plays the second episode of Season 02, id 3122.
        assertEquals(SeriesTest.episodeUrl("3122", "mp4"), SeriesTest.playing((SeriesPlayerActivity) run.current()));
    }
}
