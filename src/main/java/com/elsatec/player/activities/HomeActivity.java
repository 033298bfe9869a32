package com.elsatec.player.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.account.AccountManager;
import app.account.AccountStore;
import app.callbacks.HomeResultCallback;
import app.dispatch.ExitDialogListener;
import app.ui.AccountInfoFragment;
import app.ui.ConfirmDialog;

import com.elsatec.player.R;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.WordModels;

/**
 * The home menu: Live TV, Movies and Series (their list screens, or the category grid when the
 * layout setting is_grid is on), Settings (whose answer reloads the menu's words), the account, and
 * exit, which asks first.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    public WordModels wordModels;
    public HomeResultCallback resultCallback;
    public AccountInfoFragment infoDialog;
    public ActivityResultLauncher<Intent> settingsLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        resultCallback = new HomeResultCallback(this);
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), resultCallback);
        for (int id : new int[]{R.id.home_live, R.id.home_movies, R.id.home_series, R.id.home_settings, R.id.home_account, R.id.home_exit}) {
            findViewById(id).setOnClickListener(this);
        }
        reloadContent();
    }

    /** Shows the menu in the chosen language; called again when the settings screen reports a change. */
    public void reloadContent() {
        wordModels = AccountStore.getWordModels(this);
        ((TextView) findViewById(R.id.home_live)).setText(wordModels.getLive_tv());
        ((TextView) findViewById(R.id.home_movies)).setText(wordModels.getMovies());
        ((TextView) findViewById(R.id.home_series)).setText(wordModels.getSeries());
        ((TextView) findViewById(R.id.home_account)).setText(wordModels.getAccount());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        boolean grid = new AccountManager(this).preferences.getBoolean("is_grid", false);
        if (id == R.id.home_live || id == R.id.home_movies || id == R.id.home_series) {
            // Live TV (section 1; the phone's screen on a phone), Movies (2) or Series (3): their list
            // screens, or the category grid in the grid layout.
            LTVApp.contentType = id == R.id.home_live ? 1 : id == R.id.home_movies ? 2 : 3;
            startActivity(new Intent(this, grid ? CategoryActivity.class
                    : id == R.id.home_movies ? MovieActivity.class : id == R.id.home_series ? SeriesActivity.class
                    : AccountStore.isTvDevice(this) ? LiveActivity.class : LiveMobileActivity.class));
        } else if (id == R.id.home_settings) {
            settingsLauncher.launch(new Intent(this, SettingActivity.class));
        } else if (id == R.id.home_account) {
            infoDialog = new AccountInfoFragment();
            infoDialog.activity = this;
            infoDialog.parentFragment = resultCallback;
            infoDialog.show(getSupportFragmentManager(), "fragment_account");
        } else if (id == R.id.home_exit) {
            ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.exit) + "?", "", wordModels.getStr_yes(), wordModels.getNo());
            dialog.listener = new ExitDialogListener(0, this);
            dialog.show(getSupportFragmentManager(), "fragment_exit");
        }
    }
}
