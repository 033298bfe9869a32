package widgets;

import android.app.Dialog;
import android.view.View;

import app.livechannel.ChannelRepository;
import app.ui.AddPlaylistFragment;

/**
 * A button of ConfirmDialog: closes it; OK (which 0) also closes the add-playlist dialog the
 * callback's target is.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ChannelRepository callback;
    public final int which;

    public DialogButtonListener(Dialog dialog, ChannelRepository callback, int which) {
        this.dialog = dialog;
        this.callback = callback;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (which == 0 && callback.target instanceof AddPlaylistFragment) {
            ((AddPlaylistFragment) callback.target).dismiss();
        }
    }
}
