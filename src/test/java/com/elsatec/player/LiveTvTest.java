package com.elsatec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.ui.PinDialogFragment;

import com.elsatec.player.activities.HomeActivity;
import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.models.EPGChannel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Live TV on a TV box, from the home menu's Live entry, against the provider stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

    @ClassRule
    public static final ProviderStub provider = ContentLoadTest.provider;



    /**
     * The stream URL in ExoPlayer's media item, once it is the expected one. The stand-in's streams
     * are no video, so each player soon fails and is retried or given up (no-signal): look as the
     * main looper runs.
     */
    static String playing(AppRun run, LiveActivity live, String expected) {
        String seen = null;
        // Small steps, so that a player is seen before its stream's error (handled on the main looper) replaces it.
        for (int i = 0; i < 1000 && !expected.equals(seen); i++) {
            if (live.player != null && live.player.getCurrentMediaItem() != null) {
                seen = live.player.getCurrentMediaItem().localConfiguration.uri.toString();
            } else if (live.noSignalImage.getVisibility() == View.VISIBLE) {
                // Given up after its player's errors: the URL that player had.
                seen = live.streamUrl;
            }
            if (!expected.equals(seen)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            }
        }
        return seen;
    }

    static String stream(int id) {
        return provider.url() + "/live/" + ProviderStub.USER + "/" + ProviderStub.PASSWORD + "/" + id + ".ts";
    }

    public static List<String> names(List<EPGChannel> channels) {
        List<String> out = new ArrayList<>();
        for (EPGChannel channel : channels) {
            out.add(channel.getName());
        }
        return out;
    }

    public static void clickRow(AppRun run, androidx.recyclerview.widget.RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        run.idle(200);
    }

    @Test
    public void categoriesTheSortAndTheSearchBoxChooseTheChannels() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        // The live sort setting: Z-A.
        run.current().getSharedPreferences("PREF", 0).edit().putInt("live_order", 2).commit();
        ((HomeActivity) run.current()).findViewById(R.id.home_live).performClick();
        LiveActivity live = (LiveActivity) run.idle(300);
        assertEquals(List.of("add_group", "resume_id", "all_id", "fav_id", "lock_id", "1", "2", "3", "4"),
                live.categories.stream().map(c -> c.getId()).toList());
        assertEquals(List.of("Demo World", "Demo Sport 2", "Demo Sport 1", "Demo Night", "Demo News 24", "Demo Kids"),
                names(live.channels));

        clickRow(run, live.categoryGrid, 5);
        assertEquals(List.of("Demo World", "Demo News 24"), names(live.channels));
        assertEquals(2, live.channelAdapter.getItemCount());

        live.searchInput.setText("world");
        run.idle(200);
        assertEquals(List.of("Demo World"), names(live.channels));
        assertEquals(1, live.channelAdapter.getItemCount());
    }

    @Test
    public void aChannelPlaysAndZaps() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        ((HomeActivity) run.current()).findViewById(R.id.home_live).performClick();
        LiveActivity live = (LiveActivity) run.idle(300);
        assertEquals(stream(101), playing(run, live, stream(101)));

        // A click plays the channel; a click on the playing one goes full screen.
        clickRow(run, live.channelGrid, 1);
        assertEquals(stream(102), playing(run, live, stream(102)));
        clickRow(run, live.channelGrid, 1);
        assertTrue(live.fullScreen);

        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP));
        assertEquals(stream(103), playing(run, live, stream(103)));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN));
        assertEquals(stream(101), playing(run, live, stream(101)));

        // A number key plays the channel of that number once the typing stops.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
        assertEquals(stream(105), playing(run, live, stream(105)));
        assertEquals("5", live.currentChannel.getNum());
        // The last channel's number (6 of 6, adult: after the PIN) plays too; one past it is refused at once.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_6));
        run.idle(2500);
        PinDialogFragment pin = (PinDialogFragment) live.getSupportFragmentManager().findFragmentByTag("fragment_channel_lock");
        pin.pinInput.setText("0000");
        pin.confirmButton.performClick();
        assertEquals(stream(106), playing(run, live, stream(106)));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7));
        assertEquals("", live.channelNumberText.getText().toString());
    }

    @Test
    public void leavingTheAppStopsThePlayerAndComingBackPlaysTheChannelAgain() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        LiveActivity live = LiveMarksTest.openLive(run);
        assertEquals(stream(101), playing(run, live, stream(101)));
        run.leaveAndComeBack(() -> assertNull(live.player));
        assertEquals(stream(101), playing(run, live, stream(101)));
    }

    @Test
    public void theInfoOverlayShowsTheChannelAndItsEpg() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        ((HomeActivity) run.current()).findViewById(R.id.home_live).performClick();
        LiveActivity live = (LiveActivity) run.idle(300);
        List<String> titles = List.of("Morning Headlines", "World Report", "Business Hour");
        run.waitFor(() -> titles.contains(live.catchUpTitleText.getText().toString()));
        assertTrue(titles.contains(live.catchUpTitleText.getText().toString()));
        assertTrue(titles.contains(live.nextProgramTitleText.getText().toString()));
        assertEquals("1 Demo News 24", live.channelInfoText.getText().toString());

        // Full screen shows the overlay, which hides after its delay.
        clickRow(run, live.channelGrid, 0);
        assertEquals(View.VISIBLE, live.channelOverlay.getVisibility());
        run.idle(12000);
        assertEquals(View.GONE, live.channelOverlay.getVisibility());
    }

    @Test
    public void aStreamThatFailsIsRetriedThenShowsNoSignalAndNoTracks() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        ((HomeActivity) run.current()).findViewById(R.id.home_live).performClick();
        LiveActivity live = (LiveActivity) run.idle(300);
        assertEquals(View.GONE, live.noSignalImage.getVisibility());
        run.waitFor(() -> live.noSignalImage.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, live.noSignalImage.getVisibility());
        assertEquals(4, live.retryCount);
        assertEquals(null, live.player);

        // With no tracks known, the audio and subtitle buttons say so instead of a track dialog.
        live.audioTrackIconButton.performClick();
        assertEquals("No audio track", ShadowToast.getTextOfLatestToast());
        live.subtitleIconButton.performClick();
        assertEquals("No subtitle", ShadowToast.getTextOfLatestToast());
    }
}
