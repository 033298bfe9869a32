/*
 * Shows the splash layout and makes entry depend on the storage permission. If it is already
 * granted, the playlist screen opens; otherwise the permission is requested and the answer handled
 * in onRequestPermissionsResult. A denial is asked again while a rationale should be shown; once
 * it should not, the only way forward is the exit confirmation.
 */
package com.elsatec.player;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.account.AccountStore;
import app.dispatch.ExitDialogListener;
import app.player.engine.CompatUtils;
import app.ui.ConfirmDialog;

import com.elsatec.player.activities.ChangePlaylistActivity;
import com.elsatec.player.models.WordModels;

/** Launcher: the splash screen, which asks for storage access and then goes on to the next screen. */
public class MainActivity extends AppCompatActivity {

    static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (checkSelfPermission(STORAGE) == PackageManager.PERMISSION_GRANTED) {
            goOn();
        } else {
            CompatUtils.requestStoragePermissions(this, new String[]{STORAGE});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored, and the splash stays as it is.
        if (requestCode != 124) {
            return;
        }
        // An empty grantResults, as on a cancelled request, counts as a denial; only the first
        // entry is read because a single permission is requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            goOn();
        } else if (CompatUtils.shouldShowStorageRationale(this)) {
            CompatUtils.requestStoragePermissions(this, new String[]{STORAGE});
        } else {
            // No way on without storage: the splash offers the exit (kind 15), as the home menu does.
            WordModels words = AccountStore.getWordModels(this);
            ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.exit) + "?", "", words.getStr_yes(), words.getNo());
            dialog.listener = new ExitDialogListener(15, this);
            dialog.show(getSupportFragmentManager(), "fragment_exit");
        }
    }

    private void goOn() {
        startActivity(new Intent(this, ChangePlaylistActivity.class));
        // Finishing drops the splash from the back stack, so BACK from the playlist screen does
        // not return to it.
        finish();
    }
}
