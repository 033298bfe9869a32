/*
 * Runs the phone screens by saving the app_type preference as "mobile" before the Xtream playlist
 * opens. The tests cover live TV, the grid hub, PIN-locked channels, the movie player and the
 * series player in that mode. Lists are tapped through tapRow, which scrolls first, and player
 * URLs are read at once with playing. Several steps call executePendingTransactions instead of
 * idling, so a dialog can be reached before a stream error, handled on the main looper, releases
 * the player. Helpers from LiveTvTest, LiveMarksTest, MoviesTest and SeriesTest supply names, URLs
 * and navigation.
 */
package com.elsatec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.test.platform.app.InstrumentationRegistry;

import app.account.AccountManager;
import app.livechannel.ChannelRepository;
import app.ui.ConfirmDialog;
import app.ui.NextEpisodeDialogFragment;
import app.ui.PinDialogFragment;

import com.elsatec.player.activities.CategoryActivity;
import com.elsatec.player.activities.HomeActivity;
import com.elsatec.player.activities.MovieActivity;
import com.elsatec.player.activities.MovieInfoActivity;
import com.elsatec.player.activities.SeasonActivity;
import com.elsatec.player.activities.SeriesActivity;
import com.elsatec.player.activities.mobile.LiveChannelMobileActivity;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.activities.mobile.LivePhoneScreen;
import com.elsatec.player.activities.mobile.MovieMobilePlayer;
import com.elsatec.player.activities.mobile.SeriesMobilePlayer;
import com.elsatec.player.models.ResumeModel;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The phone's screens: the device type setting says "mobile". */
@RunWith(RobolectricTestRunner.class)
public class PhoneScreensTest {

    @ClassRule
    public static final ProviderStub provider = ContentLoadTest.provider;

    /** A phone (the device type setting saved as "mobile") with the stand-in's Xtream playlist open on the home menu. */
    static AppRun openOnPhone() throws InterruptedException {
        // Saved before openPlaylist, so every screen it reaches already sees the phone type;
        // commit writes it synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putString("app_type", "mobile").commit();
        return ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
    }

    /** Scrolls the list to the row, as a finger would, and taps it. */
    static void tapRow(AppRun run, androidx.recyclerview.widget.RecyclerView list, int position) {
        // A RecyclerView has holders only for laid-out rows, and findViewHolderForAdapterPosition
        // returns null for the others. The scroll and idle make sure the row exists before it is
        // clicked.
        list.scrollToPosition(position);
        run.idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The URL in ExoPlayer's media item, read at once: the stand-in's streams are no video, so players soon fail and go. */
    static String playing(ExoPlayer player) {
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void liveTvListsPlaysMarksAndShowsTheEpg() throws Exception {
        AppRun run = openOnPhone();
        ((HomeActivity) run.current()).findViewById(R.id.home_live).performClick();
        LiveMobileActivity live = (LiveMobileActivity) run.idle(300);
        // The first five ids are fixed keys and the rest are the provider's category ids, so index
        // 6 is category 2, which lists the sports channels.
        assertEquals(List.of("add_group", "resume_id", "all_id", "fav_id", "lock_id", "1", "2", "3", "4"),
                live.categories.stream().map(c -> c.getId()).toList());
        // A channel is already current when the screen opens, before any tap.
        assertEquals("Demo News 24", live.currentChannel.getName());

        tapRow(run, live.categoryList, 6);
        assertEquals(List.of("Demo Sport 1", "Demo Sport 2"), LiveTvTest.names(live.channels));
        tapRow(run, live.channelList, 1);
        assertEquals(LiveTvTest.stream(104), playing(live.player));
        // The channel's EPG from the provider, in the list under the channels.
        run.waitFor(() -> run.texts().contains("Tennis"));
        // EPG rows pair the channel number with its name, as in 4 Demo Sport 2, followed by its
        // programmes.
        assertTrue(run.texts().containsAll(List.of("4 Demo Sport 2", "Tennis", "Cycling")));

        live.favoriteIcon.performClick();
        run.idle(300);
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        // Index 3 is fav_id and index 4 is lock_id, as the id list above shows.
        assertEquals(List.of("Demo Sport 2"), LiveMarksTest.names(live.categories.get(3)));

        live.lockIcon.performClick();
        run.idle(300);
        assertEquals("Channel locked", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Demo Sport 2"), LiveMarksTest.names(live.categories.get(4)));
        // Locking needed no PIN; unlocking the same channel opens the PIN dialog.
        live.lockIcon.performClick();
        run.idle(100);
        PinDialogFragment pin = (PinDialogFragment) live.getSupportFragmentManager().findFragmentByTag("fragment_channel_lock");
        pin.pinInput.setText("1234");
        pin.confirmButton.performClick();
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        pin.pinInput.setText("0000");
        pin.confirmButton.performClick();
        run.idle(300);
        assertEquals("Channel unlocked", ShadowToast.getTextOfLatestToast());
        // After unlocking, the lock category is empty again.
        assertEquals(List.of(), LiveMarksTest.names(live.categories.get(4)));
    }

    @Test
    public void theGridHubOpensTheLiveChannelScreenOfTheCategory() throws Exception {
        AppRun run = openOnPhone();
        // Set after the home menu is up but before Live TV opens, and it still leads to the hub,
        // so the flag is read when the entry is clicked.
        run.current().getSharedPreferences("PREF", 0).edit().putBoolean("is_grid", true).commit();
        ((HomeActivity) run.current()).findViewById(R.id.home_live).performClick();
        CategoryActivity hub = (CategoryActivity) run.idle(300);
        // Row 6 of the hub is the same sports category as in the list.
        tapRow(run, hub.categoryGrid, 6);
        LiveChannelMobileActivity screen = (LiveChannelMobileActivity) run.idle(300);
        assertEquals(List.of("Demo Sport 1", "Demo Sport 2"), LiveTvTest.names(screen.channels));
        // The first channel's number and name show before any tap.
        assertEquals("3 Demo Sport 1", screen.channelNameText.getText().toString());
        tapRow(run, screen.channelList, 1);
        assertEquals(LiveTvTest.stream(104), playing(screen.player));
        assertEquals("4 Demo Sport 2", screen.channelNameText.getText().toString());
    }

    @Test
    public void aLockedSavedChannelAsksForThePinBeforeItPlays() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        AppRun run = openOnPhone();
        HomeActivity home = (HomeActivity) run.current();
        home.findViewById(R.id.home_live).performClick();
        LiveMobileActivity live = (LiveMobileActivity) run.idle(300);
        // Locks the channel the screen opened on; on reopening, Live TV starts on that same saved
        // channel, which now needs the PIN.
        live.lockIcon.performClick();
        run.idle(300);
        // Back to the home menu so the Live TV entry can be tapped again.
        live.onBackPressed();
        home.findViewById(R.id.home_live).performClick();
        playsWithThePin(run, (LivePhoneScreen) run.idle(300));
        // The channel screen started on its own must guard the saved channel in the same way.
        playsWithThePin(run, (LivePhoneScreen) run.start(new Intent(home, LiveChannelMobileActivity.class)));
    }

    static void playsWithThePin(AppRun run, LivePhoneScreen screen) {
        // No player is built while the PIN is outstanding.
        assertNull(screen.player);
        PinDialogFragment pin = (PinDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment_channel_lock");
        pin.pinInput.setText("0000");
        pin.confirmButton.performClick();
        // Read before the main looper runs: the stream's error, handled there, would release the player.
        assertEquals(LiveTvTest.stream(101), playing(screen.player));
    }

    /** Demo Chase's info, from the movies' Action category. */
    static MovieInfoActivity openChase(AppRun run) throws InterruptedException {
        MovieActivity movies = MoviesTest.openMovies(run);
        tapRow(run, movies.categoryGrid, 3);
        // Idling after each tap lets the category's movies or the next screen arrive.
        run.idle(200);
        tapRow(run, movies.movieGrid, 1);
        MovieInfoActivity info = (MovieInfoActivity) run.idle(200);
        // Waits for movieInfo, which marks the info as loaded; this route does not touch the TMDB
        // settings.
        run.waitFor(() -> info.movieInfo != null);
        return info;
    }

    @Test
    public void theMoviePlayersAudioButtonSaysThereIsNoTrackAndItsFavouriteButtonKeepsTheMovie() throws Exception {
        AppRun run = openOnPhone();
        openChase(run).playButton.performClick();
        MovieMobilePlayer player = (MovieMobilePlayer) run.idle(100);
        player.findViewById(R.id.mobile_player_audio).performClick();
        assertEquals("No audio track", ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.mobile_player_favorite).performClick();
        run.idle(200);
        assertEquals("Movie added to favourites", ShadowToast.getTextOfLatestToast());
        // The favourite lands in the ChannelRepository singleton, read here directly rather than
        // through a screen.
        assertEquals(List.of("Demo Chase"), ChannelRepository.getInstance().getFavoriteMovieNames());
    }

    @Test
    public void theMoviePlayerResumesRetriesFromWhereTheMovieStoodAndCloses() throws Exception {
        AppRun run = openOnPhone();
        MovieInfoActivity info = openChase(run);
        info.playButton.performClick();
        MovieMobilePlayer player = (MovieMobilePlayer) run.idle(100);
        // Demo Chase is movie 201 on the Xtream movie path.
        String chase = provider.url() + "/movie/" + ProviderStub.USER + "/" + ProviderStub.PASSWORD + "/201.mp4";
        assertEquals(chase, playing(player.player));
        // 61000 ms is 01:01.
        player.player.seekTo(61000);
        // Away and back (the home key): the player is let go meanwhile, then goes on from 01:01.
        run.leaveAndComeBack(() -> assertNull(player.player));
        assertEquals(61000, player.player.getCurrentPosition());
        // Back asks; yes saves where the movie stands and closes.
        player.onBackPressed();
        // Makes the exit dialog's view exist now, before the looper handles the stream's error.
        player.getSupportFragmentManager().executePendingTransactions();
        ((ConfirmDialog) player.exitDialog).getView().findViewById(R.id.ui_btn_ok).performClick();
        run.idle(200);
        assertEquals(info, run.current());
        // Yes saved the seek position of 61000 as this movie's resume point.
        assertEquals(61000, ((ResumeModel) new AccountManager(info).getMovieResumes().get(0)).getLast_position());

        // Resumed from 01:01. The stand-in's file is no video: each retry goes on from there, then the error dialog closes.
        info.playButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MovieMobilePlayer resumed = (MovieMobilePlayer) run.idle(100);
        run.waitFor(() -> resumed.getSupportFragmentManager().findFragmentByTag("fragment_error") != null);
        // Without the low count MoviesTest sets, the player stops retrying and shows the error
        // dialog, with retryCount at 4 by then.
        assertEquals(4, resumed.retryCount);
        assertEquals(61000, resumed.position);
        ((NextEpisodeDialogFragment) resumed.getSupportFragmentManager().findFragmentByTag("fragment_error")).exitButton.performClick();
        run.idle(200);
        assertEquals(info, run.current());
    }

    @Test
    public void theSeriesPlayerPlaysAnEpisodeGoesToTheNextAndKeepsSeasonEpisodeAndPosition() throws Exception {
        AppRun run = openOnPhone();
        SeriesActivity series = SeriesTest.openSeries(run);
        // Series row 1; pressing season row 1 and episode row 0 plays episode 3121.
        SeasonActivity season = SeriesTest.openSeason(run, series, 1);
        SeriesTest.press(run, season.seasonGrid, 1);
        SeriesTest.press(run, season.episodeGrid, 0);
        SeriesMobilePlayer player = (SeriesMobilePlayer) run.current();
        assertEquals(SeriesTest.episodeUrl("3121", "mp4"), playing(player.player));

        // The stand-in's streams are no video: the episode ends in the error dialog, whose "Play Next" plays the next.
        run.waitFor(() -> player.getSupportFragmentManager().findFragmentByTag("fragment_error") != null);
        ((NextEpisodeDialogFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_error")).playNextButton.performClick();
        // Play Next moves from 3121 to 3122 inside the same player.
        assertEquals(SeriesTest.episodeUrl("3122", "mp4"), playing(player.player));

        // Leaving at 1:30 into it: back, then yes.
        player.player.seekTo(90_000);
        player.onBackPressed();
        player.getSupportFragmentManager().executePendingTransactions();
        ((ConfirmDialog) player.exitDialog).getView().findViewById(R.id.ui_btn_ok).performClick();
        // Drives the most recently started activity, the player, through pause, stop and destroy
        // so it is torn down before the season screen opens again.
        run.started.get(run.started.size() - 1).pause().stop().destroy();
        run.idle(200);

        // Opening the series again: its second season and episode, which offers to go on from there.
        season.backButton.performClick();
        season = SeriesTest.openSeason(run, series, 1);
        // Both are 1: the second season and its second episode, where playback was left.
        assertEquals(1, season.selectedSeasonPos);
        assertEquals(1, season.selectedEpisodePos);
        SeriesTest.press(run, season.episodeGrid, 1);
        SeriesMobilePlayer again = (SeriesMobilePlayer) run.current();
        // Makes the resume dialog's view exist before its yes button is clicked.
        again.getSupportFragmentManager().executePendingTransactions();
        ((ConfirmDialog) again.resumeDialog).getView().findViewById(R.id.ui_btn_ok).performClick();
        assertEquals(SeriesTest.episodeUrl("3122", "mp4"), playing(again.player));
        // The position check right after yes shows playback resumes at 1:30.
        assertEquals(90_000, again.player.getCurrentPosition());
        run.leaveAndComeBack(() -> assertNull(again.player));
        assertEquals(90_000, again.player.getCurrentPosition());
        // The stand-in's stream is no video: each retry goes on from 1:30, then the error dialog shows.
        run.waitFor(() -> again.getSupportFragmentManager().findFragmentByTag("fragment_error") != null);
        // Here too the retries ran until the count reached 4, and the saved resume position of
        // 90_000 was kept.
        assertEquals(4, again.retryCount);
        assertEquals(90_000, again.resumePosition);
    }

    @Test
    public void theEpisodesDialogPlaysThePickedEpisodeAndCloses() throws Exception {
        AppRun run = openOnPhone();
        // With no season picked, this plays the first episode of the season screen's opening
        // season.
        SeriesTest.press(run, SeriesTest.openSeason(run, SeriesTest.openSeries(run), 1).episodeGrid, 0);
        SeriesMobilePlayer player = (SeriesMobilePlayer) run.current();
        player.findViewById(R.id.mobile_player_episodes).performClick();
        player.getSupportFragmentManager().executePendingTransactions();
        // The dialog's root view is the episode list itself; row 2 gives episode 3113.
        tapRow(run, (androidx.recyclerview.widget.RecyclerView) player.episodesDialog.getView(), 2);
        assertEquals(SeriesTest.episodeUrl("3113", "mp4"), playing(player.player));
        player.getSupportFragmentManager().executePendingTransactions();
        // After the pick, the episodes dialog has dismissed itself.
        assertEquals(null, player.getSupportFragmentManager().findFragmentByTag("fragment_episodes"));
    }
}
