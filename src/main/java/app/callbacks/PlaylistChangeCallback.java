/*
 * Callbacks for ChangePlaylistActivity. onAction ends loading, dismisses the progress dialog and
 * refills the adapter with the playlists from deviceInfo's app info. onExit finishes the activity
 * together with those below it of the same affinity, then ends the process. onPlayNext does
 * nothing.
 */
package app.callbacks;

import com.elsatec.player.activities.ChangePlaylistActivity;

import app.ui.ActionListener;
import app.ui.ConfirmDialogListener;

/// Reloads the playlist list of ChangePlaylistActivity, or exits the app.
public final class PlaylistChangeCallback implements ActionListener, ConfirmDialogListener {

    public final ChangePlaylistActivity activity;

    public PlaylistChangeCallback(ChangePlaylistActivity host) {
        this.activity = host;
    }

    @Override
    public void onAction() {

        final ChangePlaylistActivity ctx = activity;
        ctx.loading = false;
        ctx.progressDialog.dismissInternal(false, false);
        ctx.request = ctx.deviceInfo.getAppInfo();
        ctx.playlists = ctx.request.getResult();
        ctx.adapter.data = ctx.playlists;
        ctx.adapter.notifyDataSetChanged();
    }

    @Override
    public void onExit() {
        activity.finishAffinity();
        // After the activities finish, System.exit(0) stops the process itself.
        System.exit(0);
    }

    @Override
    public void onPlayNext() {

    }
}
