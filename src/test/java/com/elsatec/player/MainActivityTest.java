package com.elsatec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsSplashAndAsksForStorage() {
        AppRun run = AppRun.launch();
        Activity splash = run.current();
        assertTrue(splash instanceof MainActivity);
        assertTrue(run.texts().contains(splash.getString(R.string.app_name)));
        assertEquals(124, shadowOf(splash).getLastRequestedPermission().requestCode);
    }
}
