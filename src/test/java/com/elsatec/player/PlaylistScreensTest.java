package com.elsatec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.livechannel.ChannelRepository;
import app.player.loader.AdultCategoryRegistry;
import app.ui.AccountInfoFragment;
import app.ui.AddPlaylistFragment;
import app.ui.NoConnectionFragment;

import com.elsatec.player.activities.ChangePlaylistActivity;
import com.elsatec.player.activities.HomeActivity;
import com.elsatec.player.models.CategoryModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From the launcher to the home menu: the device's playlists, choosing, adding and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistScreensTest {

    /**
     * This is the same ProviderStub object as ContentLoadTest's. Each time its before() runs it
     * probes a new free port, so url() is only meaningful while this class's tests run.
     */
    @ClassRule
    public static final ProviderStub provider = ContentLoadTest.provider;

    /**
     * Launches stubs/panel/PanelServer.java with the single argument "PORT", which before()
     * replaces with the free port it found.
     */
    @ClassRule
    public static final ProviderStub panel = new ProviderStub("stubs/panel/PanelServer.java", "PORT");

    /**
     * These fields are set before each test rather than once, because panel.url() is known only
     * after the class rule has started the panel and chosen its port.
     */
    @Before
    public void pointAtThePanelStandIn() {
        AdultCategoryRegistry.mainEndpoint = panel.url();
        AdultCategoryRegistry.primaryUrl = panel.url();
    }

    static AppRun start() {
        return AppRun.seedAndLaunch(
                "{\"id\":\"7\",\"name\":\"Demo Xtream\",\"is_protected\":\"0\",\"url\":\"" + ContentLoadTest.xtream(ProviderStub.PASSWORD) + "\"}",
                "{\"id\":\"8\",\"name\":\"Demo M3U\",\"url\":\"" + ContentLoadTest.m3u() + "\"}");
    }

    static ChangePlaylistActivity playlists(AppRun run) {
        // Fails with ClassCastException if the current activity is not the playlist screen, for
        // example after home has opened.
        return (ChangePlaylistActivity) run.current();
    }

    /** Clicks a row of the playlist list, the last one being "Add playlist". */
    static void clickRow(AppRun run, int row) {
        RecyclerView list = playlists(run).findViewById(R.id.playlist_list);
        // getChildAt counts laid-out children, not adapter positions, so a row can be clicked only
        // while it is on screen; with three rows all of them are.
        list.getChildAt(row).performClick();
        // Lets the click's fragment transaction run before the caller looks the dialog up by its
        // tag.
        run.idle(100);
    }

    static DialogFragment dialog(AppRun run, String tag) {
        // Returns null when no fragment carries the tag; the waits at the add and delete tests
        // rely on that null.
        return (DialogFragment) playlists(run).getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void choosingEachPlaylistOpensHomeWithItsContent() throws Exception {
        // Each pass launches a fresh app, row 0 for the Xtream playlist and row 1 for the M3U one,
        // so the second choice starts from no earlier state.
        for (int row = 0; row < 2; row++) {
            AppRun run = start();
            assertTrue(run.texts().containsAll(java.util.List.of("Demo Xtream", "Demo M3U", "Add playlist")));
            clickRow(run, row);
            dialog(run, "fragment_connect").getDialog().findViewById(R.id.menu_open).performClick();
            run.waitFor(() -> run.current() instanceof HomeActivity);
            assertTrue(run.current() instanceof HomeActivity);
            // Only the M3U playlist, row 1, is stored as a direct URL.
            assertEquals(row == 1, new AccountManager(run.current()).isDirectUrl());
            // Either playlist loads the same six channels into the all_id category.
            assertEquals(6, ChannelRepository.getInstance().getChannels(new CategoryModel("all_id", ""), "", false, 0).size());
        }
    }

    @Test
    public void homeMenuOpensTheAccountAndAsksBeforeExit() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        HomeActivity home = (HomeActivity) run.current();
        home.findViewById(R.id.home_account).performClick();
        run.idle(100);
        AccountInfoFragment account = (AccountInfoFragment) home.getSupportFragmentManager().findFragmentByTag("fragment_account");
        // The device key set up for the tests appears in the account dialog's key field.
        assertEquals("123456", account.deviceKeyValueText.getText().toString());

        // Exit asks first; "No" keeps the menu.
        account.dismiss();
        // The account dialog is dismissed first so that it does not cover the exit button.
        home.findViewById(R.id.home_exit).performClick();
        run.idle(100);
        DialogFragment exit = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("fragment_exit");
        exit.getDialog().findViewById(R.id.ui_btn_cancel).performClick();
        run.idle(100);
        // Cancelling removes the exit dialog's fragment.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("fragment_exit"));
        // Cancelling also leaves the home activity running.
        assertTrue(!home.isFinishing());
    }

    @Test
    public void backOnThePlaylistsAtStartAsksAndYesLeavesTheApp() throws Exception {
        AppRun run = start();
        ChangePlaylistActivity screen = playlists(run);
        // A down event and an up event are both sent, as a real key press gives, in case the
        // screen acts on only one of them.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run.idle(100);
        // At start, back only opens the exit dialog and does not finish the screen.
        assertTrue(!screen.isFinishing());
        // Yes ends the app with System.exit, stopped here so the test goes on.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check is allowed, so installing this manager and the rest of
            // the test are not blocked.
            public void checkPermission(java.security.Permission p) {}
            // Throwing here turns System.exit into an exception instead of stopping the test JVM.
            public void checkExit(int status) { throw new SecurityException(); }
        });
        try {
            // If the screen calls finish() before System.exit, the exception stops the click only
            // after the activity is already finishing.
            dialog(run, "fragment_exit").getDialog().findViewById(R.id.ui_btn_ok).performClick();
        } catch (SecurityException exited) {
        } finally {
            // The manager is removed in finally so that later tests run without it, whether or not
            // the exit was reached.
            System.setSecurityManager(null);
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addingAPlaylistGoesThroughThePanel() throws Exception {
        AppRun run = start();
        clickRow(run, 2);
        AddPlaylistFragment add = (AddPlaylistFragment) dialog(run, "fragment_add");
        // With the URL field empty, the form shows the toast and sends nothing.
        add.submitButton.performClick();
        assertEquals("Put the M3U link", ShadowToast.getTextOfLatestToast());

        ((EditText) add.urlInput).setText("http://example.invalid/list.m3u");
        add.submitButton.performClick();
        run.waitFor(() -> dialog(run, "no_connection") != null);
        assertNotNull("the panel refuses: no-connection dialog", dialog(run, "no_connection"));
        NoConnectionFragment refused = (NoConnectionFragment) dialog(run, "no_connection");
        refused.retryButton.performClick();
        // The wait ends only when a different no_connection instance appears, which shows that
        // Retry replaced the dialog by sending the request again.
        run.waitFor(() -> dialog(run, "no_connection") != null && dialog(run, "no_connection") != refused);
        assertNotSame("Retry sends the request again", refused, dialog(run, "no_connection"));

        // Begun behind the refusal: the answer a successful panel gives.
        add.onResult(new JSONObject("{\"id\":\"9\",\"name\":\"New list\",\"url\":\"http://example.invalid/list.m3u\"}"), 1000);
        // After the success answer the account holds three playlists: the two seeded ones plus id
        // 9.
        assertEquals(3, new AccountManager(run.current()).getAppInfo().getResult().size());
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        success.findViewById(R.id.ui_btn_ok).performClick();
        run.idle(100);
        assertTrue(!success.isShowing());
        assertNull(dialog(run, "fragment_add"));
        // The list has four items: three playlists plus the "Add playlist" row.
        assertEquals(4, ((RecyclerView) playlists(run).findViewById(R.id.playlist_list)).getAdapter().getItemCount());
    }

    @Test
    public void editingAPlaylistShowsItsAccount() {
        AppRun run = start();
        clickRow(run, 0);
        // Row 0's connect dialog offers Edit, which opens the same add form filled in.
        dialog(run, "fragment_connect").getDialog().findViewById(R.id.menu_edit).performClick();
        run.idle(100);
        AddPlaylistFragment edit = (AddPlaylistFragment) dialog(run, "fragment_add");
        assertTrue(edit.isXtream);
        // The form shows the stored Xtream playlist as the provider's base URL, with the user and
        // password in fields of their own.
        assertEquals(provider.url(), edit.urlInput.getText().toString());
        assertEquals(ProviderStub.USER, edit.usernameInput.getText().toString());
        assertEquals(ProviderStub.PASSWORD, edit.passwordInput.getText().toString());
        assertEquals("7", edit.playlistId);
    }

    @Test
    public void deletingAPlaylistGoesThroughThePanel() throws Exception {
        AppRun run = start();
        // Row 1 is the M3U playlist, so the M3U playlist is the one that gets deleted.
        clickRow(run, 1);
        dialog(run, "fragment_connect").getDialog().findViewById(R.id.menu_delete).performClick();
        run.idle(100);
        dialog(run, "fragment_delete").getDialog().findViewById(R.id.ui_btn_ok).performClick();
        run.waitFor(() -> dialog(run, "no_connection") != null);
        assertNotNull("the panel refuses: no-connection dialog", dialog(run, "no_connection"));

        // The panel's success answer is fed straight to the screen, because the real request was
        // refused.
        playlists(run).onResult(new JSONObject("{\"status\":true}"), 2000);
        run.idle(100);
        assertEquals(1, new AccountManager(run.current()).getAppInfo().getResult().size());
        // The playlist left is the Xtream one, which confirms that row 1, the M3U playlist, is
        // gone.
        assertEquals("Demo Xtream", new AccountManager(run.current()).getAppInfo().getResult().get(0).getName());
    }
}
