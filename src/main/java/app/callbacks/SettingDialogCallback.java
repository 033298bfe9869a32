/*
 * Closes the setting activity's addPlaylistFragment when the dialog action fires, by calling its
 * dismissInternal with both flags false.
 */
package app.callbacks;

import com.elsatec.player.activities.SettingActivity;

import app.ui.ActionListener;

public final class SettingDialogCallback implements ActionListener {

    public final SettingActivity activity;

    public SettingDialogCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onAction() {
        this.activity.addPlaylistFragment.dismissInternal(false, false);
    }
}
