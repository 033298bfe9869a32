package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.elsatec.player.activities.ChangePlaylistActivity;
import com.elsatec.player.activities.HomeActivity;

import app.ui.RetryListener;
import d.a_2;
import d.b_2;

public final class HomeResultCallback implements b_2, RetryListener {
    public final HomeActivity activity;

    public HomeResultCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object p) {
        final a_2 result = (a_2) p;
        final HomeActivity ctx = activity;
        if (result.i == Activity.RESULT_OK) {
            if (result.j != null) {
                ctx.reloadContent();
            }
        }
    }

    @Override
    public void onRetry() {
        final HomeActivity ctx = activity;
        final Intent intent = new Intent(ctx, ChangePlaylistActivity.class);
        intent.putExtra("is_home", false);
        ctx.startActivity(intent);
        ctx.finish();
    }
}
