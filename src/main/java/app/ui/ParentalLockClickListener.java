/*
 * Click handler for ParentPasswordFragment, which works in two modes. In reduced mode, action 0
 * checks the entered password and, on a match, sets is_allow_parent to false and refreshes the
 * settings list. The other action sets the flag to true, refreshes and dismisses. In full mode,
 * action 0 validates the current, new and confirm fields in a fixed order, then sends a PIN-change
 * request with device-key hashes to one of three servers. Any validation failure marks the field
 * with an error and leaves the dialog open.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.listeners.OptionAdapter;
import app.media.AppInitializer;
import app.dispatch.RequestPayload;
import app.dispatch.RequestSender;
import app.player.loader.AdultCategoryRegistry;

import com.elsatec.player.activities.SettingActivity;
import com.elsatec.player.apps.LTVApp;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ParentalLockClickListener implements View.OnClickListener {
    public final int action;
    public final ParentPasswordFragment host;

    public ParentalLockClickListener(ParentPasswordFragment parentPasswordFragment, int action) {
        this.action = action;
        this.host = parentPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ParentPasswordFragment parentPasswordFragment = this.host;
                // Reduced mode asks only for the current password; the new and confirm fields are
                // not read.
                if (parentPasswordFragment.reducedMode) {
                    if (parentPasswordFragment.passwordField.getText().toString().isEmpty()) {
                        parentPasswordFragment.passwordField.setError("Password can't be empty!");
                        return;
                    } else if (!parentPasswordFragment.parentPassword.equalsIgnoreCase(parentPasswordFragment.passwordField.getText().toString())) {
                        parentPasswordFragment.passwordField.setError("Password is incorrect!");
                        return;
                    } else {
                        SettingActivity settingActivity = parentPasswordFragment.settingsSource.activity;
                        // apply updates the in-memory preferences at once and writes to disk
                        // later, so reads that follow in this process see the new flag.
                        SharedPreferences.Editor edit = settingActivity.accountManager.preferences.edit();
                        edit.putBoolean("is_allow_parent", false);
                        edit.apply();
                        // The items are rebuilt with the existing word model and stored on both
                        // the activity and its adapter before the redraw, so the two stay in step.
                        ArrayList settingItems = settingActivity.buildSettingItems(settingActivity.wordModel);
                        settingActivity.settingItems = settingItems;
                        OptionAdapter optionAdapter = settingActivity.settingsAdapter;
                        optionAdapter.items = settingItems;
                        optionAdapter.notifyDataSetChanged();
                        parentPasswordFragment.dismissInternal(false, false);
                        return;
                    }
                }
                // Checks run in order and the first failure wins: if both the current and new
                // fields are empty, only the current field shows an error.
                if (parentPasswordFragment.passwordField.getText().toString().isEmpty()) {
                    parentPasswordFragment.passwordField.setError("Password can't be empty!");
                    return;
                } else if (parentPasswordFragment.netPasswordField.getText().toString().isEmpty()) {
                    parentPasswordFragment.netPasswordField.setError("New password can't be empty!");
                    return;
                } else if (parentPasswordFragment.netPasswordField.getText().toString().length() != 4) {
                    parentPasswordFragment.netPasswordField.setError("New password length need to be 4!");
                    return;
                } else if (parentPasswordFragment.confirmField.getText().toString().isEmpty()) {
                    parentPasswordFragment.confirmField.setError("Confirm password can't be empty!");
                    return;
                } else if (!parentPasswordFragment.parentPassword.equalsIgnoreCase(parentPasswordFragment.passwordField.getText().toString())) {
                    parentPasswordFragment.passwordField.setError("Password is incorrect!");
                    return;
                } else if (!parentPasswordFragment.netPasswordField.getText().toString().equalsIgnoreCase(parentPasswordFragment.confirmField.getText().toString())) {
                    parentPasswordFragment.confirmField.setError("Confirm password is not matched!");
                    return;
                } else {
                    // The request carries the MAC address, the trimmed new password, the account
                    // key and the app version.
                    String requestJson = RequestPayload.pinRequest(parentPasswordFragment.preferenceStore.getMacAddress(),
                            parentPasswordFragment.netPasswordField.getText().toString().trim(),
                            parentPasswordFragment.preferenceStore.getAccountKey(), LTVApp.version);
                    // Each System.currentTimeMillis call is read separately, and the values are
                    // joined as text: with key K and time 1000 for both reads, the hashed input is
                    // K10002000.
                    final String timeHash = RequestPayload.hash(AppInitializer.getDeviceKey(parentPasswordFragment.getContext()) + System.currentTimeMillis() + (System.currentTimeMillis() * 2));
                    final String keyHash = RequestPayload.hash(AppInitializer.getDeviceKey(parentPasswordFragment.getContext()) + "___" + parentPasswordFragment.passwordKey);
                    final String keyTimeHash = RequestPayload.hash(AppInitializer.getDeviceKey(parentPasswordFragment.getContext()) + "___" + parentPasswordFragment.passwordKey + "__" + System.currentTimeMillis());
                    final String deviceTimeHash = RequestPayload.hash(AppInitializer.getDeviceKey(parentPasswordFragment.getContext()) + System.currentTimeMillis());
                    final String deviceHash = RequestPayload.hash(AppInitializer.getDeviceKey(parentPasswordFragment.getContext()));
                    // The same device key is also passed through md5, alongside the hash-based
                    // values above.
                    final String deviceDigest = RequestPayload.md5(AppInitializer.getDeviceKey(parentPasswordFragment.getContext()));
                    RequestSender requestSender = new RequestSender(parentPasswordFragment.getContext(), 3000);
                    JSONObject requestObject = RequestPayload.body(requestJson);
                    // The list order is primary, backup, fallback; LTVApp.count picks the entry,
                    // and any value outside 0 to 2 makes get throw IndexOutOfBoundsException.
                    final ArrayList serverUrls = new ArrayList();
                    serverUrls.add(AdultCategoryRegistry.primaryServer);
                    serverUrls.add(AdultCategoryRegistry.backupServer);
                    serverUrls.add(AdultCategoryRegistry.fallbackServer);
                    requestSender.send(requestObject, (String) serverUrls.get(LTVApp.count), timeHash, keyHash, keyTimeHash, deviceTimeHash, deviceHash, deviceDigest);
                    // The fragment becomes the sender's callback, so the reply is handled in
                    // ParentPasswordFragment.
                    requestSender.callback = parentPasswordFragment;
                    return;
                }
            // Every branch of case 0 returns, so control never falls through here; this handles
            // every non-zero action.
            default:
                ParentPasswordFragment closingFragment = this.host;
                // Closing in reduced mode sets the flag to true, the opposite of a correct
                // password entry, and refreshes the list; in full mode it only dismisses.
                if (closingFragment.reducedMode) {
                    SettingActivity settingActivity = closingFragment.settingsSource.activity;
                    SharedPreferences.Editor edit = settingActivity.accountManager.preferences.edit();
                    edit.putBoolean("is_allow_parent", true);
                    edit.apply();
                    ArrayList settingItems = settingActivity.buildSettingItems(settingActivity.wordModel);
                    settingActivity.settingItems = settingItems;
                    OptionAdapter optionAdapter = settingActivity.settingsAdapter;
                    optionAdapter.items = settingItems;
                    optionAdapter.notifyDataSetChanged();
                }
                closingFragment.dismissInternal(false, false);
                return;
        }
    }
}
