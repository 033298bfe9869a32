/*
 * Intercepts key events on the playlist dialogs and reads target according to mode. Mode 1 steers
 * D-pad focus inside AddPlaylistFragment, while mode 3 and every other mode close a ConfirmDialog
 * or NoConnectionFragment on BACK. Returning true consumes the key so the dialog's default
 * handling is skipped, and returning false lets it through.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.base.BaseFragment;

// Key handling of the playlist dialogs; mode selects which dialog the target is.
public final class PlaylistDialogKeyHandler implements DialogInterface.OnKeyListener {
    public final int mode;
    public final BaseFragment target;

    public PlaylistDialogKeyHandler(BaseFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        switch (this.mode) {
            case 1:
                AddPlaylistFragment addPlaylist = (AddPlaylistFragment) this.target;
                int action = event.getAction();
                boolean handled = false;
                // Only ACTION_DOWN is examined, so the matching ACTION_UP always returns false.
                if (action == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        // LEFT is swallowed on the name and username inputs, the submit button and
                        // the Xtream button, so focus cannot leave them leftward; from any other
                        // view it moves as usual.
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (addPlaylist.nameInput.hasFocus() || addPlaylist.usernameInput.hasFocus() || addPlaylist.submitButton.hasFocus() || addPlaylist.xtreamButton.hasFocus()) {
                                handled = true;
                                break;
                            }
                            break;
                        // RIGHT is swallowed on the right-hand views, the URL and password inputs,
                        // the submit button and the M3U button.
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (addPlaylist.urlInput.hasFocus() || addPlaylist.passwordInput.hasFocus() || addPlaylist.submitButton.hasFocus() || addPlaylist.m3uButton.hasFocus()) {
                                handled = true;
                                break;
                            }
                            break;
                        // DOWN from the close button makes it unfocusable and jumps to the tab of
                        // the current playlist type (Xtream when isXtream, otherwise M3U), so
                        // later moves skip the close button.
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (addPlaylist.closeButton.hasFocus()) {
                                addPlaylist.closeButton.setFocusable(false);
                                if (!addPlaylist.isXtream) {
                                    addPlaylist.m3uButton.requestFocus();
                                } else {
                                    addPlaylist.xtreamButton.requestFocus();
                                }
                                handled = true;
                                break;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (addPlaylist.xtreamButton.hasFocus() || addPlaylist.m3uButton.hasFocus()) {
                                // Focusability has to be restored before requestFocus, because a
                                // view that is not focusable does not take focus.
                                addPlaylist.closeButton.setFocusable(true);
                                addPlaylist.closeButton.requestFocus();
                                handled = true;
                                break;
                            }
                            break;
                    }
                }
                return handled;
            case 3:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                // Only a BACK press is consumed; other keys and BACK's release return false.
                if ((event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_BACK)) {
                    return false;
                }
                confirmDialog.dismissInternal(false, false);
                return true;
            // Any mode other than 1 and 3 treats target as a NoConnectionFragment.
            default:
                NoConnectionFragment noConnection = (NoConnectionFragment) this.target;
                if ((event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_BACK)) {
                    return false;
                }
                noConnection.dismissInternal(false, false);
                return true;
        }
    }
}
