package com.elsatec.player;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.player.engine.CompatUtils;

import com.elsatec.player.activities.ChangePlaylistActivity;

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
        if (requestCode == 124) {
            goOn();
        }
    }

    private void goOn() {
        startActivity(new Intent(this, ChangePlaylistActivity.class));
        finish();
    }
}
