/*
 * Exercises Live TV's per-channel marks and the parental PIN. Favourites sit at category index 3,
 * recent channels at 1 and locked channels at 4, and the PIN is changed from SettingActivity. Each
 * test opens the playlist afresh with the xtream login and marks channels through buttons, keys,
 * long presses or dialogs. It then reads a category's stored contents straight from the
 * ChannelRepository singleton, so the checks do not depend on which category the grid is showing.
 * The default PIN "0000" unlocks everything.
 */
package com.elsatec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.livechannel.ChannelRepository;
import app.account.AccountManager;
import app.ui.ParentPasswordFragment;
import app.ui.PinDialogFragment;

import com.elsatec.player.activities.HomeActivity;
import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.activities.SettingActivity;
import com.elsatec.player.models.CategoryModel;

import java.util.List;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Live TV's favourites, recent channels, locks and the parental PIN. */
@RunWith(RobolectricTestRunner.class)
public class LiveMarksTest {

    /**
     * Shared with ContentLoadTest so that all test classes use one provider.
     */
    @ClassRule
    public static final ProviderStub provider = ContentLoadTest.provider;

    /**
     * The idle lets LiveActivity start; run.idle returns it as the current activity.
     */
    static LiveActivity openLive(AppRun run) {
        ((HomeActivity) run.current()).findViewById(R.id.home_live).performClick();
        return (LiveActivity) run.idle(300);
    }

    static List<String> names(CategoryModel category) {
        // Reads the repository rather than live.channels, so the result reflects what is stored
        // even when another category is on screen.
        return LiveTvTest.names(ChannelRepository.getInstance().getChannels(category, "", false, 0));
    }

    @Test
    public void favouritesAreAddedAndRemovedFromTheButtonTheKeyAndALongPress() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        LiveActivity live = openLive(run);
        // Index 3 is fav_id among the fixed categories.
        CategoryModel favourites = live.categories.get(3);
        // The button marks the channel playing on open, Demo News 24.
        live.addFavoriteButton.performClick();
        run.idle(300);
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Demo News 24"), names(favourites));

        // A long press on a row toggles it: off again.
        live.channelGrid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        run.idle(300);
        assertEquals(List.of(), names(favourites));

        // The yellow key marks the focused row.
        live.channelGridPosition = 1;
        live.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_PROG_YELLOW));
        run.idle(300);
        assertEquals(List.of("Demo World"), names(favourites));
        // Showing favourites makes live.channels hold only that category.
        LiveTvTest.clickRow(run, live.categoryGrid, 3);
        assertEquals(List.of("Demo World"), LiveTvTest.names(live.channels));

        // Favourites emptied by a long press: the yellow key finds no row to mark.
        live.channelGrid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        run.idle(300);
        assertEquals(List.of(), LiveTvTest.names(live.channels));
        live.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_PROG_YELLOW));
        run.idle(300);
        assertEquals(List.of(), names(favourites));
    }

    @Test
    public void playedChannelsFillTheRecentCategory() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        LiveActivity live = openLive(run);
        // Playing row 2 (Demo Sport 1) puts it first in the recent list, ahead of the channel
        // played on open.
        LiveTvTest.clickRow(run, live.channelGrid, 2);
        run.idle(300);
        assertEquals(List.of("Demo Sport 1", "Demo News 24"), names(live.categories.get(1)));

        // Settings' "remove recent channels" empties it.
        live.finish();
        SettingActivity settings = SettingsTest.open(run, 8);
        assertEquals("Recent channels removed", ShadowToast.getTextOfLatestToast());
        // names reads the repository afresh, so the old category object still sees the emptied
        // list.
        assertEquals(List.of(), names(live.categories.get(1)));
    }

    @Test
    public void theParentalPinIsChangedOnlyWithTheOldPinAndAMatchingNewOne() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        // This settings entry opens the parental PIN dialog tagged "fragment_parent".
        SettingActivity settings = SettingsTest.open(run, 1);
        ParentPasswordFragment pin = (ParentPasswordFragment) settings.getSupportFragmentManager().findFragmentByTag("fragment_parent");
        pin.passwordField.setText("1111");
        pin.netPasswordField.setText("1234");
        pin.confirmField.setText("1234");
        pin.okButton.performClick();
        // 1111 is not the stored PIN 0000, so the error is set on the old-PIN field and nothing is
        // sent.
        assertEquals("Password is incorrect!", pin.passwordField.getError().toString());
        pin.passwordField.setText("0000");
        pin.confirmField.setText("4321");
        pin.okButton.performClick();
        // The old PIN is right, but 4321 differs from the new 1234, so the confirm field carries
        // the error.
        assertEquals("Confirm password is not matched!", pin.confirmField.getError().toString());
        pin.confirmField.setText("1234");
        pin.okButton.performClick();
        run.idle(300);
        // The panel keeps the device's PIN; its stand-in refuses, and the PIN stays.
        AccountManager account = new AccountManager(settings);
        assertEquals("0000", account.getPin());
        // A panel that accepts: the new PIN is kept and said.
        pin.onResult(new JSONObject("{\"status\":true}"), 0);
        run.idle(100);
        assertEquals("PIN changed", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", new AccountManager(settings).getPin());
        // On success the dialog is dismissed.
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("fragment_parent"));
    }

    @Test
    public void aLockedChannelOrAnAdultCategoryOpensOnlyWithTheRightPin() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        LiveActivity live = openLive(run);
        // Locks the channel playing on open, Demo News 24, which then fills category 4.
        live.lockIconButton.performClick();
        run.idle(300);
        assertEquals("Channel locked", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Demo News 24"), names(live.categories.get(4)));
        // Unlocking asks for the PIN.
        live.lockIconButton.performClick();
        run.idle(100);
        PinDialogFragment unlock = (PinDialogFragment) live.getSupportFragmentManager().findFragmentByTag("fragment_channel_lock");
        unlock.pinInput.setText("0000");
        unlock.confirmButton.performClick();
        run.idle(300);
        assertEquals("Channel unlocked", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), names(live.categories.get(4)));
        // Locks the channel again; no PIN dialog is handled for locking.
        live.lockIconButton.performClick();
        run.idle(300);

        // Both the locked category (4) and category 8 ask for the PIN before they open.
        for (int category : new int[]{4, 8}) {
            LiveTvTest.clickRow(run, live.categoryGrid, category);
            PinDialogFragment pin = (PinDialogFragment) live.getSupportFragmentManager().findFragmentByTag("fragment_lock");
            pin.confirmButton.performClick();
            // An empty field gets its own toast before any PIN check.
            assertEquals("an empty PIN is refused", "Put the PIN", ShadowToast.getTextOfLatestToast());
            pin.pinInput.setText("1234");
            pin.confirmButton.performClick();
            assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
            // A wrong PIN keeps the previous category selected.
            assertTrue(live.categoryIndex != category);
            pin.pinInput.setText("0000");
            pin.confirmButton.performClick();
            run.idle(300);
            assertEquals(category, live.categoryIndex);
            assertNull(live.getSupportFragmentManager().findFragmentByTag("fragment_lock"));
        }
        // Category 8 was opened last, and its only channel is Demo Night.
        assertEquals(List.of("Demo Night"), LiveTvTest.names(live.channels));
    }
}
