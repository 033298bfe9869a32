/*
 * Handles a choice or focus on ChangePlaylistActivity's playlist list. A focus only records the
 * index. A choice either clears the selection, opens the playlist at once, or deals with its
 * options menu, which hands the index and playlist on to PlayerPositionCallback.
 */
package app.callbacks;

import com.elsatec.player.activities.ChangePlaylistActivity;
import com.elsatec.player.models.AppInfoModel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.helpers.FragmentTransactionHelper;
import app.presenters.CategoryPresenter;
import app.ui.ActionMenuFragment;

/**
 * A playlist of ChangePlaylistActivity chosen (fromFocus true) or focused: playlist "0" opens at once,
 * any other shows its options (open, edit, delete).
 */
public final class PlaylistChoiceCallback implements CategoryPresenter {
    /**
     * Held as Object and cast back to ChangePlaylistActivity on each call.
     */
    public final Object target;

    public PlaylistChoiceCallback(ChangePlaylistActivity target) {
        this.target = target;
    }

    @Override
    public final void onChoice(Object item, Integer index, Boolean fromFocus) {
        ChangePlaylistActivity activity = (ChangePlaylistActivity) target;
        AppInfoModel.UrlModel     urlModel     = (AppInfoModel.UrlModel) item;
        if (fromFocus) {
            // An index equal to the list's size is the row after the last playlist (with 3
            // playlists, index 3); it sets the selection to -1 instead of picking a playlist.
            if (index == activity.playlists.size()) {
                activity.setSelectedIndex(-1);
            } else {
                activity.selectedUrl = urlModel;
                // Compared ignoring case; this playlist skips the options menu.
                if (urlModel.getId().equalsIgnoreCase("0")) {
                    activity.openUrl(activity.selectedUrl);
                } else {
                    AppInfoModel.UrlModel finalUrlModel = activity.selectedUrl;
                    int finalIndex = index;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction
                            = FragmentTransactionHelper.beginTransaction(fragmentManager, fragmentManager);
                    // When a menu is already up under "fragment_connect", it is passed to the
                    // transaction for removal instead of a second menu being shown.
                    Fragment fragment = fragmentManager.findFragmentByTag("fragment_connect");
                    if (fragment != null) {
                        FragmentTransactionHelper.removeFragment(transaction, fragment, false);
                    } else {
                        String name = finalUrlModel.getName();
                        ActionMenuFragment optionsMenu = new ActionMenuFragment();
                        optionsMenu.host = activity;
                        optionsMenu.title = name;
                        optionsMenu.callback = new PlayerPositionCallback(
                                (ChangePlaylistActivity) target, finalIndex, finalUrlModel);
                        // Shown under the same tag that the check above looks for.
                        optionsMenu.show(fragmentManager, "fragment_connect");
                    }
                }
            }
        } else {
            activity.selectedIndexHolder = index;
        }
    }
}
