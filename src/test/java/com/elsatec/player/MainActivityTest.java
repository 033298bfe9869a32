/*
 * Launches the app on its splash screen, MainActivity, and checks the storage permission flow.
 * That covers the request made at launch, a second request after a refusal the rationale covers,
 * the exit question after a final refusal, and the move to ChangePlaylistActivity once the
 * permission is granted. The answer helper feeds each result back through Activity's own result
 * dispatch, so the splash's real permission callback runs.
 */
package com.elsatec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.DialogFragment;

import app.dispatch.ExitDialogListener;
import app.ui.ConfirmDialog;

import com.elsatec.player.activities.ChangePlaylistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsSplashAndAsksForStorage() {
        AppRun run = AppRun.launch();
        Activity splash = run.current();
        assertTrue(splash instanceof MainActivity);
        assertTrue(run.texts().contains(splash.getString(R.string.app_name)));
        // 124 is the splash's request code; answer replies under the same code.
        assertEquals(124, shadowOf(splash).getLastRequestedPermission().requestCode);
    }

    @Test
    public void refusedStorageAsksAgainWhereTheRationaleAppliesElseOffersTheExit() {
        AppRun run = AppRun.launch();
        MainActivity splash = (MainActivity) run.current();

        // Refused once, with the rationale: the splash asks again and offers no exit yet.
        Object firstAsk = shadowOf(splash).getLastRequestedPermission();
        // Set before each answer, because this flag decides whether the splash asks again or
        // offers the exit.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(MainActivity.STORAGE, true);
        answer(splash, PackageManager.PERMISSION_DENIED);
        // A new request object shows that a second ask was made.
        assertNotSame(firstAsk, shadowOf(splash).getLastRequestedPermission());
        // Idling lets any pending dialog transaction run, so a missing fragment means none was
        // shown, not just that it is late.
        run.idle(100);
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("fragment_exit"));

        // Refused for good: the exit question of kind 15 stands on the splash.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(MainActivity.STORAGE, false);
        answer(splash, PackageManager.PERMISSION_DENIED);
        run.idle(100);
        DialogFragment exit = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("fragment_exit");
        assertEquals(15, ((ExitDialogListener) ((ConfirmDialog) exit).listener).kind);
        assertTrue(exit.getDialog().isShowing());

        // Granted on a later ask: on to the playlists.
        answer(splash, PackageManager.PERMISSION_GRANTED);
        assertTrue(run.idle(200) instanceof ChangePlaylistActivity);
    }

    /** The system's answer to the splash's storage request, delivered as Android delivers it. */
    private static void answer(Activity activity, int result) {
        // Same shape as the framework's permission result: the names that were asked for, plus a
        // parallel results array with one entry per name.
        Intent data = new Intent("android.content.pm.action.REQUEST_PERMISSIONS")
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{MainActivity.STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // dispatchActivityResult is not public, so it is reached by reflection. The
        // @android:requestPermissions: prefix routes the call to onRequestPermissionsResult rather
        // than onActivityResult, and the last argument is only a reason label.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"), ClassParameter.from(int.class, 124),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, data),
                ClassParameter.from(String.class, "test"));
    }
}
