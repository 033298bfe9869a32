/*
 * Exercises the grid layout by setting is_grid before Home opens the category hub, then walks the
 * hub's Live, Movies and Series sections and the screens they open. Every test begins in openHub,
 * which leaves run and hub set for the rest of the test; openAllChannels builds on it with the All
 * row. Rows are clicked through LiveTvTest helpers. Playback is judged by the URL of the player's
 * current item or, once the no-signal image shows, by the URL the screen tried.
 */
package com.elsatec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import app.ui.ChannelSearchFragment;
import app.ui.PinDialogFragment;

import com.elsatec.player.activities.AddGroupActivity;
import com.elsatec.player.activities.CategoryActivity;
import com.elsatec.player.activities.HomeActivity;
import com.elsatec.player.activities.LiveChannelActivity;
import com.elsatec.player.activities.MovieInfoActivity;
import com.elsatec.player.activities.MovieSecondActivity;
import com.elsatec.player.activities.SeasonActivity;
import com.elsatec.player.activities.SeriesSecondActivity;
import com.elsatec.player.models.CategoryModel;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The grid layout (setting is_grid): the category hub, its movie and series screens, the live channel screen. */
@RunWith(RobolectricTestRunner.class)
public class GridLayoutTest {

    /**
     * The same server as ContentLoadTest, so the playlist and its categories match the counts
     * asserted here.
     */
    @ClassRule
    public static final ProviderStub provider = ContentLoadTest.provider;

    /**
     * Set by openHub; JUnit makes a new instance for each test, so these fields never carry over
     * between tests.
     */
    AppRun run;
    CategoryActivity hub;

    /** Opens the playlist, sets the grid layout and opens the hub from the given home entry. */
    void openHub(int entry) throws InterruptedException {
        run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        // Written before the click so the hub opens in grid mode; commit writes synchronously, so
        // the hub reads the new value.
        run.current().getSharedPreferences("PREF", 0).edit().putBoolean("is_grid", true).commit();
        ((HomeActivity) run.current()).findViewById(entry).performClick();
        // The click starts the hub, which idle picks up and returns as the current screen.
        hub = (CategoryActivity) run.idle(300);
    }

    /** The live channel screen of the "All" category, from the hub. */
    LiveChannelActivity openAllChannels() throws InterruptedException {
        openHub(R.id.home_live);
        // Row 2 is All, after Add group and Recent in the Live list.
        LiveTvTest.clickRow(run, hub.categoryGrid, 2);
        return (LiveChannelActivity) run.current();
    }

    static List<String> names(List<?> categories) {
        // Each element must be a CategoryModel, or the cast throws.
        return categories.stream().map(c -> ((CategoryModel) c).getName()).toList();
    }

    static String playing(AppRun run, LiveChannelActivity live, String expected) {
        // As LiveTvTest.playing: small steps, and a player given up after its stream's errors counts with its URL.
        String seen = null;
        // Up to 1000 steps of 5 ms of looper time, 5 s in all; it returns whatever it saw last, so
        // a failing caller's assertEquals shows the URL actually reached.
        for (int i = 0; i < 1000 && !expected.equals(seen); i++) {
            if (live.player != null && live.player.getCurrentMediaItem() != null) {
                seen = live.player.getCurrentMediaItem().localConfiguration.uri.toString();
            } else if (live.noSignalImage.getVisibility() == android.view.View.VISIBLE) {
                seen = live.streamUrl;
            }
            if (!expected.equals(seen)) {
                // Advances the main looper's clock by 5 ms and runs whatever falls due.
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5));
            }
        }
        return seen;
    }

    @Test
    public void theHubSwitchesSectionsFiltersAndOpensCategories() throws Exception {
        openHub(R.id.home_live);
        // Live lists the app's five own entries before the server's categories, with the adult one
        // last.
        assertEquals(List.of("Add group", "Recent", "All", "Favourites", "Locked", "News", "Sports", "Kids", "Adult XXX"), names(hub.categories));

        hub.moviesText.performClick();
        run.idle(100);
        // Movies have three own entries, so row 3 is Action, the first server category.
        assertEquals(List.of("Resume", "All", "Favourites", "Action", "Comedy", "Adult Movies"), names(hub.categories));
        LiveTvTest.clickRow(run, hub.categoryGrid, 3);
        MovieSecondActivity movies = (MovieSecondActivity) run.current();
        // The title is the category name followed by its count: two Action movies.
        assertEquals("Action(2)", movies.titleText.getText().toString());
        // Finished directly, so the hub is current again for the next click.
        movies.finish();

        hub.seriesText.performClick();
        // Typing filters the series categories: sci leaves only Sci-Fi, as the single row below
        // shows.
        hub.searchField.setText("sci");
        run.idle(200);
        assertEquals(1, hub.categoryGrid.getAdapter().getItemCount());
        LiveTvTest.clickRow(run, hub.categoryGrid, 0);
        SeriesSecondActivity series = (SeriesSecondActivity) run.current();
        assertEquals("Sci-Fi(1)", series.titleView.getText().toString());
        series.finish();

        // Row 0 of Live is the groups screen.
        hub.liveTvText.performClick();
        run.idle(100);
        LiveTvTest.clickRow(run, hub.categoryGrid, 0);
        assertTrue(run.current() instanceof AddGroupActivity);
    }

    @Test
    public void theLiveChannelScreenPlaysTheChosenCategoryAndLockedOnesAskForThePin() throws Exception {
        openHub(R.id.home_live);
        // Row 6 is Sports, and its first channel, stream 103, starts playing at once.
        LiveTvTest.clickRow(run, hub.categoryGrid, 6);
        LiveChannelActivity live = (LiveChannelActivity) run.current();
        assertEquals(List.of("Demo Sport 1", "Demo Sport 2"), LiveTvTest.names(live.channelList));
        assertEquals(LiveTvTest.stream(103), playing(run, live, LiveTvTest.stream(103)));
        LiveTvTest.clickRow(run, live.channelGrid, 1);
        assertEquals(LiveTvTest.stream(104), playing(run, live, LiveTvTest.stream(104)));
        live.finish();
        // The idle lets the hub become current again before its next row click.
        run.idle(100);

        // Row 4 is Locked, which is empty at this point, so only a toast appears.
        LiveTvTest.clickRow(run, hub.categoryGrid, 4);
        assertEquals("No locked channels", ShadowToast.getTextOfLatestToast());
        // Row 8 is Adult XXX, which asks for the PIN in the fragment_lock dialog; 1234 is refused
        // and 0000 is accepted.
        LiveTvTest.clickRow(run, hub.categoryGrid, 8);
        PinDialogFragment pin = (PinDialogFragment) hub.getSupportFragmentManager().findFragmentByTag("fragment_lock");
        pin.pinInput.setText("1234");
        pin.confirmButton.performClick();
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        pin.pinInput.setText("0000");
        pin.confirmButton.performClick();
        // The accepted PIN opens the channel screen for the adult category, holding only Demo
        // Night.
        live = (LiveChannelActivity) run.idle(300);
        assertEquals(List.of("Demo Night"), LiveTvTest.names(live.channelList));
        assertEquals(LiveTvTest.stream(106), playing(run, live, LiveTvTest.stream(106)));
    }

    @Test
    public void theLiveChannelScreenSearchBoxFiltersItsChannels() throws Exception {
        LiveChannelActivity live = openAllChannels();
        live.searchEdit.setText("sport");
        assertEquals(List.of("Demo Sport 1", "Demo Sport 2"), LiveTvTest.names(live.channelList));
    }

    @Test
    public void numberKeysOnTheLiveChannelScreenTuneThatChannel() throws Exception {
        LiveChannelActivity live = openAllChannels();
        live.channelGrid.requestFocus();
        // The 3 s idle lets the typed number be acted on; there is no channel 9, so the toast says
        // No channels.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_9));
        run.idle(3000);
        assertEquals("No channels", ShadowToast.getTextOfLatestToast());
        // 0 then 4 make channel 4, Demo Sport 2 on stream 104, which is the channel's number
        // rather than its list index.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_4));
        assertEquals(LiveTvTest.stream(104), playing(run, live, LiveTvTest.stream(104)));
        assertEquals("Demo Sport 2", live.selectedChannel.getName());
    }

    @Test
    public void theLiveChannelScreenSearchDialogPlaysTheChosenChannel() throws Exception {
        LiveChannelActivity live = openAllChannels();
        // The blue key opens the channel search dialog under the fragment_search tag.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_BLUE));
        run.idle(100);
        ChannelSearchFragment search = (ChannelSearchFragment) live.getSupportFragmentManager().findFragmentByTag("fragment_search");
        search.searchInput.setText("sport");
        run.idle(100);
        // Result 1 for sport is Demo Sport 2, which the asserts below expect at the screen's
        // channel position.
        search.gridView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(LiveTvTest.stream(104), playing(run, live, LiveTvTest.stream(104)));
        assertEquals("Demo Sport 2", live.channelList.get(live.channelPosition).getName());
    }

    @Test
    public void aChannelPlayedOrLongPressedOnTheLiveChannelScreenIsInRecentOrFavourites() throws Exception {
        LiveChannelActivity live = openAllChannels();
        String first = live.channelList.get(0).getName(), second = live.channelList.get(1).getName();
        // The long press marks row 1 as a favourite, while row 0, played when the screen opened,
        // lands in Recent.
        live.channelGrid.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        run.idle(200);
        live.finish();
        // Row 3 is Favourites and row 1 is Recent in the Live list.
        LiveTvTest.clickRow(run, hub.categoryGrid, 3);
        assertEquals(List.of(second), LiveTvTest.names(((LiveChannelActivity) run.current()).channelList));
        run.current().finish();
        LiveTvTest.clickRow(run, hub.categoryGrid, 1);
        assertTrue(LiveTvTest.names(((LiveChannelActivity) run.current()).channelList).contains(first));
    }

    @Test
    public void inFullScreenTheChannelKeysZapAndAnAdultChannelAsksThePin() throws Exception {
        LiveChannelActivity live = openAllChannels();
        LiveTvTest.clickRow(run, live.channelGrid, 0);
        // Clicking the playing row switches to full screen.
        assertTrue(live.fullScreen);
        // Channel up from the first channel reaches 102; two channel downs go back to 101 and then
        // wrap to the last, adult channel 106, which asks for the PIN in the fragment_channel_lock
        // dialog.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP));
        assertEquals(LiveTvTest.stream(102), playing(run, live, LiveTvTest.stream(102)));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN));
        run.idle(100);
        PinDialogFragment pin = (PinDialogFragment) live.getSupportFragmentManager().findFragmentByTag("fragment_channel_lock");
        pin.pinInput.setText("0000");
        pin.confirmButton.performClick();
        assertEquals(LiveTvTest.stream(106), playing(run, live, LiveTvTest.stream(106)));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back leaves full screen, so the channel grid is visible again.
        assertEquals(android.view.View.VISIBLE, live.channelGrid.getVisibility());
    }

    @Test
    public void aSecondScreenJumpsToTheChosenTabAndOpensAMovieOrASeries() throws Exception {
        openHub(R.id.home_movies);
        // Row 3 is Action, and its first movie opens the info screen.
        LiveTvTest.clickRow(run, hub.categoryGrid, 3);
        MovieSecondActivity movies = (MovieSecondActivity) run.current();
        LiveTvTest.clickRow(run, movies.movieGrid, 0);
        assertTrue(run.current() instanceof MovieInfoActivity);
        // Its info comes from get_vod_info.
        run.waitFor(() -> run.texts().contains("Two friends escape from an island."));
        assertTrue(run.texts().containsAll(List.of("Demo Escape", "Two friends escape from an island.")));
        run.current().finish();
        // The series button on the second screen switches the hub to the Series section, as the
        // list below shows.
        movies.seriesButton.performClick();
        run.idle(300);
        assertEquals(List.of("Recent", "All", "Favourites", "Drama", "Sci-Fi", "Adult Series"), names(hub.categories));

        LiveTvTest.clickRow(run, hub.categoryGrid, 3);
        SeriesSecondActivity series = (SeriesSecondActivity) run.current();
        LiveTvTest.clickRow(run, series.seriesGrid, 0);
        SeasonActivity seasons = (SeasonActivity) run.current();
        // The seasons arrive from the server, so the wait ends once both are in.
        run.waitFor(() -> seasons.seasons.size() == 2);
        assertEquals("Demo Hospital", seasons.titleText.getText().toString());
        assertEquals(2, seasons.seasons.size());
        seasons.finish();
        series.moviesButton.performClick();
        run.idle(300);
        assertEquals(List.of("Resume", "All", "Favourites", "Action", "Comedy", "Adult Movies"), names(hub.categories));

        LiveTvTest.clickRow(run, hub.categoryGrid, 3);
        ((MovieSecondActivity) run.current()).liveButton.performClick();
        run.idle(300);
        // The live button switches the hub back to Live, whose first row is Add group.
        assertEquals("Add group", names(hub.categories).get(0));
        hub.seriesText.performClick();
        run.idle(100);
        LiveTvTest.clickRow(run, hub.categoryGrid, 3);
        ((SeriesSecondActivity) run.current()).homeButton.performClick();
        // The home button leads back to Home.
        assertTrue(run.idle(300) instanceof HomeActivity);
    }

    @Test
    public void aSeriesLongPressedOnTheSecondScreenIsInTheFavourites() throws Exception {
        openHub(R.id.home_series);
        LiveTvTest.clickRow(run, hub.categoryGrid, 3);
        SeriesSecondActivity series = (SeriesSecondActivity) run.current();
        series.seriesGrid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        run.idle(200);
        // The long press marks the first series as a favourite, so its favourite icon becomes
        // visible.
        assertEquals(android.view.View.VISIBLE, series.seriesGrid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_favorite).getVisibility());
        // The name is read before the screen finishes, for the Favourites check below.
        String name = ((com.elsatec.player.models.SeriesModel) series.recordResults.get(0)).getName();
        series.finish();
        // Row 2 is Favourites in Series, which should now hold only that series.
        LiveTvTest.clickRow(run, hub.categoryGrid, 2);
        assertEquals(List.of(name), ((SeriesSecondActivity) run.current()).recordResults.stream().map(s -> ((com.elsatec.player.models.SeriesModel) s).getName()).toList());
    }
}
