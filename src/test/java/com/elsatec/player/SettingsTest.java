package com.elsatec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import app.account.AccountManager;
import app.livechannel.ChannelRepository;
import app.player.loader.CategoryItem;
import app.ui.AccountInfoFragment;
import app.ui.PinDialogFragment;
import app.ui.SelectionDialog;
import app.ui.SubtitleColorFragment;
import app.ui.SubtitleSettingsFragment;

import com.elsatec.player.activities.CategoryActivity;
import com.elsatec.player.activities.ChangePlaylistActivity;
import com.elsatec.player.activities.HomeActivity;
import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.activities.MoviePlayerActivity;
import com.elsatec.player.activities.SettingActivity;
import com.elsatec.player.activities.SeriesPlayerActivity;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The settings screen's choices, from the home menu's Settings entry, and where the app reads them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The class reuses ContentLoadTest's provider rule.
     */
    @ClassRule
    public static final ProviderStub provider = ContentLoadTest.provider;

    /** The maker's panel, which also serves the update's APK: it refuses. */
    @ClassRule
    public static final ProviderStub panel = PlaylistScreensTest.panel;

    /** Opens Settings from the home menu, scrolls to the row of the branch as the remote would and clicks it. */
    static SettingActivity open(AppRun run, int branch) {
        // Idling first lets any pending return to the home menu finish before it is cast.
        run.idle(100);
        ((HomeActivity) run.current()).findViewById(R.id.home_settings).performClick();
        SettingActivity settings = (SettingActivity) run.idle(300);
        int row = 0;
        // Walks the items until one's id equals branch; if no item has that id, get() throws
        // IndexOutOfBoundsException. For example, branch 3 is the language row the first test
        // opens.
        while (((CategoryItem) settings.settingItems.get(row)).id != branch) {
            row++;
        }
        // Scrolling first lays out the row, so clickRow can find it among the visible children.
        settings.settingList.scrollToPosition(row);
        run.idle(100);
        LiveTvTest.clickRow(run, settings.settingList, row);
        return settings;
    }

    /** Picks an option in the list dialog of a settings row, confirms it and goes back to the home menu. */
    static void choose(AppRun run, int branch, int option) {
        SettingActivity settings = open(run, branch);
        run.idle(100);
        // Takes the first fragment, so the row's list dialog must be the only fragment on the
        // screen.
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().getFragments().get(0);
        LiveTvTest.clickRow(run, dialog.requireView().findViewById(R.id.list_options), option);
        dialog.requireView().findViewById(R.id.txt_confirm).performClick();
        // Finishing the settings screen returns to the home menu for the next step.
        settings.finish();
        run.idle(100);
    }

    @Test
    public void aChosenLanguageChangesTheWordsOfTheScreens() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        // What the panel saves with the activation: its languages and their words.
        run.current().getSharedPreferences("PREF", 0).edit()
                .putString("languages", "[{\"code\":\"en\",\"name\":\"English\"},{\"code\":\"fr\",\"name\":\"Français\"}]")
                .putString("words_fr", "{\"add_playlist\":\"Ajouter une liste\",\"live_tv\":\"TV en direct\"}").commit();
        // Branch 3 opens the language dialog.
        SettingActivity settings = open(run, 3);
        run.idle(100);
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("fragment_language");
        androidx.recyclerview.widget.RecyclerView list = dialog.requireView().findViewById(R.id.list_options);
        // Option 1 is French, second in the saved languages list.
        assertEquals("Français", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        LiveTvTest.clickRow(run, list, 1);
        dialog.requireView().findViewById(R.id.txt_confirm).performClick();
        run.idle(100);
        // The first setting's name now comes from words_fr's add_playlist.
        assertEquals("Ajouter une liste", ((CategoryItem) settings.settingItems.get(0)).name);

        // Back: the home menu gets the screen's answer, as Android hands it on.
        settings.getOnBackPressedDispatcher().onBackPressed();
        // The home menu reads the changed language when it comes back and relabels its Live TV
        // entry.
        HomeActivity home = (HomeActivity) run.idle(300);
        assertEquals("TV en direct", ((TextView) home.findViewById(R.id.home_live)).getText().toString());
    }

    @Test
    public void timeFormatExternalPlayerStreamFormatAndLayoutAreSavedAndRead() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        choose(run, 15, 1);  // 24-hour clock
        choose(run, 13, 1);  // VLC
        // Zapping back to the playing channel, locked, asks the PIN, then loads its EPG (an external player
        // chosen or not), whose times follow the clock setting.
        LiveActivity live = LiveMarksTest.openLive(run);
        // Locking makes zapping to this channel ask for the PIN.
        live.lockIconButton.performClick();
        run.idle(300);
        LiveTvTest.clickRow(run, live.channelGrid, 0);  // full screen
        // Channel up then channel down comes back to the channel that was playing, which is
        // locked.
        for (int key : new int[]{KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_CHANNEL_DOWN}) {
            live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            run.idle(300);
        }
        PinDialogFragment pin = (PinDialogFragment) live.getSupportFragmentManager().findFragmentByTag("fragment_channel_lock");
        // The test's PIN is 0000.
        pin.pinInput.setText("0000");
        pin.confirmButton.performClick();
        List<String> epg = List.of("Morning Headlines", "World Report", "Business Hour");
        // The EPG loads only after the PIN, and its title is one of the three shown.
        run.waitFor(() -> epg.contains(live.catchUpTitleText.getText().toString()));
        assertTrue(live.catchUpTitleText.getText().toString(), epg.contains(live.catchUpTitleText.getText().toString()));
        // The time has two digits on each side of the colon, as the 24-hour choice gives.
        assertTrue(live.catchUpTimeText.getText().toString(), live.catchUpTimeText.getText().toString().matches("\\d\\d:\\d\\d"));
        live.finish();
        SettingActivity settings = open(run, 13);
        run.idle(100);
        // The external player choice made earlier is saved and read back as index 1.
        assertEquals(1, ((SelectionDialog) settings.getSupportFragmentManager().findFragmentByTag("fragment_external_player")).selectedIndex);
        settings.finish();

        choose(run, 12, 1);  // HLS: the live screens build .m3u8 URLs
        // The HLS choice is saved as the stream format m3u8.
        assertEquals("m3u8", new AccountManager(run.current()).getStreamFormat());
        // A channel plays as an HLS source, whose playlist the player fetches from the provider.
        LiveActivity hlsLive = LiveMarksTest.openLive(run);
        // Row 1 is the channel with stream 102, which now uses .m3u8 in place of .ts.
        LiveTvTest.clickRow(run, hlsLive.channelGrid, 1);
        String hls = LiveTvTest.stream(102).replace(".ts", ".m3u8");
        assertEquals(hls, LiveTvTest.playing(run, hlsLive, hls));
        assertEquals(MimeTypes.APPLICATION_M3U8, hlsLive.player.getCurrentMediaItem().localConfiguration.mimeType);
        // The player fetches the provider's playlist and exposes it as an HLS manifest.
        run.waitFor(() -> hlsLive.player.getCurrentManifest() instanceof HlsManifest);
        assertTrue(hlsLive.player.getCurrentManifest() instanceof HlsManifest);
        hlsLive.finish();
        choose(run, 4, 1);  // grid
        ((HomeActivity) run.current()).findViewById(R.id.home_live).performClick();
        // With the grid layout, Live TV opens the category screen.
        assertTrue(run.idle(300) instanceof CategoryActivity);
    }

    @Test
    public void subtitleSizeAndColoursGoToThePlayersSubtitleView() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        // Branch 16 is the subtitle settings dialog.
        SettingActivity settings = open(run, 16);
        run.idle(100);
        SubtitleSettingsFragment subtitles = (SubtitleSettingsFragment) settings.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_setting");
        // One press increases the subtitle size by one step.
        subtitles.increaseButton.performClick();
        // The first pass sets the text colour and the second sets the background, each to colour
        // index 2.
        for (boolean text : new boolean[]{true, false}) {
            (text ? subtitles.colorRow : subtitles.backgroundRow).performClick();
            run.idle(100);
            SubtitleColorFragment colours = (SubtitleColorFragment) settings.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_color");
            LiveTvTest.clickRow(run, colours.colorGrid, 2);
            colours.dismiss();
            run.idle(100);
        }
        settings.finish();
        LiveActivity live = LiveMarksTest.openLive(run);
        // The movie and episode players too: Demo Escape's player, then an episode's.
        live.finish();
        // The player's subtitle view is kept so it can be checked after the episode player.
        MoviePlayerActivity movie = MoviesTest.playEscape(run);
        // Back to the home menu: the player, the movie's info and Movies close.
        for (int i = 0; i < 3; i++) run.current().finish();
        // The episode player is opened from the home menu, which the loop above returned to.
        SeriesPlayerActivity episode = SeriesTest.playFirstEpisode(run);
        String[] colours = settings.getResources().getStringArray(R.array.subtitle_text_color_names);
        String[] backgrounds = settings.getResources().getStringArray(R.array.subtitle_text_color_values);
        // The expected size is 21 points converted to pixels on this display.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 21, live.getResources().getDisplayMetrics());
        for (PlayerView player : List.of(live.playerView, movie.playerView, episode.playerView)) {
            SubtitleView view = player.getSubtitleView();
            // The style and the text size are read by reflection from the subtitle view's own
            // fields.
            CaptionStyleCompat style = ReflectionHelpers.getField(view, "style");
            assertEquals(Color.parseColor(colours[2]), style.foregroundColor);
            assertEquals(Color.parseColor(backgrounds[2]), style.backgroundColor);
            // 0.01 allows for float rounding in the conversion.
            assertEquals(size, (float) ReflectionHelpers.getField(view, "defaultTextSize"), 0.01f);
        }
    }

    @Test
    public void accountInfoShowsTheProviderAccountAndTheDevice() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        ((HomeActivity) run.current()).findViewById(R.id.home_account).performClick();
        run.idle(100);
        AccountInfoFragment info = (AccountInfoFragment) ((HomeActivity) run.current()).getSupportFragmentManager().findFragmentByTag("fragment_account");
        // The provider's user, status, connections and expiry; the device's key and activation.
        assertEquals(List.of("demo", "Active", "0", "2", "2030-12-31", "123456", "Activate"),
                List.of(info.loginUsernameText, info.statusLabelText, info.activeConnsText, info.maxConnsText,
                        info.expDateText, info.deviceKeyValueText, info.trialStatusText).stream().map(t -> t.getText().toString()).toList());
    }

    @Test
    public void anUpdateIsDownloadedFromTheAppInfosLinkAndItsFailureIsSaid() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        // The panel's app info offers a newer version.
        android.content.SharedPreferences prefs = run.current().getSharedPreferences("PREF", 0);
        // Inserts version_code 99 and the panel's apk_link just before the expiredDate key; if the
        // stored app_info has no such key, replace() changes nothing.
        prefs.edit().putString("app_info", prefs.getString("app_info", "").replace("{\"expiredDate\"",
                "{\"version_code\":99,\"apk_link\":\"" + panel.url() + "/app.apk\",\"expiredDate\"")).commit();
        // Branch 19 is the update dialog.
        SettingActivity settings = open(run, 19);
        run.idle(100);
        DialogFragment update = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("fragment_update");
        update.requireView().findViewById(R.id.btn_update).performClick();
        run.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Check the internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingRecentMoviesOrSeriesEmptiesTheirResumesAndRecentCategory() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        ChannelRepository repository = ChannelRepository.getInstance();
        AccountManager settings = new AccountManager(run.current());
        // Records a resume for the movie Demo Chase, and the callback saves the repository's
        // recent list into the account.
        repository.updateRecord("Demo Chase", "", true, 5000, 10, () -> settings.setMovieResumes(repository.getRecentMovieResumes()));
        // Records a resume for the series Demo Hospital, and its callback saves the list the same
        // way.
        repository.updateRange("Demo Hospital", true, 1, 2, () -> settings.setSeriesResumes(repository.getRecentSeriesResumes()));
        run.idle(200);
        // Branches 9 and 10 are the two clear-recent rows, one for movies and one for series.
        for (int branch : new int[] {9, 10}) {
            SettingActivity screen = open(run, branch);
            // OK confirms the clear dialog.
            screen.getSupportFragmentManager().findFragmentByTag("fragment_clear_recent").getView().findViewById(R.id.ui_btn_ok).performClick();
            run.idle(200);
            screen.finish();
        }
        assertEquals(List.of(), repository.getRecentMovieResumes());
        assertEquals(List.of(), repository.getRecentSeriesResumes());
        // Clearing empties both the repository's lists and the resumes saved in the account.
        assertEquals(List.of(), settings.getMovieResumes());
        assertEquals(List.of(), settings.getSeriesResumes());
    }

    @Test
    public void settingsOpenTheCategoriesOfASectionAndThePlaylists() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        // Branch 6 opens the movies' category screen.
        open(run, 6);
        CategoryActivity hub = (CategoryActivity) run.idle(300);
        // The three fixed entries come first, followed by the provider's movie categories.
        assertEquals(List.of("Resume", "All", "Favourites", "Action", "Comedy", "Adult Movies"), GridLayoutTest.names(hub.categories));
        hub.finish();
        run.idle(100);
        // Finishing the settings screen returns to home, so the next open() starts from there.
        run.current().finish();
        // Branch 2 opens the playlist screen.
        open(run, 2);
        ChangePlaylistActivity playlists = (ChangePlaylistActivity) run.idle(300);
        // Opened from the home menu, back goes back to it without asking.
        playlists.onBackPressed();
        // Opened this way, back returns to home without the exit dialog that the playlist screen
        // shows at start.
        assertTrue(run.idle(300) instanceof HomeActivity);
    }
}
