/*
 * Routes key events from several dialogs by `mode`, casting `target` to the fragment that mode
 * expects. Each mode acts only on key-down events and mostly moves D-pad focus between a dialog's
 * regions. Returning true consumes the key; returning false leaves it to the dialog's default
 * handling, such as focus search or back-to-close.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;

import app.base.BaseFragment;

// Key handling shared by several dialogs; mode selects which dialog the target is (1, 3 and 7 are in PlaylistDialogKeyHandler).
public final class KeyHandler implements DialogInterface.OnKeyListener {
    /**
     * Must match the target's class, otherwise the cast in `onKey` throws ClassCastException.
     */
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
                // Key-up events return false, so only presses are acted on.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                // Right moves from any menu button to the grid, and from the grid to the excluded
                // list only while that list has names. The key is consumed even when focus does
                // not move, so default focus search never runs here.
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
                    // Back reports the excluded names to the callback but still returns false, so
                    // the dialog's own back handling runs afterwards.
                    fragment.callback.onClosed(fragment.excludedNames);
                }
                return false;
            case 2:
                SeriesEpisodesFragment episodesFragment = (SeriesEpisodesFragment) this.target;
                // Only a back press dismisses the episodes dialog; it is consumed so it is not
                // handled twice.
                if ((event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_BACK)) {
                    return false;
                }
                episodesFragment.dismissInternal(false, false);
                return true;
            case 4:
                LanguageFragment languageFragment = (LanguageFragment) this.target;
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                // From the center button, right goes to the right button and left to the left
                // button; any other key or focus position is passed on.
                if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT || !languageFragment.centerButton.hasFocus()) {
                        return false;
                    }
                    languageFragment.leftButton.requestFocus();
                    return true;
                } else if (!languageFragment.centerButton.hasFocus()) {
                    return false;
                } else {
                    languageFragment.rightButton.requestFocus();
                    return true;
                }
            case 5:
                LanguageDialogFragment languageDialog = (LanguageDialogFragment) this.target;
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // From the list, left goes to the OK button and right to the cancel button.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT || !languageDialog.listView.hasFocus()) {
                        return false;
                    }
                    languageDialog.okButton.requestFocus();
                    return true;
                } else if (!languageDialog.listView.hasFocus()) {
                    return false;
                } else {
                    languageDialog.cancelButton.requestFocus();
                    return true;
                }
            case 6:
                ChannelSearchFragment searchFragment = (ChannelSearchFragment) this.target;
                if ((event.getAction() != KeyEvent.ACTION_DOWN)) {
                    return false;
                }
                int searchKey = event.getKeyCode();
                if (searchKey != KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Up reaches the search field only from the grid's first position, so other
                    // rows keep normal upward movement. Focusability is restored first because
                    // moving down from the field turned it off.
                    if (searchKey != KeyEvent.KEYCODE_DPAD_UP || !searchFragment.gridView.hasFocus() || searchFragment.selectedPosition != 0) {
                        return false;
                    }
                    searchFragment.searchInput.setFocusable(true);
                    searchFragment.searchInput.requestFocus();
                    return true;
                } else if (!searchFragment.searchInput.hasFocus()) {
                    return false;
                } else {
                    // Making the field unfocusable stops D-pad navigation inside the grid from
                    // landing back on it.
                    searchFragment.searchInput.setFocusable(false);
                    searchFragment.gridView.requestFocus();
                    return true;
                }
            case 8:
                ParentPasswordFragment passwordFragment = (ParentPasswordFragment) this.target;
                if ((event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_BACK)) {
                    return false;
                }
                passwordFragment.dismissInternal(false, false);
                return true;
            case 9:
                ChannelSelectFragment selectFragment = (ChannelSelectFragment) this.target;
                // Up from the grid goes to the select-all button whatever item is selected.
                if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_UP || !selectFragment.gridView.hasFocus()) {
                    return false;
                }
                selectFragment.selectAllButton.requestFocus();
                return true;
            default:
                SubtitleColorFragment colorFragment = (SubtitleColorFragment) this.target;
                // Back resets the parent settings dialog's preview from the stored colour strings,
                // which `Color.parseColor` must be able to read, or it throws
                // IllegalArgumentException. It returns false so the back press still closes this
                // dialog.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    // restore the preview colours of the parent settings dialog
                    SubtitleSettingsFragment settingsFragment = (SubtitleSettingsFragment) colorFragment.callback.target;
                    settingsFragment.previewText.setBackgroundColor(Color.parseColor(settingsFragment.preferenceStore.getSubtitleTextColor()));
                    settingsFragment.previewBackground.setBackgroundColor(Color.parseColor(settingsFragment.preferenceStore.getSubtitleBackgroundColor()));
                    return false;
                }
                return false;
        }
    }
}
