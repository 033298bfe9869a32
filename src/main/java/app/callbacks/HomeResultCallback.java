/*
 * Serves two home-screen callbacks on one object. An activity result reloads the HomeActivity
 * content only when it is RESULT_OK with a data intent. A retry replaces the home screen with
 * ChangePlaylistActivity.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.elsatec.player.activities.ChangePlaylistActivity;
import com.elsatec.player.activities.HomeActivity;

import app.ui.RetryListener;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class HomeResultCallback implements ActivityResultCallback, RetryListener {
    public final HomeActivity activity;

    public HomeResultCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object value) {
        final ActivityResult result = (ActivityResult) value;
        final HomeActivity ctx = activity;
        // A cancelled result, or one without data, leaves the content unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                ctx.reloadContent();
            }
        }
    }

    @Override
    public void onRetry() {
        final HomeActivity ctx = activity;
        final Intent intent = new Intent(ctx, ChangePlaylistActivity.class);
        // The new screen is started with is_home false. The home activity is then finished, so it
        // does not stay on the back stack behind it.
        intent.putExtra("is_home", false);
        ctx.startActivity(intent);
        ctx.finish();
    }
}
