package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.elsatec.player.activities.AddGroupActivity;
import com.elsatec.player.activities.ChangePlaylistActivity;
import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.activities.MovieActivity;
import com.elsatec.player.activities.MovieCreditActivity;
import com.elsatec.player.activities.MovieInfoActivity;
import com.elsatec.player.activities.SeriesActivity;
import com.elsatec.player.activities.SeriesPlayerActivity;
import com.elsatec.player.activities.SettingActivity;
import com.elsatec.player.models.AppInfoModel;
import com.elsatec.player.models.CastModel;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EpisodeModel;
import com.elsatec.player.models.LanguageModel;

import app.account.AccountManager;
import app.account.AccountStore;
import app.listeners.SeriesGridAdapter;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import app.helpers.FragmentTransactionHelper;
import app.player.engine.ActivityHolder;
import app.listeners.ResultCallback;
import app.livechannel.ChannelRepository;
import app.media.AppInitializer;
import app.player.loader.AdultCategoryRegistry;
import app.player.loader.CategoryItem;
import app.presenters.CategoryPresenter;
import app.ui.ActionMenuFragment;
import app.ui.AddPlaylistFragment;
import app.ui.LanguageDialogFragment;
import app.ui.OptionDialogFragment;
import app.ui.ParentPasswordFragment;
import app.ui.PinDialogFragment;
import app.ui.SelectionDialog;
import app.ui.SubtitleSettingsFragment;
import app.ui.UpdateFragment;
import app.settings.LanguagePickerCallback;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * ChoiceCallback — handles a focused or chosen list item for several activities.
 *
 * selector:
 *   0 — AddGroupActivity
 *   1 — ChangePlaylistActivity (in PlaylistChoiceCallback)
 *   2 — LiveActivity
 *   3 — MovieActivity
 *   4 — MovieInfoActivity
 *   5 — SeriesActivity
 *   6 — SeriesPlayerActivity
 *   any other — SettingActivity
 */
public final class ChoiceCallback implements CategoryPresenter {

    public final int            selector;
    public final AppCompatActivity target;

    public ChoiceCallback(AppCompatActivity target, int selector) {
        this.selector = selector;
        this.target   = target;
    }

    @Override
    public final void onChoice(Object item, Integer index, Boolean fromFocus) {
        switch (selector) {

            case 0: // AddGroupActivity
                AddGroupActivity addGroup = (AddGroupActivity) target;
                addGroup.selectedIndex = index;
                break;

            case 2: // LiveActivity
                LiveActivity liveAct       = (LiveActivity) target;
                CategoryModel lockCategory = (CategoryModel) item;
                liveAct.categoryGridPosition = index;
                if (fromFocus) {
                    if (index == 0) {
                        if (liveAct.categories.get(liveAct.categoryIndex).getId().equalsIgnoreCase("resume_id")
                                && liveAct.currentChannel != null) {
                            liveAct.syncCategoryWithChannel();
                        }
                        liveAct.stopPlayer();
                        liveAct.activityLauncher.launch(new Intent(liveAct, AddGroupActivity.class));
                    } else if (liveAct.categoryIndex != index) {
                        liveAct.searchInput.setText("");  // clears filter on category change
                        if (liveAct.settings.isLockEnabled()
                                && (AdultCategoryRegistry.ids.contains(lockCategory.getId())
                                || lockCategory.getId().equalsIgnoreCase("lock_id")))
                        {
                            if (lockCategory.getId().equalsIgnoreCase("lock_id")) {
                                if (liveAct.settings.getLockedChannels().size() > 0) {
                                    liveAct.showLockDialog(index);
                                } else {
                                    liveAct.categoryIndex = index;
                                    Toast.makeText(liveAct, liveAct.words.getStr_no_lock_channels(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                liveAct.showLockDialog(index);
                            }
                        } else {
                            liveAct.categoryIndex = index;
                            liveAct.channelName   = (liveAct.categoryIndex + 1) + " • Group : "
                                    + liveAct.categories.get(liveAct.categoryIndex).getName();
                            int i2 = liveAct.categoryIndex;
                            // Positions after the first five belong to user groups.
                            if (i2 > 4 && i2 < liveAct.settings.getGroupNames().size() + 5) {
                                if (liveAct.settings.getGroupNames().size() > 0) {
                                    String tag = liveAct.settings.getGroupNames().get(liveAct.categoryIndex - 5);
                                    List<String> lockedIds = liveAct.settings.getGroupChannels(tag);
                                    RealmResults searchResults =
                                            ChannelRepository.getInstance().filterChannels("", lockedIds);
                                    liveAct.channels = searchResults;
                                    liveAct.channelAdapter.updateChannels(-1, searchResults);
                                    liveAct.channelGrid.setSelectedPosition(0);
                                }
                            } else {
                                liveAct.channels = ChannelRepository.getInstance()
                                        .getChannels(lockCategory, "",
                                                liveAct.settings.isDirectUrl(), liveAct.settings.getChannelSort());
                                liveAct.channelAdapter.updateChannels(-1, liveAct.channels);
                                liveAct.channelGrid.setSelectedPosition(0);
                            }
                        }
                    }
                }
                break;

            case 3: // MovieActivity
                MovieActivity movieAct   = (MovieActivity) target;
                CategoryModel movId     = (CategoryModel) item;
                movieAct.categoryPosition = index;
                if (fromFocus && movieAct.categoryIndex != index) {
                    if (movieAct.settings.isLockEnabled()
                            && AdultCategoryRegistry.movieCategoryIds.contains(movId.getId()))
                    {
                        int catIdx = index;
                        FragmentManager fm = movieAct.getSupportFragmentManager();
                        FragmentTransaction t = FragmentTransactionHelper.beginTransaction(fm, fm);
                        Fragment f = fm.findFragmentByTag("fragment_lock");
                        if (f != null) {
                            FragmentTransactionHelper.removeFragment(t, f, false);
                        } else {
                            String pin = movieAct.settings.getPin();
                            PinDialogFragment lockDlg = PinDialogFragment.newInstance(pin);
                            lockDlg.callback = new ActivityHolder(catIdx, 7, movieAct);
                            lockDlg.show(fm, "fragment_lock");
                        }
                    } else {
                        movieAct.categoryIndex = index;
                        movieAct.searchEditText.setText("");  // clears filter on category change
                        movieAct.movies = ChannelRepository.getInstance()
                                .getMovies(movId, "", movieAct.settings.isDirectUrl(), movieAct.sortOrder);
                        movieAct.categoryTitle.setText(movId.getName() + "(" + movieAct.movies.size() + ")");
                        movieAct.movieAdapter.setItems(movieAct.movies);
                        SeriesGridAdapter movieAdapter = movieAct.movieAdapter;
                        int prev = movieAdapter.selectedPosition;
                        movieAdapter.selectedPosition = -1;
                        movieAdapter.refreshItem(prev);
                        movieAdapter.refreshItem(movieAdapter.selectedPosition);
                        movieAct.movieGrid.setSelectedPosition(0);
                    }
                }
                break;

            case 4: // MovieInfoActivity
                MovieInfoActivity movieInfo = (MovieInfoActivity) target;
                CastModel castModel       = (CastModel) item;
                if (fromFocus && castModel.getId() > 0) {
                    Intent intent = new Intent(movieInfo, MovieCreditActivity.class);
                    intent.putExtra("person_id", castModel.getId());
                    intent.putExtra("name", movieInfo.movieModel.getName());
                    movieInfo.startActivity(intent);
                }
                break;

            case 5: // SeriesActivity
                SeriesActivity seriesAlt   = (SeriesActivity) target;
                CategoryModel seriesPos  = (CategoryModel) item;
                if (!fromFocus) {
                    seriesAlt.categoryScrollPosition = index;
                } else if (seriesAlt.selectedCategory != index) {
                    seriesAlt.searchInput.setText("");  // clears filter on category change
                    seriesAlt.selectedCategory = index;
                    seriesAlt.seriesList = ChannelRepository.getInstance().getSeries(
                            seriesPos, "",
                            seriesAlt.preferenceHelper.isDirectUrl(),
                            seriesAlt.sortOrder);
                    seriesAlt.categoryCountText.setText(seriesPos.getName() + "(" + seriesAlt.seriesList.size() + ")");
                    seriesAlt.seriesAdapter.setItems(seriesAlt.seriesList);
                    seriesAlt.seriesGrid.setSelectedPosition(0);
                }
                break;

            case 6: // SeriesPlayerActivity
                SeriesPlayerActivity seriesPlay = (SeriesPlayerActivity) target;
                if (fromFocus) {
                    if (seriesPlay.episodeIndex != index) {
                        seriesPlay.releasePlayer();
                        seriesPlay.playEpisode(seriesPlay.episodeIndex = index);
                        seriesPlay.updateControls(false);
                        seriesPlay.episodePanel.setVisibility(8);
                    }
                } else {
                    seriesPlay.focusedEpisode = index;
                    seriesPlay.handler.removeCallbacks(seriesPlay.hideControlsRunnable);
                    seriesPlay.restartHideTimer();
                }
                break;

            default: // SettingActivity
                SettingActivity settingsAct  = (SettingActivity) target;
                CategoryItem settingsItem = (CategoryItem) item;
                settingsAct.focusedPosition = index;
                if (fromFocus) {
                    int  itemId   = settingsItem.id;
                    switch (itemId) {
                        case 0: {
                            FragmentManager fm = settingsAct.getSupportFragmentManager();
                            FragmentTransaction t = FragmentTransactionHelper.beginTransaction(fm, fm);
                            Fragment f = fm.findFragmentByTag("fragment_add");
                            if (f != null) {
                                FragmentTransactionHelper.removeFragment(t, f, false);
                            } else {
                                SettingDialogCallback callback = new SettingDialogCallback(settingsAct);
                                AddPlaylistFragment addFragment = new AddPlaylistFragment();
                                addFragment.context = settingsAct;
                                addFragment.actionListener = callback;
                                addFragment.editIndex = -1;
                                settingsAct.addPlaylistFragment = addFragment;
                                addFragment.show(fm, "fragment_add");
                            }
                        } break;
                        case 1: {  // Parent Control
                            FragmentManager fm = settingsAct.getSupportFragmentManager();
                            FragmentTransaction t = FragmentTransactionHelper.beginTransaction(fm, fm);
                            Fragment f = fm.findFragmentByTag("fragment_parent");
                            if (f != null) {
                                FragmentTransactionHelper.removeFragment(t, f, false);
                            } else {
                                ParentPasswordFragment pinFragment = new ParentPasswordFragment();
                                pinFragment.show(fm, "fragment_parent");
                            }
                        } break;
                        case 2: {  // Change Playlist
                            Intent intent = new Intent(settingsAct, ChangePlaylistActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("is_home", true);
                            settingsAct.startActivity(intent);
                            settingsAct.finish();
                        } break;
                        case 3: {  // Select Language
                            AccountManager accountManager = new AccountManager(settingsAct);
                            String lang = accountManager.getLanguageCode();
                            List<LanguageModel> languages = accountManager.getLanguages();
                            int i3 = 0;
                            // Find the current language; fall back to English if it is missing.
                            while (true) {
                                if (i3 >= languages.size()) {
                                    i3 = 0;
                                    while (true) {
                                        if (i3 >= languages.size()) {
                                            i3 = 0;
                                            break;
                                        } else if ("en".equalsIgnoreCase(languages.get(i3).getCode())) {
                                            accountManager.setLanguageCode("en");
                                            break;
                                        } else {
                                            i3++;
                                        }
                                    }
                                    break;
                                } else if (lang.equalsIgnoreCase(languages.get(i3).getCode())) {
                                    break;
                                } else {
                                    i3++;
                                }
                            }
                            List<LanguageModel> languages2 = settingsAct.accountManager.getLanguages();
                            FragmentManager fm3 = settingsAct.getSupportFragmentManager();
                            FragmentTransaction t3 = FragmentTransactionHelper.beginTransaction(fm3, fm3);
                            Fragment f3 = fm3.findFragmentByTag("fragment_language");
                            if (f3 != null) {
                                FragmentTransactionHelper.removeFragment(t3, f3, false);
                            } else {
                                LanguagePickerCallback languageListener = new LanguagePickerCallback(settingsAct, languages2, 2);
                                LanguageDialogFragment dialogFragment3 = new LanguageDialogFragment();
                                dialogFragment3.context = settingsAct;
                                dialogFragment3.languages = languages2;
                                dialogFragment3.selectedIndex = i3;
                                dialogFragment3.host = languageListener;
                                dialogFragment3.show(fm3, "fragment_language");
                            }
                        } break;
                        case 4: {  // Select Layout
                            AccountManager accountManager = settingsAct.accountManager;
                            int layout = 0;
                            try {
                                layout = accountManager.preferences.getBoolean("is_grid", false) ? 1 : 0;
                            } catch (Exception e) {}
                            List<String> layouts = new ArrayList<>();
                            layouts.add(settingsAct.wordModel.getList_layout());
                            layouts.add(settingsAct.wordModel.getGrid_layout());
                            FragmentManager fm4 = settingsAct.getSupportFragmentManager();
                            FragmentTransaction t4 = fm4.beginTransaction();
                            Fragment f4 = fm4.findFragmentByTag("fragment_layout");
                            if (f4 != null) {
                                FragmentTransactionHelper.removeFragment(t4, f4, false);
                            } else {
                                OptionDialogFragment optionDialog = OptionDialogFragment.newInstance(
                                        settingsAct, layouts, layout, settingsAct.wordModel.getChangeLayout(),
                                        new SettingOptionCallback(settingsAct, 7));
                                optionDialog.show(fm4, "fragment_layout");
                            }
                        } break;
                        case 5: settingsAct.showCategorySettings(0); break;
                        case 6: settingsAct.showCategorySettings(1); break;
                        case 7: settingsAct.showCategorySettings(2); break;
                        case 8: {  // Remove Recent Channels
                            if (ChannelRepository.getInstance().getRecentChannelIds().size() > 0) {
                                ArrayList<String> recentIds = ChannelRepository.getInstance().getRecentChannelIds();
                                int len8 = recentIds.size();
                                int i4 = 0;
                                while (i4 < len8) {
                                    String channelId = recentIds.get(i4);
                                    i4++;
                                    ChannelRepository.getInstance().setRecentChannel(channelId, false, new ResultCallback(8));
                                }
                                Toast.makeText(settingsAct, settingsAct.wordModel.getRecent_channels_removed(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(settingsAct, settingsAct.wordModel.getNo_recently_channels(), Toast.LENGTH_SHORT).show();
                            }
                        } break;
                        case 9: {  // Remove Recent Movies
                            if (settingsAct.accountManager.getMovieResumes().size() > 0) {
                                settingsAct.confirmClearRecent(1);
                            } else {
                                Toast.makeText(settingsAct, settingsAct.wordModel.getNo_recently_movies(), Toast.LENGTH_SHORT).show();
                            }
                        } break;
                        case 10: {  // Remove Recent Series
                            if (settingsAct.accountManager.getSeriesResumes().size() > 0) {
                                settingsAct.confirmClearRecent(2);
                            } else {
                                Toast.makeText(settingsAct, settingsAct.wordModel.getNo_recently_series(), Toast.LENGTH_SHORT).show();
                            }
                        } break;
                        case 11: {  // Live Sort Type
                            int sortIndex = settingsAct.accountManager.getChannelSort();
                            FragmentManager fm6 = settingsAct.getSupportFragmentManager();
                            List<String> sortOptions = new ArrayList<>();
                            sortOptions.add(settingsAct.wordModel.getString_default());
                            sortOptions.add(settingsAct.wordModel.getSort_a_z());
                            sortOptions.add(settingsAct.wordModel.getSort_z_a());
                            FragmentTransaction t6 = fm6.beginTransaction();
                            Fragment f6 = fm6.findFragmentByTag("fragment_live_sort");
                            if (f6 != null) {
                                FragmentTransactionHelper.removeFragment(t6, f6, false);
                            } else {
                                OptionDialogFragment sortDialog = OptionDialogFragment.newInstance(
                                        settingsAct, sortOptions, sortIndex, settingsAct.wordModel.getLive_sort(),
                                        new SettingOptionCallback(settingsAct, 5));
                                sortDialog.show(fm6, "fragment_live_sort");
                            }
                        } break;
                        case 12: {  // Live Stream Format
                            int formatIndex =
                                    !settingsAct.accountManager.getStreamFormat().equalsIgnoreCase("ts")
                                            ? 1 : 0;
                            List<String> formats = new ArrayList<>();
                            formats.add("MPEG(ts)");
                            formats.add("HLS(m3u8)");
                            FragmentManager fm12a = settingsAct.getSupportFragmentManager();
                            FragmentTransaction t12a = FragmentTransactionHelper.beginTransaction(fm12a, fm12a);
                            Fragment f12a = fm12a.findFragmentByTag("fragment_live_format");
                            if (f12a != null) {
                                FragmentTransactionHelper.removeFragment(t12a, f12a, false);
                            } else {
                                OptionDialogFragment formatDialog = OptionDialogFragment.newInstance(
                                        settingsAct, formats, formatIndex, settingsAct.wordModel.getLive_stream_format(),
                                        new SettingOptionCallback(settingsAct, 0));
                                formatDialog.show(fm12a, "fragment_live_format");
                            }
                        } break;
                        case 13: {  // External Player
                            int playerIndex = settingsAct.accountManager.getExternalPlayerIndex();
                            FragmentManager fm12b = settingsAct.getSupportFragmentManager();
                            List<String> players = new ArrayList<>();
                            players.add(settingsAct.wordModel.getString_default());
                            players.add(settingsAct.wordModel.getVlc_player());
                            players.add(settingsAct.wordModel.getMx_player());
                            FragmentTransaction t12b = fm12b.beginTransaction();
                            Fragment f12b = fm12b.findFragmentByTag("fragment_external_player");
                            if (f12b != null) {
                                FragmentTransactionHelper.removeFragment(t12b, f12b, false);
                            } else {
                                String playerTitle = settingsAct.wordModel.getExternal_player();
                                SettingOptionCallback playerCallback = new SettingOptionCallback(settingsAct, 3);
                                SelectionDialog playerDialog = new SelectionDialog();
                                playerDialog.host = settingsAct;
                                playerDialog.options = players;
                                playerDialog.selectedIndex = playerIndex;
                                playerDialog.callback = playerCallback;
                                playerDialog.title = playerTitle;
                                playerDialog.show(fm12b, "fragment_external_player");
                            }
                        } break;
                        case 14: {  // Auto Update
                            int autoUpdateIndex = settingsAct.accountManager.getUpdateInterval();
                            FragmentManager fm12c = settingsAct.getSupportFragmentManager();
                            List<String> autoUpdateOptions = new ArrayList<>();
                            autoUpdateOptions.add(settingsAct.wordModel.getAuto_update_everytime());
                            autoUpdateOptions.add(settingsAct.wordModel.getAuto_update_everyday());
                            autoUpdateOptions.add(settingsAct.wordModel.getAuto_update_2day());
                            FragmentTransaction t12c = fm12c.beginTransaction();
                            Fragment f12c = fm12c.findFragmentByTag("fragment_automation");
                            if (f12c != null) {
                                FragmentTransactionHelper.removeFragment(t12c, f12c, false);
                            } else {
                                String automationTitle = settingsAct.wordModel.getAutomatic();
                                SettingOptionCallback autoUpdateCallback = new SettingOptionCallback(settingsAct, 4);
                                SelectionDialog autoUpdateDialog = new SelectionDialog();
                                autoUpdateDialog.host = settingsAct;
                                autoUpdateDialog.options = autoUpdateOptions;
                                autoUpdateDialog.selectedIndex = autoUpdateIndex;
                                autoUpdateDialog.callback = autoUpdateCallback;
                                autoUpdateDialog.title = automationTitle;
                                autoUpdateDialog.show(fm12c, "fragment_automation");
                            }
                        } break;
                        case 15: {  // Time Format
                            int timeFormatIndex = settingsAct.accountManager.preferences.getInt("time_format", 0);
                            FragmentManager fm15 = settingsAct.getSupportFragmentManager();
                            List<String> timeFormats = new ArrayList<>();
                            timeFormats.add(settingsAct.wordModel.get_12_hour_format());
                            timeFormats.add(settingsAct.wordModel.get_24_hour_format());
                            FragmentTransaction t15 = fm15.beginTransaction();
                            Fragment f15 = fm15.findFragmentByTag("fragment_time_format");
                            if (f15 != null) {
                                FragmentTransactionHelper.removeFragment(t15, f15, false);
                            } else {
                                OptionDialogFragment timeFormatDialog = OptionDialogFragment.newInstance(
                                        settingsAct, timeFormats, timeFormatIndex, settingsAct.wordModel.getTime_format(),
                                        new SettingOptionCallback(settingsAct, 6));
                                timeFormatDialog.show(fm15, "fragment_time_format");
                            }
                        } break;
                        case 16: {  // Subtitle Settings
                            FragmentManager fm16 = settingsAct.getSupportFragmentManager();
                            FragmentTransaction t16 = FragmentTransactionHelper.beginTransaction(fm16, fm16);
                            Fragment f16 = fm16.findFragmentByTag("fragment_subtitle_setting");
                            if (f16 != null) {
                                FragmentTransactionHelper.removeFragment(t16, f16, false);
                            } else {
                                SubtitleSettingsFragment subtitleFragment = new SubtitleSettingsFragment();
                                subtitleFragment.context = settingsAct;
                                subtitleFragment.show(fm16, "fragment_subtitle_setting");
                            }
                        } break;
                        case 17: {  // Select Device Type
                            int deviceTypeIndex = !AccountStore.isTvDevice(settingsAct) ? 1 : 0;
                            List<String> deviceTypes = new ArrayList<>();
                            deviceTypes.add("TV");
                            if (!AppInitializer.isTvOnly()) {
                                deviceTypes.add("Mobile");
                            }
                            FragmentManager fm17 = settingsAct.getSupportFragmentManager();
                            FragmentTransaction t17 = FragmentTransactionHelper.beginTransaction(fm17, fm17);
                            Fragment f17 = fm17.findFragmentByTag("fragment_device_type");
                            if (f17 != null) {
                                FragmentTransactionHelper.removeFragment(t17, f17, false);
                            } else {
                                OptionDialogFragment deviceDialog = OptionDialogFragment.newInstance(
                                        settingsAct, deviceTypes, deviceTypeIndex, settingsAct.wordModel.getSelect_device_type(),
                                        new SettingOptionCallback(settingsAct, 8));
                                deviceDialog.show(fm17, "fragment_device_type");
                            }
                        } break;
                        case 18: {  // Parent Control toggle
                            if (settingsAct.accountManager.isLockEnabled()) {
                                FragmentManager fm18 = settingsAct.getSupportFragmentManager();
                                FragmentTransaction t18 = FragmentTransactionHelper.beginTransaction(fm18, fm18);
                                Fragment f18 = fm18.findFragmentByTag("fragment_lock");
                                if (f18 != null) {
                                    FragmentTransactionHelper.removeFragment(t18, f18, false);
                                } else {
                                    SettingDialogCallback settingCallback = new SettingDialogCallback(settingsAct);
                                    ParentPasswordFragment parentFragment = new ParentPasswordFragment();
                                    parentFragment.reducedMode = true;
                                    parentFragment.settingsSource = settingCallback;
                                    parentFragment.show(fm18, "fragment_lock");
                                }
                            } else {
                                SharedPreferences.Editor editor = settingsAct.accountManager.preferences.edit();
                                editor.putBoolean("is_allow_parent", true);
                                editor.apply();
                                settingsAct.settingItems = settingsAct.buildSettingItems(settingsAct.wordModel);
                                settingsAct.settingsAdapter.items = settingsAct.settingItems;
                                settingsAct.settingsAdapter.refreshAll();
                            }
                        } break;
                        case 19: {  // App Update
                            String titleText;
                            String positiveButton;
                            String negativeButton;
                            boolean isUpdateAvailable;
                            if (settingsAct.latestVersionCode > settingsAct.currentVersionCode) {  // new version available
                                titleText = settingsAct.wordModel.getNew_software_update_available();
                                positiveButton = settingsAct.wordModel.getUpdate_now();
                                negativeButton = settingsAct.wordModel.getSkip();
                                isUpdateAvailable = true;
                            } else {  // app is up to date
                                titleText = settingsAct.wordModel.getApp_is_up_to_date();
                                positiveButton = settingsAct.wordModel.getOk();
                                negativeButton = settingsAct.wordModel.getCancel();
                                isUpdateAvailable = false;
                            }
                            FragmentManager fm19 = settingsAct.getSupportFragmentManager();
                            FragmentTransaction t19 = FragmentTransactionHelper.beginTransaction(fm19, fm19);
                            Fragment f19 = fm19.findFragmentByTag("fragment_update");
                            if (f19 != null) {
                                FragmentTransactionHelper.removeFragment(t19, f19, false);
                            } else {
                                UpdateFragment updateFragment = new UpdateFragment();
                                updateFragment.messageString = titleText;
                                updateFragment.updateAvailable = isUpdateAvailable;
                                updateFragment.positiveLabel = positiveButton;
                                updateFragment.negativeLabel = negativeButton;
                                updateFragment.activityHolder = new SettingOptionCallback(settingsAct, 1);
                                updateFragment.show(fm19, "fragment_update");
                            }
                        } break;
                        default:
                            break;
                    }
                }
                break;
        }
    }
}
