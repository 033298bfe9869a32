/*
 * Handles the two buttons of the next episode dialog: mode 0 calls listener.onPlayNext and then
 * closes the dialog, and any other mode calls listener.onExit and leaves the dialog open.
 */
package app.ui;

import android.view.View;

public final class NextEpisodeButtonListener implements View.OnClickListener {
    public final int mode;
    public final NextEpisodeDialogFragment owner;

    public NextEpisodeButtonListener(NextEpisodeDialogFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                NextEpisodeDialogFragment owner = this.owner;
                owner.listener.onPlayNext();
                owner.dismissInternal(false, false);
                return;

            default:
                this.owner.listener.onExit();
        }
    }
}
