package com.elsatec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.listeners.SeriesGridAdapter;
import app.player.loader.AdultCategoryRegistry;
import app.ui.PinDialogFragment;

import com.elsatec.player.activities.HomeActivity;
import com.elsatec.player.activities.MovieActivity;
import com.elsatec.player.activities.MovieCreditActivity;
import com.elsatec.player.activities.MovieInfoActivity;
import com.elsatec.player.models.MovieModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Movies, from the home menu's Movies entry, against the provider stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoviesTest {

    @ClassRule
    public static final ProviderStub provider = ContentLoadTest.provider;

    /** TMDB's stand-in, reached through the app's TMDB settings. */
    @ClassRule
    public static final ProviderStub tmdb = new ProviderStub("stubs/tmdb/TmdbServer.java", "PORT", "stubs/tmdb/data", "test-key");

    static MovieActivity openMovies(AppRun run) {
        ((HomeActivity) run.current()).findViewById(R.id.home_movies).performClick();
        return (MovieActivity) run.idle(300);
    }

    static List<String> names(SeriesGridAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            out.add(((MovieModel) adapter.getItem(i)).getName());
        }
        return out;
    }

    @Test
    public void categoriesSortSearchAndTheAdultCategoryBehindThePin() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        MovieActivity movies = openMovies(run);
        assertTrue(run.texts().containsAll(List.of("All", "4", "Action", "2", "Comedy", "1", "All(4)")));

        LiveTvTest.clickRow(run, movies.categoryGrid, 3);
        assertEquals("Action(2)", movies.categoryTitle.getText().toString());
        assertEquals(List.of("Demo Escape", "Demo Chase"), names(movies.movieAdapter));

        // Sort A-Z, kept as vod_order.
        movies.sortSpinner.setSelection(3);
        run.idle(100);
        assertEquals(List.of("Demo Chase", "Demo Escape"), names(movies.movieAdapter));
        assertEquals(3, movies.getSharedPreferences("PREF", 0).getInt("vod_order", 1));

        movies.searchEditText.setText("esc");
        run.idle(100);
        assertEquals(List.of("Demo Escape"), names(movies.movieAdapter));

        // The adult category asks for the PIN.
        LiveTvTest.clickRow(run, movies.categoryGrid, 5);
        PinDialogFragment pin = (PinDialogFragment) movies.getSupportFragmentManager().findFragmentByTag("fragment_lock");
        pin.pinInput.setText("1234");
        pin.confirmButton.performClick();
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertEquals(3, movies.categoryIndex);
        pin.pinInput.setText("0000");
        pin.confirmButton.performClick();
        run.idle(300);
        assertEquals(5, movies.categoryIndex);
        assertEquals(List.of("Demo After Dark"), names(movies.movieAdapter));
    }

    /** Opens Demo Chase (Action's second card at the default sort) from the Movies screen. */
    static MovieInfoActivity openChase(AppRun run, MovieActivity movies) throws InterruptedException {
        AdultCategoryRegistry.tmdbUrl = tmdb.url() + "/3";
        AdultCategoryRegistry.tmdbApiKey = "test-key";
        LiveTvTest.clickRow(run, movies.categoryGrid, 3);
        LiveTvTest.clickRow(run, movies.movieGrid, 1);
        MovieInfoActivity info = (MovieInfoActivity) run.current();
        run.waitFor(() -> info.cast != null);
        return info;
    }

    @Test
    public void aMovieShowsItsInfoItsCastAndACastMembersFilms() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        MovieInfoActivity info = openChase(run, openMovies(run));
        assertTrue(run.texts().containsAll(List.of("Demo Chase", "A chase across the city.", "7.4", "Action", "2021")));
        assertEquals(List.of("Ann Actor", "Bob Actor"), info.cast.stream().map(c -> c.getName()).toList());

        LiveTvTest.clickRow(run, info.castList, 0);
        MovieCreditActivity credits = (MovieCreditActivity) run.current();
        run.waitFor(() -> credits.creditAdapter.getItemCount() > 0);
        assertEquals(2, credits.creditAdapter.getItemCount());
        assertTrue(run.texts().containsAll(List.of("Demo Chase", "Demo Harbour")));
    }
}
