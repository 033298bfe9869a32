package app.ui;

import app.base.BaseFragment;
import app.callbacks.PlayerPositionCallback;

import com.elsatec.player.activities.ChangePlaylistActivity;

/** The options of a playlist (open, edit, delete), chosen through ActionHandler kind 1. */
public class ActionMenuFragment extends BaseFragment {
    public ChangePlaylistActivity host;
    public String title;
    public PlayerPositionCallback callback;
}
