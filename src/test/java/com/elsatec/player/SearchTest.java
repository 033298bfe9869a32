package com.elsatec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.ui.ChannelSearchFragment;

import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.activities.MovieActivity;
import com.elsatec.player.activities.MovieInfoActivity;
import com.elsatec.player.activities.SeasonActivity;
import com.elsatec.player.activities.SeriesActivity;
import com.elsatec.player.activities.SearchActivity;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The channel search dialog of Live TV and the search screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @ClassRule
    public static final ProviderStub provider = ContentLoadTest.provider;

    @Test
    public void theSearchDialogFindsChannelsAndPlaysTheChosenOne() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        LiveActivity live = LiveMarksTest.openLive(run);
        live.findViewById(R.id.search_icon_button).performClick();
        run.idle(100);
        ChannelSearchFragment search = (ChannelSearchFragment) live.getSupportFragmentManager().findFragmentByTag("fragment_search");
        search.searchInput.setText("sport");
        // Idling lets the dialog filter its results from the typed text.
        run.idle(100);
        // Lower-case "sport" finds the two channels named with "Sport", so the match ignores case.
        assertEquals(List.of("Demo Sport 1", "Demo Sport 2"), LiveTvTest.names(search.results));
        // Position 1 is the second result, Demo Sport 2, whose stream is expected to be the one
        // built for 104.
        search.gridView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(LiveTvTest.stream(104), LiveTvTest.playing(run, live, LiveTvTest.stream(104)));
    }

    /** Opens the search screen from its button and types the text. */
    static SearchActivity search(AppRun run, View button, String text) {
        button.performClick();
        // The value run.idle returns is cast as the search screen the click opened.
        SearchActivity search = (SearchActivity) run.idle(300);
        search.searchInput.setText(text);
        run.idle(100);
        return search;
    }

    @Test
    public void theSearchScreenBringsLiveTvBackToTheChosenChannel() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        LiveActivity live = LiveMarksTest.openLive(run);
        SearchActivity search = search(run, live.findViewById(R.id.search_button), "nothing like this");
        // A query that matches nothing hides the channel list instead of showing an empty list or
        // an error.
        assertEquals("no match: no results, no error", View.GONE, search.channelList.getVisibility());
        search.searchInput.setText("world");
        run.idle(100);
        assertEquals(View.VISIBLE, search.channelList.getVisibility());
        LiveTvTest.clickRow(run, search.channelList, 0);
        // The identity check shows that the chosen channel brings back the same LiveActivity
        // instance rather than starting a new one.
        assertTrue(run.idle(300) == live);
        assertEquals("Demo World", live.currentChannel.getName());
        // After the channel is switched, the player's source is the stream built for 102.
        assertEquals(LiveTvTest.stream(102), LiveTvTest.playing(run, live, LiveTvTest.stream(102)));
    }

    @Test
    public void theSearchScreenFromMoviesAndSeriesOpensTheChosenTitle() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        MovieActivity movies = MoviesTest.openMovies(run);
        SearchActivity search = search(run, movies.findViewById(R.id.search_layout), "esc");
        // Opened from Movies, the search screen hides the channel list; "esc" matches one movie,
        // Demo Escape.
        assertEquals(View.GONE, search.channelList.getVisibility());
        assertEquals(1, search.movieList.getAdapter().getItemCount());
        LiveTvTest.clickRow(run, search.movieList, 0);
        assertEquals("Demo Escape", ((MovieInfoActivity) run.current()).movieModel.getName());

        // The info screen, the search screen and Movies are all closed so that home is current
        // again before openSeries clicks its Series entry.
        run.current().finish();
        run.idle(100);
        search.finish();
        movies.finish();
        SeriesActivity series = SeriesTest.openSeries(run);
        search = search(run, series.findViewById(R.id.search_layout), "hosp");
        // Opened from Series, the search screen hides the movie list and shows series matches.
        assertEquals(View.GONE, search.movieList.getVisibility());
        LiveTvTest.clickRow(run, search.seriesList, 0);
        assertEquals("Demo Hospital", ((SeasonActivity) run.current()).seriesName);
    }
}
