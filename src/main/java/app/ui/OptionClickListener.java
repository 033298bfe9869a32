/*
 * Click handler for LanguageDialogFragment's buttons. Action 0 takes the language at the dialog's
 * selectedIndex from the host's list and saves its code through the settings activity's account
 * manager. It then reloads the word models, rebuilds the settings items and refreshes the settings
 * list before dismissing. Every other action only dismisses.
 */
package app.ui;

import android.view.View;

import com.elsatec.player.activities.SettingActivity;
import com.elsatec.player.models.LanguageModel;

import app.account.AccountStore;
import app.listeners.OptionAdapter;
import app.settings.LanguagePickerCallback;

import java.util.ArrayList;
import java.util.List;

public final class OptionClickListener implements View.OnClickListener {
    public final int action;
    public final LanguageDialogFragment host;

    public OptionClickListener(LanguageDialogFragment languageDialogFragment, int action) {
        this.action = action;
        this.host = languageDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                LanguageDialogFragment languageDialogFragment = this.host;
                LanguagePickerCallback languageHost = languageDialogFragment.host;
                int selectedIndex = languageDialogFragment.selectedIndex;
                // The cast requires the host's activity to be a SettingActivity; any other type
                // throws ClassCastException.
                SettingActivity settingActivity = (SettingActivity) languageHost.activity;
                // Reads from the host's list, not the dialog's languages field, so both must hold
                // the same order for the index to match.
                LanguageModel languageModel = (LanguageModel) ((List) languageHost.languages).get(selectedIndex);
                settingActivity.accountManager.setLanguageCode(languageModel.getCode());
                // The word models are reloaded after the code is saved, so the rebuilt setting
                // items are built from the models for the newly stored language.
                ArrayList settingItems = settingActivity.settingItems = settingActivity.buildSettingItems(settingActivity.wordModel = AccountStore.getWordModels(settingActivity));
                OptionAdapter optionAdapter = settingActivity.settingsAdapter;
                optionAdapter.items = settingItems;
                optionAdapter.notifyDataSetChanged();
                languageDialogFragment.dismissInternal(false, false);
                return;
            default:
                LanguageDialogFragment cancelledDialog = this.host;
                cancelledDialog.dismissInternal(false, false);
                return;
        }
    }
}
