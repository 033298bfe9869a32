/*
 * Acts on an option picked in ActionMenuFragment's playlist menu. It dismisses the menu, then
 * reads the playlist screen, the playlist's row position and its model from the menu's
 * PlayerPositionCallback, and branches on the chosen index. Index 0 opens the playlist, 1 edits
 * it, and 2 asks before deleting it.
 */
package app.ui;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.PlayerPositionCallback;
import app.callbacks.PlaylistRequestTask;
import app.player.loader.CategoryItem;
import app.presenters.CategoryPresenter;

import com.elsatec.player.activities.ChangePlaylistActivity;
import com.elsatec.player.activities.HomeActivity;
import com.elsatec.player.models.AppInfoModel;

/** An option of ActionMenuFragment chosen for its playlist: 0 open, 1 edit, 2 delete. */
public final class PlaylistOptionHandler implements CategoryPresenter {
    public final int kind;
    public final Object target;

    public PlaylistOptionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChoice(Object value, Integer index, Boolean b) {
        ActionMenuFragment f = (ActionMenuFragment) target;
        CategoryItem item = (CategoryItem) value;
        f.dismiss();
        PlayerPositionCallback cb = f.callback;
        // This is the chosen option row, not the playlist row; the playlist row comes from
        // cb.mode.
        int which = index;
        ChangePlaylistActivity a = (ChangePlaylistActivity) cb.first;
        int playlistPos = cb.mode;
        AppInfoModel.UrlModel playlist = (AppInfoModel.UrlModel) cb.second;
        if (which == 0) {
            // When this same playlist is already loaded, the screen skips reloading, goes straight
            // to HomeActivity and finishes.
            if (a.playlistLoaded && a.selectedPosition == playlistPos) {
                a.startActivity(new Intent(a, HomeActivity.class));
                a.finish();
            } else {
                // The position is recorded before openUrl starts loading, so that once
                // onLoginResult sets playlistLoaded, a later open of this row takes the shortcut
                // above.
                a.selectedPosition = playlistPos;
                a.openUrl(playlist);
            }
        } else if (which == 1) {
            // An is_protected value of "1", in any letter case, blocks editing and shows a toast
            // instead.
            if (playlist.getIs_protected().equalsIgnoreCase("1")) {
                Toast.makeText(a, a.wordsModel.getPlaylist_protected(),
                        Toast.LENGTH_SHORT).show();
            } else {
                a.editPlaylist(playlistPos);
            }
        } else if (which == 2) {
            FragmentManager fm = a.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("fragment_delete");
            if (prev != null)
            {
                ft.remove(prev);
            }
            else
            {
                ConfirmDialog dialog = ConfirmDialog.newInstance(a.wordsModel.getDelete_playlist() + "?",
                        a.wordsModel.getWant_delete_playlist(),
                        a.wordsModel.getStr_yes(), a.wordsModel.getNo());
                // The yes or no answer goes to PlaylistRequestTask, which gets the screen, the
                // dialog and the playlist.
                dialog.listener = new PlaylistRequestTask(a, dialog, playlist);
                dialog.show(fm, "fragment_delete");
            }
        }
    }
}
