package com.elsatec.player.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsatec.player.R;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.AppInfoModel;
import com.elsatec.player.models.ResumeModel;
import com.elsatec.player.models.ResumeSeriesModel;
import com.elsatec.player.models.WordModels;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.account.AccountStore;
import app.callbacks.ChoiceCallback;
import app.listeners.IgnoredWriteCallback;
import app.livechannel.ChannelRepository;
import app.listeners.OptionAdapter;
import app.player.loader.CategoryItem;
import app.ui.AddPlaylistFragment;
import app.ui.ConfirmDialog;
import app.ui.ConfirmDialogListener;
import kotlin.jvm.functions.Function2;

/**
 * The settings list. Each row is a CategoryItem whose id is the branch of ChoiceCallback (the
 * settings role) that a click on it runs: the dialogs for the playlist, the parental PIN and lock,
 * the language, layout, live order, stream format, external player, update period, time format,
 * subtitles, device type, and the app update.
 */
public class SettingActivity extends AppCompatActivity {
    /** The settings file. */
    public AccountManager accountManager;
    /** The labels of the chosen language, set by buildSettingItems. */
    public WordModels wordModel;
    public ArrayList settingItems;
    public OptionAdapter settingsAdapter;
    public RecyclerView settingList;
    public ChoiceCallback choiceCallback;
    public int focusedPosition;
    public AddPlaylistFragment addPlaylistFragment;
    public AppInfoModel appInfoModel;
    public int currentVersionCode, latestVersionCode;
    /** The language when the screen opened. */
    public String languageCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        accountManager = new AccountManager(this);
        appInfoModel = accountManager.getAppInfo();
        languageCode = accountManager.getLanguageCode();
        try {
            currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            currentVersionCode = 0;
        }
        latestVersionCode = appInfoModel != null ? appInfoModel.getVersion_code() : currentVersionCode;
        choiceCallback = new ChoiceCallback(this, 7);
        settingItems = buildSettingItems(AccountStore.getWordModels(this));
        settingsAdapter = new OptionAdapter(settingItems, focusedPosition, (Function2) (position, chosen) -> {
            int index = (Integer) position;
            choiceCallback.onChoice(((ArrayList) settingsAdapter.items).get(index), index, (Boolean) chosen);
            return null;
        });
        settingList = findViewById(R.id.setting_list);
        settingList.setLayoutManager(new LinearLayoutManager(this));
        settingList.setAdapter(settingsAdapter);
    }

    /**
     * The rows in the language of words, which becomes the screen's labels. Words of another language
     * than the screen opened with make its answer RESULT_OK, on which the home menu reloads its words.
     */
    public ArrayList buildSettingItems(WordModels words) {
        wordModel = words;
        if (!languageCode.equals(accountManager.getLanguageCode())) {
            setResult(RESULT_OK, new Intent());
        }
        ArrayList items = new ArrayList();
        items.add(new CategoryItem(words.getAdd_playlist(), 0, 0));
        items.add(new CategoryItem(words.getParent_control(), 1, 0));
        items.add(new CategoryItem(getString(R.string.change_playlist), 2, 0));
        items.add(new CategoryItem(words.getChange_language(), 3, 0));
        items.add(new CategoryItem(words.getChangeLayout(), 4, 0));
        items.add(new CategoryItem(words.getLive_tv(), 5, 0));
        items.add(new CategoryItem(words.getMovies(), 6, 0));
        items.add(new CategoryItem(words.getSeries(), 7, 0));
        items.add(new CategoryItem(words.getClear_all() + ": " + words.getRecently_viewed() + " (" + words.getLive_tv() + ")", 8, 0));
        items.add(new CategoryItem(words.getClear_all() + ": " + words.getRecently_viewed() + " (" + words.getMovies() + ")", 9, 0));
        items.add(new CategoryItem(words.getClear_all() + ": " + words.getRecently_viewed() + " (" + words.getSeries() + ")", 10, 0));
        items.add(new CategoryItem(words.getLive_sort(), 11, 0));
        items.add(new CategoryItem(words.getLive_stream_format(), 12, 0));
        items.add(new CategoryItem(words.getExternal_player(), 13, 0));
        items.add(new CategoryItem(words.getAutomatic(), 14, 0));
        items.add(new CategoryItem(words.getTime_format(), 15, 0));
        items.add(new CategoryItem(words.getSubtitle_settings(), 16, 0));
        items.add(new CategoryItem(words.getSelect_device_type(), 17, 0));
        items.add(new CategoryItem(words.getLock() + ": " + (accountManager.isLockEnabled() ? words.getStr_yes() : words.getNo()), 18, 0));
        items.add(new CategoryItem(latestVersionCode > currentVersionCode
                ? words.getNew_software_update_available() : words.getApp_is_up_to_date(), 19, 0));
        return items;
    }

    /** Opens the categories of a section (0 live, 1 movies, 2 series) in the category screen. */
    public void showCategorySettings(int section) {
        LTVApp.contentType = section + 1;
        startActivity(new Intent(this, CategoryActivity.class));
    }

    /** Asks before clearing the resume list of the movies (1) or the series (2), and their Recent category. */
    public void confirmClearRecent(int kind) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(wordModel.getClear_all() + "?",
                kind == 1 ? wordModel.getMovies() : wordModel.getSeries(), wordModel.getStr_yes(), wordModel.getNo());
        dialog.listener = new ConfirmDialogListener() {
            @Override
            public void onExit() {
                if (kind == 1) {
                    accountManager.setMovieResumes(new ArrayList());
                    for (ResumeModel resume : (List<ResumeModel>) ChannelRepository.getInstance().getRecentMovieResumes()) {
                        ChannelRepository.getInstance().updateRecord(resume.getName(), resume.getTmdb_id(), false, 0, 0, new IgnoredWriteCallback(9));
                    }
                } else {
                    accountManager.setSeriesResumes(new ArrayList());
                    for (ResumeSeriesModel resume : (List<ResumeSeriesModel>) ChannelRepository.getInstance().getRecentSeriesResumes()) {
                        ChannelRepository.getInstance().updateRange(resume.getName(), false, 0, 0, new IgnoredWriteCallback(10));
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void onPlayNext() {
            }
        };
        dialog.show(getSupportFragmentManager(), "fragment_clear_recent");
    }
}
