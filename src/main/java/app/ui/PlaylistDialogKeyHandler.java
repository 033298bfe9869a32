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
                AddPlaylistFragment fragment2 = (AddPlaylistFragment) this.target;
                int action = event.getAction();
                boolean hasFocus = false;
                if (action == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (fragment2.nameInput.hasFocus() || fragment2.usernameInput.hasFocus() || fragment2.submitButton.hasFocus() || fragment2.xtreamButton.hasFocus()) {
                                hasFocus = true;
                                break;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (fragment2.urlInput.hasFocus() || fragment2.passwordInput.hasFocus() || fragment2.submitButton.hasFocus() || fragment2.m3uButton.hasFocus()) {
                                hasFocus = true;
                                break;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (fragment2.closeButton.hasFocus()) {
                                fragment2.closeButton.setFocusable(false);
                                if (!fragment2.isXtream) {
                                    fragment2.m3uButton.requestFocus();
                                } else {
                                    fragment2.xtreamButton.requestFocus();
                                }
                                hasFocus = true;
                                break;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (fragment2.xtreamButton.hasFocus() || fragment2.m3uButton.hasFocus()) {
                                fragment2.closeButton.setFocusable(true);
                                fragment2.closeButton.requestFocus();
                                hasFocus = true;
                                break;
                            }
                            break;
                    }
                }
                return hasFocus;
            case 3:
                ConfirmDialog fragment4 = (ConfirmDialog) this.target;
                if ((event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_BACK)) {
                    return false;
                }
                fragment4.dismissInternal(false, false);
                return true;
            default:
                NoConnectionFragment fragment9 = (NoConnectionFragment) this.target;
                if ((event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_BACK)) {
                    return false;
                }
                fragment9.dismissInternal(false, false);
                return true;
        }
    }
}
