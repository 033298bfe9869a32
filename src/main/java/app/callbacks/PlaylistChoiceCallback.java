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
    public final Object target;

    public PlaylistChoiceCallback(ChangePlaylistActivity target) {
        this.target = target;
    }

    @Override
    public final void onChoice(Object item, Integer index, Boolean fromFocus) {
        ChangePlaylistActivity playlistBrowse = (ChangePlaylistActivity) target;
        AppInfoModel.UrlModel     urlModel     = (AppInfoModel.UrlModel) item;
        if (fromFocus) {
            if (index == playlistBrowse.playlists.size()) {
                playlistBrowse.setSelectedIndex(-1);
            } else {
                playlistBrowse.selectedUrl = urlModel;
                if (urlModel.getId().equalsIgnoreCase("0")) {
                    playlistBrowse.openUrl(playlistBrowse.selectedUrl);
                } else {
                    AppInfoModel.UrlModel finalUrlModel = playlistBrowse.selectedUrl;
                    int finalIndex = index;
                    FragmentManager fragmentManager3 = playlistBrowse.getSupportFragmentManager();
                    FragmentTransaction fragmentTransactionHelper
                            = FragmentTransactionHelper.beginTransaction(fragmentManager3, fragmentManager3);
                    Fragment fragment = fragmentManager3.findFragmentByTag("fragment_connect");
                    if (fragment != null) {
                        FragmentTransactionHelper.removeFragment(fragmentTransactionHelper, fragment, false);
                    } else {
                        String str = finalUrlModel.getName();
                        ActionMenuFragment lockFragment = new ActionMenuFragment();
                        lockFragment.host = playlistBrowse;
                        lockFragment.title = str;
                        lockFragment.callback = new PlayerPositionCallback(
                                (ChangePlaylistActivity) target, finalIndex, finalUrlModel);
                        lockFragment.show(fragmentManager3, "fragment_connect");
                    }
                }
            }
        } else {
            playlistBrowse.selectedIndexHolder = index;
        }
    }
}
