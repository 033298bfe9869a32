/*
 * Sends a dialog button click to the fragment held in target, casting target to the fragment type
 * that kind implies.
 */
package app.ui;

import android.view.View;

/** A button of the playlist dialogs: 3 closes ActionMenuFragment, 7 retries from NoConnectionFragment. */
public final class PlaylistDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PlaylistDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 3:
                ((ActionMenuFragment) target).dismiss();
                break;
            // Any kind other than 3 lands here, so target must then be a NoConnectionFragment; the
            // dialog is dismissed first, then its retryListener runs, which must be set or the
            // click throws.
            default: {
                NoConnectionFragment frag = (NoConnectionFragment) target;
                frag.dismiss();
                frag.retryListener.onRetry();
                break;
            }
        }
    }
}
