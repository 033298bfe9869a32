package com.elsatec.player.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.account.AccountStore;
import app.base.BaseFragment;
import app.callbacks.PlaylistChangeCallback;
import app.callbacks.PlaylistChoiceCallback;
import app.dispatch.JsonCallback;
import app.listeners.PlaylistAdapter;
import app.player.loader.ContentLoader;
import app.ui.AddPlaylistFragment;
import app.ui.ConfirmDialog;
import app.ui.NoConnectionFragment;
import app.ui.RetryListener;

import com.elsatec.player.R;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.AppInfoModel;
import com.elsatec.player.models.WordModels;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The device's playlists, from the app info that the panel saved. Opening one points the settings at
 * it (an Xtream account, given by an address with username and password, or an M3U URL), loads it
 * into the repository and goes on to the home menu. The last row adds a playlist; a playlist's
 * options open, edit or delete it (the panel answers request 2000 of a delete). BACK at start asks
 * before leaving the app (PlaylistChangeCallback); from Settings ("is_home") it just goes back.
 */
public class ChangePlaylistActivity extends ContentLoader implements JsonCallback, RetryListener {
    public AccountManager deviceInfo;
    public WordModels wordsModel;
    public AppInfoModel request;
    public List<AppInfoModel.UrlModel> playlists = new ArrayList<>();
    public AppInfoModel.UrlModel selectedUrl;
    public int selectedIndex = -1;
    public int selectedIndexHolder;
    public int selectedPosition = -1;
    public boolean playlistLoaded;
    public boolean loading;
    public String salt;
    public PlaylistAdapter adapter;
    public BaseFragment progressDialog;
    public View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_playlist);
        progress = findViewById(R.id.playlist_progress);
        deviceInfo = new AccountManager(this);
        wordsModel = AccountStore.getWordModels(this);
        salt = deviceInfo.getAppType() + "_" + LTVApp.version;
        request = deviceInfo.getAppInfo();
        if (request != null && request.getResult() != null) {
            playlists = request.getResult();
        }
        adapter = new PlaylistAdapter(playlists, wordsModel.getAdd_playlist(), new PlaylistChoiceCallback(this));
        RecyclerView list = findViewById(R.id.playlist_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /** Opens a playlist: an address with username and password is an Xtream account on its server. */
    public void openUrl(AppInfoModel.UrlModel urlModel) {
        selectedUrl = urlModel;
        String url = urlModel.getUrl().replaceAll(" ", "").trim();
        if (url.contains("username") && url.contains("password")) {
            Uri uri = Uri.parse(url);
            deviceInfo.setPlaylist(uri.getScheme() + "://" + uri.getEncodedAuthority(), uri.getQueryParameter("username"), uri.getQueryParameter("password"), false);
        } else {
            deviceInfo.setPlaylist(url, "", "", true);
        }
        startLoading();
    }

    /** The add row (-1) or a playlist to edit: the playlist dialog. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        editPlaylist(index);
    }

    public void editPlaylist(int index) {
        AddPlaylistFragment fragment = new AddPlaylistFragment();
        fragment.context = this;
        fragment.editIndex = index;
        fragment.actionListener = new PlaylistChangeCallback(this);
        progressDialog = fragment;
        loading = true;
        fragment.show(getSupportFragmentManager(), "fragment_add");
    }

    /** The panel's answer to deleting selectedUrl: any answer removes it; none shows the no-connection dialog. */
    @Override
    public void onResult(JSONObject response, int requestCode) {
        if (response == null) {
            NoConnectionFragment noConnectionFragment = new NoConnectionFragment();
            noConnectionFragment.context = this;
            noConnectionFragment.message = wordsModel.getCheck_internet();
            noConnectionFragment.retryListener = this;
            noConnectionFragment.show(getSupportFragmentManager(), "no_connection");
            return;
        }
        playlists.remove(selectedUrl);
        request.setResult(playlists);
        deviceInfo.saveAppInfo(request);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRetry() {
        selectedIndex = -1;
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
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("is_home", false)) {
            super.onBackPressed();
            return;
        }
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.exit) + "?", "", wordsModel.getStr_yes(), wordsModel.getNo());
        dialog.listener = new PlaylistChangeCallback(this);
        dialog.show(getSupportFragmentManager(), "fragment_exit");
    }

    @Override
    public void showLoading(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
