package app.dispatch;

import android.app.ActivityManager;
import android.content.Context;

import app.ui.ConfirmDialogListener;

import com.elsatec.player.MainActivity;
import com.elsatec.player.activities.HomeActivity;

import java.util.List;

/** The exit question of the splash (kind 15) and of the home menu (any other kind): "Yes" ends the app. */
public final class ExitDialogListener implements ConfirmDialogListener {
    public final int kind;
    public Object target;

    public ExitDialogListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onExit() {
        switch (kind) {
            case 15:
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
            MainActivity mainActivity = (MainActivity) target;
            ActivityManager am = (ActivityManager) mainActivity.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.AppTask> tasks = am.getAppTasks();
                if (tasks != null && tasks.size() > 0)  {
                    tasks.get(0).setExcludeFromRecents(true);
                }
            }
            mainActivity.finishAndRemoveTask();
            break;
            default:
            ((HomeActivity) target).finishAffinity();
            System.exit(0);
        }
    }

    // "No" on the exit dialog: the dialog closes itself, nothing else happens.
    @Override
    public final void onPlayNext() {}
}
