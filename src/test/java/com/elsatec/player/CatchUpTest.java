/*
 * Drives Live TV's catch-up flow under Robolectric. A playlist is opened through AppRun, the
 * catch-up button is clicked, and date and programme rows are chosen as a remote would, with focus
 * first and then OK. The helpers openCatchUp, choose and chooseYesterdaysFirst build on each other
 * in that order. One test changes the default time zone, and the @After hook puts it back so later
 * tests see the zone the JVM started with.
 */
package com.elsatec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.CatchUpHolder;

import com.elsatec.player.activities.CatchUpActivity;
import com.elsatec.player.activities.CatchUpPlayerActivity;
import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.models.CatchUpEpg;
import com.elsatec.player.models.CatchupModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Catch-up: a channel's TV archive, from Live TV's catch-up button, against the provider stand-in's EPG. */
@RunWith(RobolectricTestRunner.class)
public class CatchUpTest {

    /**
     * Reuses ContentLoadTest's provider, so URLs built by ContentLoadTest.xtream point at this
     * server.
     */
    @ClassRule
    public static final ProviderStub provider = ContentLoadTest.provider;

    /** A provider whose only channel has an archive but no EPG. */
    @ClassRule
    public static final ProviderStub noEpg = new ProviderStub("stubs/provider/ProviderServer.java", "PORT", "stubs/provider/no-epg.json");

    /**
     * Captured once when the class loads, before any test has changed the default zone.
     */
    static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // Without this reset, the Asia/Kolkata zone set by one test would shift the dates and
        // times that every later test in the same JVM expects.
        TimeZone.setDefault(ZONE);
    }

    /** Live TV's catch-up button for the playing channel, once the screen has the server's answer. */
    static CatchUpActivity openCatchUp(AppRun run, LiveActivity live) throws InterruptedException {
        // The toast count from before the click lets the wait below tell a new error toast from
        // older ones.
        int toasts = ShadowToast.shownToastCount();
        live.catchUpIconButton.performClick();
        CatchUpActivity catchUp = (CatchUpActivity) run.idle(300);
        // Ends on either the server's catch-up list or a new toast, so the no-EPG case returns
        // early instead of running through all 600 waitFor rounds.
        run.waitFor(() -> catchUp.catchupModels != null || ShadowToast.shownToastCount() > toasts);
        // A further idle lets the adapters bind the rows that the callers then read.
        run.idle(300);
        return catchUp;
    }

    /** A TV remote's choice: the row takes focus, then OK clicks it. */
    static void choose(AppRun run, RecyclerView grid, int position) {
        // Focus before the click mirrors the remote; the view holder lookup gives null for a row
        // that is not laid out, so the position must be on screen.
        grid.findViewHolderForAdapterPosition(position).itemView.requestFocus();
        run.idle(100);
        LiveTvTest.clickRow(run, grid, position);
    }

    /** Chooses the first programme of yesterday. */
    static CatchUpEpg chooseYesterdaysFirst(AppRun run, CatchUpActivity catchUp) {
        // selectedDay is today's index in the date list, so one less is yesterday.
        choose(run, catchUp.dateGrid, catchUp.selectedDay - 1);
        // Read before the click, because choosing the programme can move on to the player screen.
        CatchUpEpg program = (CatchUpEpg) catchUp.dayEvents.get(0);
        choose(run, catchUp.programGrid, 0);
        return program;
    }

    @Test
    public void theDaysAndTheChosenDaysProgrammesShowInTheDevicesZone() throws Exception {
        // The device is 5:30 ahead of the server (UTC), whose programmes start on the hour.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        CatchUpActivity catchUp = openCatchUp(run, LiveMarksTest.openLive(run));
        assertEquals("1 Demo News 24", catchUp.channelTitle.getText().toString());
        // From the server's midnight three archive days back to the end of tomorrow: six days here, today chosen.
        assertEquals(6, catchUp.dateAdapter.getItemCount());
        // SimpleDateFormat uses the default zone set above, so today's label is the device's date.
        assertEquals(new SimpleDateFormat("MMM d").format(new Date()), ((CatchupModel) catchUp.catchupModels.get(catchUp.selectedDay)).getName());

        // Row 0 is the earliest day, three archive days back.
        choose(run, catchUp.dateGrid, 0);
        assertEquals(19, catchUp.programAdapter.getItemCount());
        CatchUpHolder first = (CatchUpHolder) catchUp.programGrid.findViewHolderForAdapterPosition(0);
        // Server programmes start on the hour, so at +5:30 the first one, at server midnight,
        // shows as 05:30 AM and the next as 06:30 AM.
        assertEquals("05:30 AM", first.time.getText().toString());
        assertEquals("Morning Headlines", first.title.getText().toString());
        assertEquals("06:30 AM", ((CatchUpHolder) catchUp.programGrid.findViewHolderForAdapterPosition(1)).time.getText().toString());
    }

    @Test
    public void aPastProgrammePlaysFromItsArchiveUrlWithItsProgressTick() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        CatchUpActivity catchUp = openCatchUp(run, LiveMarksTest.openLive(run));
        String start = chooseYesterdaysFirst(run, catchUp).getStart();

        CatchUpPlayerActivity player = (CatchUpPlayerActivity) run.current();
        // The start string's characters 0–10, 11–13 and 14–16 give the date, hour and minute,
        // which form the date:HH-MM segment of the timeshift path before the stream file 101.ts.
        assertEquals(provider.url() + "/timeshift/demo/demo123/60/" + start.substring(0, 10) + ":" + start.substring(11, 13)
                + "-" + start.substring(14, 16) + "/101.ts", player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Morning Headlines", player.titleText.getText().toString());
        assertEquals("00:00", player.elapsedText.getText().toString());
        assertEquals("00:00", player.durationText.getText().toString());

        // Away and back (the home key): the player is let go meanwhile, then goes on from where it stood.
        player.player.seekTo(30_000);
        // The player is null while the screen is stopped, and the position check after the restart
        // shows that the 30 s seek point was kept.
        run.leaveAndComeBack(() -> assertNull(player.player));
        assertEquals(30_000, player.player.getCurrentPosition());
    }

    @Test
    public void withoutArchiveOrEpgTheScreenSaysSoAndBackPlaysTheChannelAgain() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        LiveActivity live = LiveMarksTest.openLive(run);
        // Row 1 is the second channel, Demo World on stream 102, which has an archive but no EPG.
        LiveTvTest.clickRow(run, live.channelGrid, 1);
        CatchUpActivity catchUp = openCatchUp(run, live);
        assertEquals("2 Demo World", catchUp.channelTitle.getText().toString());
        chooseYesterdaysFirst(run, catchUp);
        // A programme without EPG only raises the toast and stays on the catch-up screen.
        assertEquals("No EPG available", ShadowToast.getTextOfLatestToast());
        assertTrue(run.current() instanceof CatchUpActivity);

        // Back from catch-up must return to Live and play the channel that was chosen there again.
        catchUp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run.idle(50);
        assertEquals(LiveTvTest.stream(102), LiveTvTest.playing(run, live, LiveTvTest.stream(102)));
        assertEquals(live, run.current());

        // A provider with no EPG for the channel.
        ShadowToast.reset();
        run = ContentLoadTest.openPlaylist(noEpg.url() + "/get.php?username=" + ProviderStub.USER + "&password=" + ProviderStub.PASSWORD);
        catchUp = openCatchUp(run, LiveMarksTest.openLive(run));
        // Exactly one toast is shown, and the date list stays empty.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("No EPG available", ShadowToast.getTextOfLatestToast());
        assertEquals(0, catchUp.dateAdapter.getItemCount());
    }
}
