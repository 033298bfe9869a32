package com.elsatec.player.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.account.AccountManager;
import app.account.AccountStore;
import app.player.loader.ContentLoader;

import com.elsatec.player.R;
import com.elsatec.player.models.AppInfoModel;
import com.elsatec.player.models.WordModels;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's playlists, from the app info that the panel saved. Opening one points the settings at
 * it (an Xtream account, given as its get.php address, or an M3U URL), loads it into the repository
 * and goes on to the home menu.
 */
public class ChangePlaylistActivity extends ContentLoader {
    public AccountManager deviceInfo;
    public WordModels wordsModel;
    public List<AppInfoModel.UrlModel> urlList = new ArrayList<>();
    public AppInfoModel.UrlModel selectedUrl;
    public boolean playlistLoaded;
    public View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_playlist);
        progress = findViewById(R.id.playlist_progress);
        deviceInfo = new AccountManager(this);
        wordsModel = AccountStore.getWordModels(this);
        ((TextView) findViewById(R.id.playlist_title)).setText(wordsModel.getPlaylist_name());
        AppInfoModel appInfo = deviceInfo.getAppInfo();
        if (appInfo != null && appInfo.getResult() != null) {
            urlList = appInfo.getResult();
        }
        LinearLayout list = findViewById(R.id.playlist_list);
        for (AppInfoModel.UrlModel urlModel : urlList) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_playlist, list, false);
            item.setText(urlModel.getName());
            list.addView(item);
        }
    }

    /** Opens a playlist: an address with get.php?username=...&password=... is an Xtream account on that server. */
    public void openUrl(AppInfoModel.UrlModel urlModel) {
        selectedUrl = urlModel;
        String url = urlModel.getUrl().trim();
        Uri uri = Uri.parse(url);
        if (url.contains("/get.php") && uri.getQueryParameter("username") != null) {
            deviceInfo.setPlaylist(url.substring(0, url.indexOf("/get.php")), uri.getQueryParameter("username"), uri.getQueryParameter("password"), false);
        } else {
            deviceInfo.setPlaylist(url, "", "", true);
        }
        startLoading();
    }

    @Override
    public void onLoginResult(boolean success) {
        playlistLoaded = success;
        if (success && !released) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Override
    public void showLoading(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
