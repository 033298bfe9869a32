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
                String format = choice == 0 ? "ts" : "m3u8";
                SharedPreferences.Editor editorEdit = accountManager.preferences.edit();
                editorEdit.putString("live_stream_format", format);
                editorEdit.apply();
                break;
            case 3:
                SharedPreferences.Editor editorEdit2 = settingActivity.accountManager.preferences.edit();
                editorEdit2.putInt("external_player", choice);
                editorEdit2.apply();
                break;
            case 4:
                SharedPreferences.Editor editorEdit3 = settingActivity.accountManager.preferences.edit();
                editorEdit3.putInt("update_period", choice);
                editorEdit3.apply();
                break;
            case 5:
                SharedPreferences.Editor editorEdit4 = settingActivity.accountManager.preferences.edit();
                editorEdit4.putInt("live_order", choice);
                editorEdit4.apply();
                break;
            case 6:
                SharedPreferences.Editor editorEdit5 = settingActivity.accountManager.preferences.edit();
                editorEdit5.putInt("time_format", choice);
                editorEdit5.apply();
                break;
            case 7:
                boolean isGrid = choice != 0;
                AccountManager accountManager2 = settingActivity.accountManager;
                SharedPreferences.Editor editorEdit6 = accountManager2.preferences.edit();
                editorEdit6.putBoolean("is_grid", isGrid);
                editorEdit6.apply();
                break;
            default:
                // Device type: TV (Amazon or not) for the first choice, else mobile
                if (choice == 0) {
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
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        settingActivity.startActivity(intent);
        settingActivity.finish();
    }
}
