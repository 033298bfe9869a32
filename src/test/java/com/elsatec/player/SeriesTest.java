package com.elsatec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import androidx.media3.ui.AspectRatioFrameLayout;

import app.account.AccountManager;
import app.ui.NextEpisodeDialogFragment;
import app.ui.ResolutionFragment;

import com.elsatec.player.activities.HomeActivity;
import com.elsatec.player.activities.SeasonActivity;
import com.elsatec.player.activities.SeriesActivity;
import com.elsatec.player.activities.SeriesPlayerActivity;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.ResumeModel;
import com.elsatec.player.models.Season;
import com.elsatec.player.models.SeriesModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Series, from the home menu's Series entry, against the provider stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {

    @ClassRule
    public static final ProviderStub provider = ContentLoadTest.provider;

    /**
     * Each element is cast to SeriesModel, so passing a list of anything else throws
     * ClassCastException.
     */
    static List<String> names(Iterable<?> series) {
        List<String> out = new ArrayList<>();
        for (Object s : series) {
            out.add(((SeriesModel) s).getName());
        }
        return out;
    }

    /**
     * The caller must be on the home menu, because the current activity is cast to HomeActivity.
     */
    static SeriesActivity openSeries(AppRun run) {
        ((HomeActivity) run.current()).findViewById(R.id.home_series).performClick();
        return (SeriesActivity) run.idle(300);
    }

    /** Clicks a series of the grid and waits for its seasons from get_series_info. */
    static SeasonActivity openSeason(AppRun run, SeriesActivity series, int position) throws InterruptedException {
        // Clicking a series starts the season screen, which loads its seasons and episodes from
        // the provider.
        LiveTvTest.clickRow(run, series.seriesGrid, position);
        return (SeasonActivity) run.waitFor(() -> {
            SeasonActivity season = (SeasonActivity) run.current();
            // The wait ends once the grid has laid out one view per episode, so the episodes must
            // both have arrived and fit on screen.
            return season.episodeGrid.getChildCount() > 0 && season.episodeGrid.getChildCount() == season.episodes.size();
        });
    }

    /** Moves the focus to a row, as the remote's arrows do, and presses OK on it. */
    static void press(AppRun run, androidx.recyclerview.widget.RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be visible on screen.
        View row = grid.findViewHolderForAdapterPosition(position).itemView;
        // Focus is moved before the click so that code reacting to focus runs as it would under
        // the remote's arrows.
        row.requestFocus();
        row.performClick();
        run.idle(200);
    }

    static String episodeUrl(String id, String extension) {
        // For example, episodeUrl("3121", "mp4") gives provider.url() +
        // "/series/demo/demo123/3121.mp4".
        return provider.url() + "/series/" + ProviderStub.USER + "/" + ProviderStub.PASSWORD + "/" + id + "." + extension;
    }

    static String playing(SeriesPlayerActivity player) {
        // Reads the URI of the media item the player was given, whether or not the stream actually
        // plays.
        return player.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void categoriesTheGridTheSortAndTheSearchBoxChooseTheSeries() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        SeriesActivity series = openSeries(run);
        // Three fixed entries (resume, all and favourites) come first, followed by the provider's
        // category ids 20, 21 and 22.
        assertEquals(List.of("resume_id", "all_id", "fav_id", "20", "21", "22"),
                ((List<?>) series.categories).stream().map(c -> ((CategoryModel) c).getId()).toList());
        // The default order: the last added first.
        assertEquals(List.of("Demo Starship", "Demo Hospital", "Demo Archive"), names(series.seriesList));

        // Grid row 3 is the fourth category, id 20, which holds two series.
        LiveTvTest.clickRow(run, series.categoryGrid, 3);
        assertEquals("Drama(2)", series.categoryCountText.getText().toString());
        assertEquals(List.of("Demo Hospital", "Demo Archive"), names(series.seriesList));

        series.sortSpinner.setSelection(3);
        run.idle(200);
        assertEquals(List.of("Demo Archive", "Demo Hospital"), names(series.seriesList));
        // The chosen sort index is saved as series_order in the PREF preferences.
        assertEquals(3, series.getSharedPreferences("PREF", 0).getInt("series_order", 0));

        // The grid shows what the search box finds.
        series.searchInput.setText("hosp");
        run.idle(200);
        // The search filters the adapter's items, while seriesList keeps the category's full list.
        assertEquals(List.of("Demo Hospital"), names(series.seriesAdapter.items));
    }

    @Test
    public void aSeriesShowsItsSeasonsAndEpisodesWithTheResumeMarks() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        // What an earlier viewing of the second episode left.
        ResumeModel resume = new ResumeModel();
        // The resume key joins the series name, the season name and the episode title with no
        // separator between them.
        resume.setName("Demo Hospital" + "Season 1" + "Demo Hospital S01E02 - Night Shift");
        resume.setPro(40);
        new AccountManager(run.current()).setSeriesResumes(List.of(resume));

        // Position 1 of the default order is Demo Hospital.
        SeasonActivity season = openSeason(run, openSeries(run), 1);
        assertEquals(List.of("Season 1", "Season 2"), season.seasons.stream().map(s -> ((Season) s).getName()).toList());
        assertTrue(run.texts().containsAll(List.of("Demo Hospital S01E01 - First Day", "Demo Hospital S01E02 - Night Shift", "Demo Hospital S01E03 - Emergency")));
        ProgressBar mark = season.episodeGrid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.progress);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(40, mark.getProgress());
        // Episode 1 has no resume entry, so its progress bar is hidden.
        assertEquals(View.GONE, season.episodeGrid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progress).getVisibility());

        press(run, season.seasonGrid, 1);
        // The second season lists two episodes.
        assertEquals(2, season.episodeAdapter.getItemCount());
        assertTrue(run.texts().contains("Demo Hospital S02E02 - Goodbye"));
    }

    @Test
    public void anEpisodePlaysTheNextFollowsAndLeavingKeepsSeasonEpisodeAndPosition() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        SeriesActivity series = openSeries(run);
        SeasonActivity season = openSeason(run, series, 1);
        press(run, season.seasonGrid, 1);
        // The first episode of season 2 has stream id 3121.
        press(run, season.episodeGrid, 0);
        SeriesPlayerActivity player = (SeriesPlayerActivity) run.current();
        assertEquals(episodeUrl("3121", "mp4"), playing(player));

        // The stand-in's streams are no video: the episode ends in the error dialog, whose "Play Next" plays the next.
        run.waitFor(() -> player.getSupportFragmentManager().findFragmentByTag("fragment_error") != null);
        ((NextEpisodeDialogFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_error")).playNextButton.performClick();
        // "Play Next" switches the same player activity to stream 3122.
        assertEquals(episodeUrl("3122", "mp4"), playing(player));

        // Leaving at 1:30 into it.
        player.player.seekTo(90_000);
        // Back is sent as a down event followed by an up event.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The rest of the player's lifecycle is driven by hand on the last started activity's
        // controller, so its pause, stop and destroy code runs before the season screen is
        // reopened.
        run.started.get(run.started.size() - 1).pause().stop().destroy();
        run.idle(200);

        // Opening the series again: its second season and episode, which goes on from there.
        season.backButton.performClick();
        // Reopening the series lands on the season and episode that were last watched.
        season = openSeason(run, series, 1);
        // Index 1 means the second season, and the next check gives the second episode.
        assertEquals(1, season.selectedSeasonPos);
        assertEquals(1, season.selectedEpisodePos);
        assertEquals(2, season.episodeAdapter.getItemCount());
        press(run, season.episodeGrid, 1);
        SeriesPlayerActivity again = (SeriesPlayerActivity) run.current();
        // The stand-in's stream fails at each try: a low retry count keeps the player retrying (it gives up at
        // the fifth error in a row) while it is watched, as in MoviesTest.
        again.retryCount = -100;
        // The episode chosen is 3122, the one that was left.
        assertEquals(episodeUrl("3122", "mp4"), playing(again));
        // 90_000 ms is the 1:30 the earlier player was sought to before leaving.
        assertEquals(90_000, again.resumePosition);
        // Away and back (the home key): the player is let go meanwhile, then goes on from 1:30; so does a retry after an error.
        run.leaveAndComeBack(() -> assertNull(again.player));
        // The recreated player seeks back to 1:30.
        assertEquals(90_000, again.player.getCurrentPosition());
        // The current count is taken so the wait below ends only when a new error has made the
        // player retry.
        int tries = again.retryCount;
        run.waitFor(() -> again.retryCount > tries);
        // The retry keeps the saved position too.
        assertEquals(90_000, again.player.getCurrentPosition());
    }

    /** Plays the first episode of Demo Hospital's first season. */
    static SeriesPlayerActivity playFirstEpisode(AppRun run) throws InterruptedException {
        // Position 1 is Demo Hospital; the first season is shown by default, so row 0 of the
        // episodes is its first episode.
        press(run, openSeason(run, openSeries(run), 1).episodeGrid, 0);
        return (SeriesPlayerActivity) run.current();
    }

    @Test
    public void theEpisodeStripPlaysTheChosenEpisode() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        SeriesPlayerActivity player = playFirstEpisode(run);
        player.findViewById(R.id.series_episodes).performClick();
        run.idle(100);
        // Position 2 is the third episode of season 1, stream 3113.
        press(run, (androidx.recyclerview.widget.RecyclerView) player.episodePanel, 2);
        assertEquals(episodeUrl("3113", "mp4"), playing(player));
        // Choosing an episode hides the strip again.
        assertEquals(View.GONE, player.episodePanel.getVisibility());
    }

    @Test
    public void theEpisodePlayersAudioButtonSaysThereIsNoTrack() throws Exception {
        playFirstEpisode(ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD))).audioButton.performClick();
        assertEquals("No audio track", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theEpisodePlayersAspectChoiceResizesThePicture() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        SeriesPlayerActivity player = playFirstEpisode(run);
        player.findViewById(R.id.series_aspect).performClick();
        run.idle(100);
        // Option 2 of the aspect dialog sets fixed-height resizing and shows the label 16:9.
        LiveTvTest.clickRow(run, ((ResolutionFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_aspect")).recyclerView, 2);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, player.playerView.getResizeMode());
        assertEquals("16:9", player.infoText.getText().toString());
    }

    @Test
    public void aSeriesWithNoEpisodesSaysSo() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        SeriesActivity series = openSeries(run);
        // Position 2 is Demo Archive, which has no episodes.
        LiveTvTest.clickRow(run, series.seriesGrid, 2);
        run.waitFor(() -> ShadowToast.shownToastCount() > 0);
        // The season screen still opens, and the toast is shown from it.
        assertTrue(run.current() instanceof SeasonActivity);
        assertEquals("No episodes", ShadowToast.getTextOfLatestToast());
    }
}
