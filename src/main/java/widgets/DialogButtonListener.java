package widgets;

import android.app.Dialog;
import android.view.View;

import app.livechannel.ChannelRepository;

/**
 * A button of ConfirmDialog: closes it and hands which button to the callback (0 OK).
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
        callback.onDialogButton(which);
    }
}
