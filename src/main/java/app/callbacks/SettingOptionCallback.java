/*
 * Saves one option picked on the settings screen into the account's shared preferences, choosing
 * the key by type, and on retry sends the user back to the playlist screen. saveChoice turns the
 * chosen index into the stored value: type 0 stores a stream format string, types 3 to 6 store the
 * index itself, type 7 stores a layout flag, and every other type sets the device type. Each write
 * uses apply, so the change is queued rather than written before the method returns.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;

import com.elsatec.player.activities.ChangePlaylistActivity;
import com.elsatec.player.activities.SettingActivity;

import app.account.AccountManager;
import app.device.DeviceUtils;
import app.ui.RetryListener;

public final class SettingOptionCallback implements RetryListener {
    public final int type;

    public final SettingActivity activity;

    public SettingOptionCallback(SettingActivity settingActivity, int type) {
        this.type = type;
        this.activity = settingActivity;
    }

    public final void saveChoice(int choice) {
        SettingActivity settingActivity = this.activity;
        switch (type) {
            case 0:
                AccountManager accountManager = settingActivity.accountManager;
                // Choice 0 stores "ts"; every other index stores "m3u8".
                String format = choice == 0 ? "ts" : "m3u8";
                SharedPreferences.Editor formatEditor = accountManager.preferences.edit();
                formatEditor.putString("live_stream_format", format);
                formatEditor.apply();
                break;
            case 3:
                SharedPreferences.Editor playerEditor = settingActivity.accountManager.preferences.edit();
                // The raw index is stored, so its meaning follows the order of the dialog's
                // options; choice 2 stores 2.
                playerEditor.putInt("external_player", choice);
                playerEditor.apply();
                break;
            case 4:
                SharedPreferences.Editor updateEditor = settingActivity.accountManager.preferences.edit();
                updateEditor.putInt("update_period", choice);
                updateEditor.apply();
                break;
            case 5:
                SharedPreferences.Editor orderEditor = settingActivity.accountManager.preferences.edit();
                orderEditor.putInt("live_order", choice);
                orderEditor.apply();
                break;
            case 6:
                SharedPreferences.Editor timeFormatEditor = settingActivity.accountManager.preferences.edit();
                timeFormatEditor.putInt("time_format", choice);
                timeFormatEditor.apply();
                break;
            case 7:
                // Choice 0 stores false; any nonzero choice stores true.
                boolean isGrid = choice != 0;
                AccountManager settings = settingActivity.accountManager;
                SharedPreferences.Editor layoutEditor = settings.preferences.edit();
                layoutEditor.putBoolean("is_grid", isGrid);
                layoutEditor.apply();
                break;
            // Any type not matched above lands here, types 1 and 2 included.
            default:
                // Device type: TV (Amazon or not) for the first choice, else mobile
                if (choice == 0) {
                    // The TV choice stores "amazon" on a device whose Build.MANUFACTURER is Amazon
                    // (case ignored), otherwise "tv".
                    settingActivity.accountManager.setDeviceType(DeviceUtils.isAmazonDevice() ? "amazon" : "tv");
                } else {
                    settingActivity.accountManager.setDeviceType("mobile");
                }
                break;
        }
    }

    @Override
    public final void onRetry() {
        SettingActivity settingActivity = this.activity;
        Intent intent = new Intent(settingActivity, ChangePlaylistActivity.class);
        // CLEAR_TOP drops activities above an existing ChangePlaylistActivity in the task, and the
        // finish below keeps this settings screen off the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        settingActivity.startActivity(intent);
        settingActivity.finish();
    }
}
