package app.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;

import app.base.BaseFragment;

// Key handling shared by several dialogs; mode selects which dialog the target is (1, 3 and 7 are in PlaylistDialogKeyHandler).
public final class KeyHandler implements DialogInterface.OnKeyListener {
    public final int mode;
    public final BaseFragment target;

    public KeyHandler(BaseFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        switch (this.mode) {
            case 0:
                ChannelFragment fragment = (ChannelFragment) this.target;
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (fragment.firstMenuButton.hasFocus() || fragment.secondMenuButton.hasFocus() || fragment.thirdMenuButton.hasFocus()) {
                        fragment.channelGrid.requestFocus();
                    } else if (fragment.channelGrid.hasFocus() && fragment.excludedNames.size() > 0) {
                        fragment.excludedListView.requestFocus();
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (fragment.excludedListView.hasFocus()) {
                        fragment.channelGrid.requestFocus();
                    } else if (fragment.channelGrid.hasFocus()) {
                        fragment.firstMenuButton.requestFocus();
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment.callback.onClosed(fragment.excludedNames);
                }
                return false;
            case 2:
                SeriesEpisodesFragment fragment3 = (SeriesEpisodesFragment) this.target;
                if ((event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_BACK)) {
                    return false;
                }
                fragment3.dismissInternal(false, false);
                return true;
            case 4:
                LanguageFragment fragment5 = (LanguageFragment) this.target;
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT || !fragment5.centerButton.hasFocus()) {
                        return false;
                    }
                    fragment5.leftButton.requestFocus();
                    return true;
                } else if (!fragment5.centerButton.hasFocus()) {
                    return false;
                } else {
                    fragment5.rightButton.requestFocus();
                    return true;
                }
            case 5:
                LanguageDialogFragment fragment6 = (LanguageDialogFragment) this.target;
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT || !fragment6.listView.hasFocus()) {
                        return false;
                    }
                    fragment6.okButton.requestFocus();
                    return true;
                } else if (!fragment6.listView.hasFocus()) {
                    return false;
                } else {
                    fragment6.cancelButton.requestFocus();
                    return true;
                }
            case 6:
                ChannelSearchFragment fragment8 = (ChannelSearchFragment) this.target;
                if ((event.getAction() != KeyEvent.ACTION_DOWN)) {
                    return false;
                }
                int keyCode3 = event.getKeyCode();
                if (keyCode3 != KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (keyCode3 != KeyEvent.KEYCODE_DPAD_UP || !fragment8.gridView.hasFocus() || fragment8.selectedPosition != 0) {
                        return false;
                    }
                    fragment8.searchInput.setFocusable(true);
                    fragment8.searchInput.requestFocus();
                    return true;
                } else if (!fragment8.searchInput.hasFocus()) {
                    return false;
                } else {
                    fragment8.searchInput.setFocusable(false);
                    fragment8.gridView.requestFocus();
                    return true;
                }
            case 8:
                ParentPasswordFragment fragment10 = (ParentPasswordFragment) this.target;
                if ((event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_BACK)) {
                    return false;
                }
                fragment10.dismissInternal(false, false);
                return true;
            case 9:
                ChannelSelectFragment fragment11 = (ChannelSelectFragment) this.target;
                if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_UP || !fragment11.gridView.hasFocus()) {
                    return false;
                }
                fragment11.selectAllButton.requestFocus();
                return true;
            default:
                SubtitleColorFragment fragment12 = (SubtitleColorFragment) this.target;
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    // restore the preview colours of the parent settings dialog
                    SubtitleSettingsFragment settingsFragment = (SubtitleSettingsFragment) fragment12.callback.target;
                    settingsFragment.previewText.setBackgroundColor(Color.parseColor(settingsFragment.preferenceStore.getSubtitleTextColor()));
                    settingsFragment.previewBackground.setBackgroundColor(Color.parseColor(settingsFragment.preferenceStore.getSubtitleBackgroundColor()));
                    return false;
                }
                return false;
        }
    }
}
