/*
 * Builds the playlist options menu: the title comes from title, the edit and delete labels from
 * host's word list, and each option gets a click handler that passes its index to a new
 * PlaylistOptionHandler. host must be set before the view is made.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseFragment;
import app.callbacks.PlayerPositionCallback;

import com.elsatec.player.R;
import com.elsatec.player.activities.ChangePlaylistActivity;

/** The options of a playlist (open, edit, delete), chosen through PlaylistOptionHandler kind 1. */
public class ActionMenuFragment extends BaseFragment {
    public ChangePlaylistActivity host;
    public String title;
    public PlayerPositionCallback callback;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_action_menu, container, false);
        ((TextView) view.findViewById(R.id.menu_title)).setText(title);
        ((TextView) view.findViewById(R.id.menu_edit)).setText(host.wordsModel.getStr_edit_playlist());
        ((TextView) view.findViewById(R.id.menu_delete)).setText(host.wordsModel.getDelete_playlist());
        // Array order gives each option its index: open 0, edit 1, delete 2.
        int[] options = {R.id.menu_open, R.id.menu_edit, R.id.menu_delete};
        for (int i = 0; i < options.length; i++) {
            // A per-pass copy of the index, since the lambda can only capture an effectively final
            // value.
            int which = i;
            view.findViewById(options[i]).setOnClickListener(v -> new PlaylistOptionHandler(1, this).onChoice(null, which, true));
        }
        view.findViewById(R.id.menu_close).setOnClickListener(new PlaylistDialogClickListener(3, this));
        view.findViewById(R.id.menu_open).requestFocus();
        return view;
    }
}
