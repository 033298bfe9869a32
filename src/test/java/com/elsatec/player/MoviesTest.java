/*
 * Exercises the movie screens against ProviderStub's Xtream playlist. The tests cover the category
 * grid with its counts, sorting, search and the PIN-guarded adult category. They also cover the
 * info screen with cast and a cast member's credits, served by a second ProviderStub that answers
 * TMDB calls, and playback that saves and resumes the position, the track and aspect buttons, and
 * favourites. The static helpers are shared with other test classes, and each expects a given
 * screen in front: the home menu, Movies or the player.
 */
package com.elsatec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.ui.AspectRatioFrameLayout;

import app.account.AccountManager;
import app.listeners.SeriesGridAdapter;
import app.player.loader.AdultCategoryRegistry;
import app.ui.ConfirmDialog;
import app.ui.ResolutionFragment;
import app.ui.PinDialogFragment;

import com.elsatec.player.activities.HomeActivity;
import com.elsatec.player.activities.MovieActivity;
import com.elsatec.player.activities.MovieCreditActivity;
import com.elsatec.player.activities.MovieInfoActivity;
import com.elsatec.player.activities.MoviePlayerActivity;
import com.elsatec.player.models.ResumeModel;
import com.elsatec.player.models.MovieModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Movies, from the home menu's Movies entry, against the provider stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoviesTest {

    /**
     * Shared with ContentLoadTest, so one provider server serves every content test class.
     */
    @ClassRule
    public static final ProviderStub provider = ContentLoadTest.provider;

    /** TMDB's stand-in, reached through the app's TMDB settings. */
    @ClassRule
    public static final ProviderStub tmdb = new ProviderStub("stubs/tmdb/TmdbServer.java", "PORT", "stubs/tmdb/data", "test-key");

    /**
     * Expects HomeActivity in front; idle(300) gives MovieActivity time to open before the cast.
     */
    static MovieActivity openMovies(AppRun run) {
        ((HomeActivity) run.current()).findViewById(R.id.home_movies).performClick();
        return (MovieActivity) run.idle(300);
    }

    /**
     * Reads titles in adapter order; each item is cast to MovieModel, so call this only on a movie
     * grid's adapter.
     */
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
        // Each category shows its count beside it: All 4, Action 2, Comedy 1. The title reads
        // All(4) while All is picked.
        assertTrue(run.texts().containsAll(List.of("All", "4", "Action", "2", "Comedy", "1", "All(4)")));

        // The title check confirms that row 3 is Action.
        LiveTvTest.clickRow(run, movies.categoryGrid, 3);
        assertEquals("Action(2)", movies.categoryTitle.getText().toString());
        assertEquals(List.of("Demo Escape", "Demo Chase"), names(movies.movieAdapter));

        // Sort A-Z, kept as vod_order.
        movies.sortSpinner.setSelection(3);
        run.idle(100);
        assertEquals(List.of("Demo Chase", "Demo Escape"), names(movies.movieAdapter));
        // 1 is only the fallback for an unsaved order; the stored value is the spinner position,
        // 3.
        assertEquals(3, movies.getSharedPreferences("PREF", 0).getInt("vod_order", 1));

        // Search filters within the current category and sort. Of Action's two movies only Demo
        // Escape matches, so matching ignores case (esc against Escape).
        movies.searchEditText.setText("esc");
        run.idle(100);
        assertEquals(List.of("Demo Escape"), names(movies.movieAdapter));

        // The adult category asks for the PIN.
        LiveTvTest.clickRow(run, movies.categoryGrid, 5);
        PinDialogFragment pin = (PinDialogFragment) movies.getSupportFragmentManager().findFragmentByTag("fragment_lock");
        pin.pinInput.setText("1234");
        pin.confirmButton.performClick();
        // A wrong PIN leaves the selection on Action, index 3.
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertEquals(3, movies.categoryIndex);
        pin.pinInput.setText("0000");
        pin.confirmButton.performClick();
        // Idling after the correct PIN lets the adult category load; index 5 holds its one movie.
        run.idle(300);
        assertEquals(5, movies.categoryIndex);
        assertEquals(List.of("Demo After Dark"), names(movies.movieAdapter));
    }

    /** Plays Demo Escape (Action's first card at the default sort) from the home menu, without TMDB's stand-in; its info and Movies stay under the player. */
    static MoviePlayerActivity playEscape(AppRun run) throws InterruptedException {
        MovieActivity movies = openMovies(run);
        LiveTvTest.clickRow(run, movies.categoryGrid, 3);
        LiveTvTest.clickRow(run, movies.movieGrid, 0);
        MovieInfoActivity info = (MovieInfoActivity) run.current();
        // The play button gets its listener only once the info has loaded, so a click made earlier
        // would do nothing.
        run.waitFor(() -> info.playButton.hasOnClickListeners());
        info.playButton.performClick();
        return (MoviePlayerActivity) run.idle(100);
    }

    /** Opens Demo Chase (Action's second card at the default sort) from the Movies screen. */
    static MovieInfoActivity openChase(AppRun run, MovieActivity movies) throws InterruptedException {
        // These are static, so every later TMDB call in the process goes to the tmdb rule's server
        // until they are changed. /3 is TMDB's API version path.
        AdultCategoryRegistry.tmdbUrl = tmdb.url() + "/3";
        AdultCategoryRegistry.tmdbApiKey = "test-key";
        LiveTvTest.clickRow(run, movies.categoryGrid, 3);
        LiveTvTest.clickRow(run, movies.movieGrid, 1);
        MovieInfoActivity info = (MovieInfoActivity) run.current();
        // cast is set once the TMDB answer arrives; waiting on it keeps the assertions from racing
        // the load.
        run.waitFor(() -> info.cast != null);
        return info;
    }

    @Test
    public void aMovieShowsItsInfoItsCastAndACastMembersFilms() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        MovieInfoActivity info = openChase(run, openMovies(run));
        // Title, overview, rating, genre and year must all be on screen at once after the load.
        assertTrue(run.texts().containsAll(List.of("Demo Chase", "A chase across the city.", "7.4", "Action", "2021")));
        assertEquals(List.of("Ann Actor", "Bob Actor"), info.cast.stream().map(c -> c.getName()).toList());

        // Row 0 is Ann Actor. Her credits screen fills asynchronously, hence the wait before
        // counting.
        LiveTvTest.clickRow(run, info.castList, 0);
        MovieCreditActivity credits = (MovieCreditActivity) run.current();
        run.waitFor(() -> credits.creditAdapter.getItemCount() > 0);
        assertEquals(2, credits.creditAdapter.getItemCount());
        // Her two credits include Demo Chase itself and Demo Harbour.
        assertTrue(run.texts().containsAll(List.of("Demo Chase", "Demo Harbour")));
    }

    /** BACK in the player, then yes in the exit question, without letting the looper run in between. */
    static void leave(AppRun run, MoviePlayerActivity player) {
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Running the transaction at once makes the exit dialog's fragment and view available
        // before any looper work, such as the stream's error, can tear the player down.
        player.getSupportFragmentManager().executePendingTransactions();
        ((ConfirmDialog) player.getSupportFragmentManager().findFragmentByTag("fragment_exit")).getView().findViewById(R.id.ui_btn_ok).performClick();
        // Idling lets the player close and the info screen come back to the front.
        run.idle(200);
    }

    @Test
    public void aMoviePlaysLeavingSavesWhereItStoodAndOpeningAgainResumesFromThere() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        MovieActivity movies = openMovies(run);
        // openChase also points TMDB at the tmdb rule, which the player test does not need but the
        // info screen reads.
        MovieInfoActivity info = openChase(run, movies);
        // The stand-in's stream fails at each try: a retry count set low as each player screen is created keeps it
        // retrying (it gives up at the fifth error in a row), so that its player is there while it is watched.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityPreCreated(Activity activity, Bundle state) {
                // onActivityPreCreated runs before the player's onCreate, so the low count is in
                // place before any error is counted. The callback stays registered for the rest of
                // the run, so the resumed player below starts low too.
                if (activity instanceof MoviePlayerActivity) ((MoviePlayerActivity) activity).retryCount = -100;
            }
            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
        info.playButton.performClick();
        MoviePlayerActivity player = (MoviePlayerActivity) run.idle(100);
        // Xtream movie path: /movie/user/password/id.ext, here 201.mp4 for Demo Chase.
        assertEquals(provider.url() + "/movie/" + ProviderStub.USER + "/" + ProviderStub.PASSWORD + "/201.mp4",
                player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // 61000 ms is 01:01, the position that leave should save.
        player.player.seekTo(61000);
        leave(run, player);
        // The same info screen instance is back in front.
        assertEquals(info, run.current());
        // get(0) works because Demo Chase is the only movie played in this test.
        assertEquals(61000, ((ResumeModel) new AccountManager(info).getMovieResumes().get(0)).getLast_position());

        // Play again: resume from 01:01.
        info.playButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        player = (MoviePlayerActivity) run.idle(100);
        assertEquals(61000, player.getIntent().getLongExtra("position", 0));
        // Away and back (the home key): the player is let go meanwhile, then goes on from 01:01; so does a retry after an error.
        MoviePlayerActivity resumed = player;
        // The null check runs while the screen is away; the position survives the player being
        // released and rebuilt.
        run.leaveAndComeBack(() -> assertNull(resumed.player));
        assertEquals(61000, resumed.player.getCurrentPosition());
        // The stream fails on every try, so a rise in retryCount proves a retry happened, and the
        // position check after it shows the retry also starts at 61000.
        int tries = resumed.retryCount;
        run.waitFor(() -> resumed.retryCount > tries);
        assertEquals(61000, resumed.player.getCurrentPosition());

        // No tracks known: the track buttons say so. The aspect choice resizes the picture.
        player.audioButton.performClick();
        assertEquals("No audio track", ShadowToast.getTextOfLatestToast());
        player.subtitleButton.performClick();
        assertEquals("No subtitle", ShadowToast.getTextOfLatestToast());
        player.aspectButton.performClick();
        run.idle(100);
        // Row 2 of the aspect list is the 16:9 choice, which sets a fixed-height resize mode.
        LiveTvTest.clickRow(run, ((ResolutionFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_aspect")).recyclerView, 2);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, player.playerView.getResizeMode());
        assertEquals("16:9", player.aspectLabel.getText().toString());
        // Leaving again saves once more and returns to the info screen.
        leave(run, player);

        // The recent category lists it.
        info.finish();
        // finish above pops the info screen, so this click reaches the Movies grid; row 0 there is
        // Resume.
        LiveTvTest.clickRow(run, movies.categoryGrid, 0);
        assertEquals(List.of("Demo Chase"), names(movies.movieAdapter));
    }

    @Test
    public void aMovieFavouritedFromItsCardOrItsInfoIsInTheFavouritesCategory() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        MovieActivity movies = openMovies(run);
        LiveTvTest.clickRow(run, movies.categoryGrid, 3);
        // A long press on Action's row 0, Demo Escape, marks it as a favourite straight from its
        // card, and its iv_favorite view turns visible.
        movies.movieGrid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        run.idle(200);
        assertEquals(View.VISIBLE, movies.movieGrid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_favorite).getVisibility());

        // openChase clicks Action again itself, so the grid's state from the long press does not
        // matter.
        MovieInfoActivity info = openChase(run, movies);
        info.favoriteButton.performClick();
        assertEquals("Movie added to favourites", ShadowToast.getTextOfLatestToast());
        run.idle(200);
        info.finish();
        // Row 2 is Favourites; it lists both movies, one marked from its card and one from its
        // info screen.
        LiveTvTest.clickRow(run, movies.categoryGrid, 2);
        assertEquals(List.of("Demo Escape", "Demo Chase"), names(movies.movieAdapter));
    }
}
