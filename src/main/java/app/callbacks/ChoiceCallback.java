/*
 * Routes item choices from category, cast, episode and settings lists to the activity given at
 * construction. The selector decides which activity class target is cast to. onChoice receives the
 * item, its index and the fromFocus flag. Most branches record the index on the activity and run
 * their heavier work only when fromFocus is true: reloading content from ChannelRepository, asking
 * for a PIN on locked categories, playing an episode, or opening a settings dialog. Every dialog
 * branch looks up a fragment by tag, removes it if present, and otherwise creates, configures and
 * shows it, so repeating a choice toggles the dialog. Dialog results return through
 * SettingOptionCallback, SettingDialogCallback, LanguagePickerCallback or ActivityHolder, each
 * built with an integer code that differs per setting.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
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
import com.elsatec.player.models.CastModel;
import com.elsatec.player.models.CategoryModel;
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
import app.listeners.IgnoredWriteCallback;
import app.livechannel.ChannelRepository;
import app.media.AppInitializer;
import app.player.loader.AdultCategoryRegistry;
import app.player.loader.CategoryItem;
import app.presenters.CategoryPresenter;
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

    /**
     * Chooses the branch in onChoice and must match target's runtime class, because each branch
     * casts target without a check and a mismatch throws ClassCastException.
     */
    public final int            selector;
    /**
     * The activity whose fields and methods onChoice reads and changes; every branch works on it
     * directly rather than through an interface.
     */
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
                // For this activity only the index is stored; item and fromFocus are not used.
                addGroup.selectedIndex = index;
                break;

            case 2: // LiveActivity
                LiveActivity liveAct       = (LiveActivity) target;
                CategoryModel lockCategory = (CategoryModel) item;
                // Stored on every call, whether fromFocus is true or not, so it always holds the
                // latest reported position.
                liveAct.categoryGridPosition = index;
                if (fromFocus) {
                    // Index 0 does not switch category; it stops playback and launches
                    // AddGroupActivity for a result instead.
                    if (index == 0) {
                        // The sync only happens when the current category is the resume entry and
                        // a channel is set, and it runs before stopPlayer.
                        if (liveAct.categories.get(liveAct.categoryIndex).getId().equalsIgnoreCase("resume_id")
                                && liveAct.currentChannel != null) {
                            liveAct.syncCategoryWithChannel();
                        }
                        liveAct.stopPlayer();
                        liveAct.activityLauncher.launch(new Intent(liveAct, AddGroupActivity.class));
                    } else if (liveAct.categoryIndex != index) {
                        liveAct.searchInput.setText("");  // clears filter on category change
                        // A category is gated when locking is on and its id is either in the live
                        // adult id set or is lock_id. A gated choice leaves categoryIndex
                        // unchanged, except for an empty lock_id list.
                        if (liveAct.settings.isLockEnabled()
                                && (AdultCategoryRegistry.ids.contains(lockCategory.getId())
                                || lockCategory.getId().equalsIgnoreCase("lock_id")))
                        {
                            if (lockCategory.getId().equalsIgnoreCase("lock_id")) {
                                // For lock_id the PIN is asked only when locked channels exist.
                                // With none, categoryIndex moves to this entry and a toast reports
                                // it, but the channel list is not reloaded.
                                if (liveAct.settings.getLockedChannels().size() > 0) {
                                    liveAct.showLockDialog(index);
                                } else {
                                    liveAct.categoryIndex = index;
                                    Toast.makeText(liveAct, liveAct.words.getStr_no_lock_channels(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // The requested index goes to showLockDialog rather than into
                                // categoryIndex.
                                liveAct.showLockDialog(index);
                            }
                        } else {
                            liveAct.categoryIndex = index;
                            // The label is one-based: index 6 for a category named Sports gives "7
                            // • Group : Sports".
                            liveAct.channelName   = (liveAct.categoryIndex + 1) + " • Group : "
                                    + liveAct.categories.get(liveAct.categoryIndex).getName();
                            int categoryIndex = liveAct.categoryIndex;
                            // Positions after the first five belong to user groups.
                            if (categoryIndex > 4 && categoryIndex < liveAct.settings.getGroupNames().size() + 5) {
                                if (liveAct.settings.getGroupNames().size() > 0) {
                                    String groupName = liveAct.settings.getGroupNames().get(liveAct.categoryIndex - 5);
                                    List<String> groupChannels = liveAct.settings.getGroupChannels(groupName);
                                    // Passes an empty search string together with the group's
                                    // stored channel names. The adapter then gets -1 as its
                                    // selection and the grid jumps to the first row.
                                    RealmResults searchResults =
                                            ChannelRepository.getInstance().filterChannels("", groupChannels);
                                    liveAct.channels = searchResults;
                                    liveAct.channelAdapter.setItemsAndSelection(-1, searchResults);
                                    liveAct.channelGrid.setSelectedPosition(0);
                                }
                            } else {
                                // Other categories are queried by category with an empty search
                                // string, the direct-URL flag and the saved channel sort order.
                                liveAct.channels = ChannelRepository.getInstance()
                                        .getChannels(lockCategory, "",
                                                liveAct.settings.isDirectUrl(), liveAct.settings.getChannelSort());
                                liveAct.channelAdapter.setItemsAndSelection(-1, liveAct.channels);
                                liveAct.channelGrid.setSelectedPosition(0);
                            }
                        }
                    }
                }
                break;

            case 3: // MovieActivity
                MovieActivity movieAct   = (MovieActivity) target;
                CategoryModel movieCategory     = (CategoryModel) item;
                // Recorded on every call, like LiveActivity's grid position.
                movieAct.categoryPosition = index;
                if (fromFocus && movieAct.categoryIndex != index) {
                    // Movie gating checks the movie-specific id set only; there is no lock_id
                    // entry here.
                    if (movieAct.settings.isLockEnabled()
                            && AdultCategoryRegistry.movieCategoryIds.contains(movieCategory.getId()))
                    {
                        // The index is captured so ActivityHolder can carry it with code 7 into
                        // the PIN dialog's callback.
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
                            // The PIN passed to newInstance is the one stored in settings.
                            lockDlg.show(fm, "fragment_lock");
                        }
                    } else {
                        // categoryIndex changes only on this unlocked path; a locked category
                        // keeps the old index until its PIN flow goes on.
                        movieAct.categoryIndex = index;
                        movieAct.searchEditText.setText("");  // clears filter on category change
                        movieAct.movies = ChannelRepository.getInstance()
                                .getMovies(movieCategory, "", movieAct.settings.isDirectUrl(), movieAct.sortOrder);
                        // The heading shows the name with a count, e.g. a category named Action
                        // holding 42 movies reads "Action(42)".
                        movieAct.categoryTitle.setText(movieCategory.getName() + "(" + movieAct.movies.size() + ")");
                        movieAct.movieAdapter.updateData(movieAct.movies);
                        SeriesGridAdapter movieAdapter = movieAct.movieAdapter;
                        // The old highlighted position is saved before being cleared, so the
                        // previously highlighted row gets a change notification after
                        // selectedPosition is reset.
                        int prev = movieAdapter.selectedPosition;
                        movieAdapter.selectedPosition = -1;
                        movieAdapter.notifyItemChanged(prev);
                        movieAdapter.notifyItemChanged(movieAdapter.selectedPosition);
                        movieAct.movieGrid.setSelectedPosition(0);
                    }
                }
                break;

            case 4: // MovieInfoActivity
                MovieInfoActivity movieInfo = (MovieInfoActivity) target;
                CastModel castModel       = (CastModel) item;
                // Only a fromFocus choice of a cast member with a positive id opens the credit
                // screen; ids of 0 or below are ignored.
                if (fromFocus && castModel.getId() > 0) {
                    Intent intent = new Intent(movieInfo, MovieCreditActivity.class);
                    intent.putExtra("person_id", castModel.getId());
                    // The name extra carries the movie's name, while person_id carries the cast
                    // member's id.
                    intent.putExtra("name", movieInfo.movieModel.getName());
                    movieInfo.startActivity(intent);
                }
                break;

            case 5: // SeriesActivity
                SeriesActivity seriesAct   = (SeriesActivity) target;
                CategoryModel seriesCategory  = (CategoryModel) item;
                // Non-fromFocus calls only remember the scroll position. fromFocus calls switch
                // category when the index differs from selectedCategory.
                if (!fromFocus) {
                    seriesAct.categoryScrollPosition = index;
                } else if (seriesAct.selectedCategory != index) {
                    seriesAct.searchInput.setText("");  // clears filter on category change
                    seriesAct.selectedCategory = index;
                    // Series are reloaded with an empty search string, matching the search box
                    // cleared just above, plus the direct-URL flag and sortOrder.
                    seriesAct.seriesList = ChannelRepository.getInstance().getSeries(
                            seriesCategory, "",
                            seriesAct.preferenceHelper.isDirectUrl(),
                            seriesAct.sortOrder);
                    seriesAct.categoryCountText.setText(seriesCategory.getName() + "(" + seriesAct.seriesList.size() + ")");
                    seriesAct.seriesAdapter.updateData(seriesAct.seriesList);
                    // The grid returns to the first row after the new list is applied.
                    seriesAct.seriesGrid.setSelectedPosition(0);
                }
                break;

            case 6: // SeriesPlayerActivity
                SeriesPlayerActivity seriesPlay = (SeriesPlayerActivity) target;
                if (fromFocus) {
                    // Choosing the episode that is already playing is ignored.
                    if (seriesPlay.episodeIndex != index) {
                        // The player is released before the next episode starts. episodeIndex is
                        // assigned inside the playEpisode argument, so the stored index and the
                        // played one are the same value.
                        seriesPlay.releasePlayer();
                        seriesPlay.playEpisode(seriesPlay.episodeIndex = index);
                        seriesPlay.updateControls(false);
                        seriesPlay.episodePanel.setVisibility(View.GONE);
                    }
                } else {
                    // Moving over episodes without fromFocus only records the focused episode. The
                    // pending hide task is dropped and the timer restarted, which keeps the
                    // controls up while the list is being moved through.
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
                    // The item's own id, not its list position, selects the action, so the ids
                    // 0–19 below must match the ids given when the settings items are built.
                    int  itemId   = settingsItem.id;
                    switch (itemId) {
                        // New playlist dialog: the fragment is kept in the activity's
                        // addPlaylistFragment field and gets editIndex -1 and a
                        // SettingDialogCallback.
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
                                // This path shows ParentPasswordFragment with default fields; case
                                // 18 shows it in reducedMode with a callback.
                                ParentPasswordFragment pinFragment = new ParentPasswordFragment();
                                pinFragment.show(fm, "fragment_parent");
                            }
                        } break;
                        case 2: {  // Change Playlist
                            Intent intent = new Intent(settingsAct, ChangePlaylistActivity.class);
                            // CLEAR_TOP plus finish() means the settings screen is not left behind
                            // the playlist screen; is_home marks the launch source.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("is_home", true);
                            settingsAct.startActivity(intent);
                            settingsAct.finish();
                        } break;
                        case 3: {  // Select Language
                            AccountManager accountManager = new AccountManager(settingsAct);
                            String lang = accountManager.getLanguageCode();
                            List<LanguageModel> languages = accountManager.getLanguages();
                            int languageIndex = 0;
                            // Find the current language; fall back to English if it is missing.
                            while (true) {
                                // Example: languages [fr, en, de] with stored code es. The outer
                                // scan ends at 3, the inner scan finds en at 1, saves en as the
                                // language code and uses index 1. If en is also absent, the index
                                // falls back to 0 and nothing is saved.
                                if (languageIndex >= languages.size()) {
                                    languageIndex = 0;
                                    while (true) {
                                        if (languageIndex >= languages.size()) {
                                            languageIndex = 0;
                                            break;
                                        } else if ("en".equalsIgnoreCase(languages.get(languageIndex).getCode())) {
                                            accountManager.setLanguageCode("en");
                                            break;
                                        } else {
                                            languageIndex++;
                                        }
                                    }
                                    break;
                                } else if (lang.equalsIgnoreCase(languages.get(languageIndex).getCode())) {
                                    break;
                                } else {
                                    languageIndex++;
                                }
                            }
                            // The dialog's list comes from the activity's own accountManager,
                            // while the index came from a new AccountManager's list, so both must
                            // order languages the same way for the highlight to match.
                            List<LanguageModel> currentLanguages = settingsAct.accountManager.getLanguages();
                            FragmentManager fm = settingsAct.getSupportFragmentManager();
                            FragmentTransaction t = FragmentTransactionHelper.beginTransaction(fm, fm);
                            Fragment f = fm.findFragmentByTag("fragment_language");
                            if (f != null) {
                                FragmentTransactionHelper.removeFragment(t, f, false);
                            } else {
                                // Code 2 tells LanguagePickerCallback which flow it is serving,
                                // and it gets the same list the dialog shows.
                                LanguagePickerCallback languageListener = new LanguagePickerCallback(settingsAct, currentLanguages, 2);
                                LanguageDialogFragment languageDialog = new LanguageDialogFragment();
                                languageDialog.context = settingsAct;
                                languageDialog.languages = currentLanguages;
                                languageDialog.selectedIndex = languageIndex;
                                languageDialog.host = languageListener;
                                languageDialog.show(fm, "fragment_language");
                            }
                        } break;
                        case 4: {  // Select Layout
                            AccountManager accountManager = settingsAct.accountManager;
                            int layout = 0;
                            // Any exception while reading is_grid leaves index 0, the list layout,
                            // selected.
                            try {
                                layout = accountManager.preferences.getBoolean("is_grid", false) ? 1 : 0;
                            } catch (Exception e) {}
                            // The option order fixes the index meaning: 0 is list, 1 is grid,
                            // matching the boolean read above.
                            List<String> layouts = new ArrayList<>();
                            layouts.add(settingsAct.wordModel.getList_layout());
                            layouts.add(settingsAct.wordModel.getGrid_layout());
                            FragmentManager fm = settingsAct.getSupportFragmentManager();
                            FragmentTransaction t = fm.beginTransaction();
                            Fragment f = fm.findFragmentByTag("fragment_layout");
                            if (f != null) {
                                FragmentTransactionHelper.removeFragment(t, f, false);
                            } else {
                                OptionDialogFragment optionDialog = OptionDialogFragment.newInstance(
                                        settingsAct, layouts, layout, settingsAct.wordModel.getChangeLayout(),
                                        new SettingOptionCallback(settingsAct, 7));
                                optionDialog.show(fm, "fragment_layout");
                            }
                        } break;
                        // Ids 5, 6 and 7 open the category settings with 0, 1 and 2 respectively.
                        case 5: settingsAct.showCategorySettings(0); break;
                        case 6: settingsAct.showCategorySettings(1); break;
                        case 7: settingsAct.showCategorySettings(2); break;
                        case 8: {  // Remove Recent Channels
                            // The id list is read once and its size taken before the loop. Each id
                            // is then passed to setRecentChannel with false and an
                            // IgnoredWriteCallback, and the toast follows right after the loop.
                            if (ChannelRepository.getInstance().getRecentChannelIds().size() > 0) {
                                ArrayList<String> recentIds = ChannelRepository.getInstance().getRecentChannelIds();
                                int count = recentIds.size();
                                int position = 0;
                                while (position < count) {
                                    String channelId = recentIds.get(position);
                                    position++;
                                    ChannelRepository.getInstance().setRecentChannel(channelId, false, new IgnoredWriteCallback(8));
                                }
                                Toast.makeText(settingsAct, settingsAct.wordModel.getRecent_channels_removed(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(settingsAct, settingsAct.wordModel.getNo_recently_channels(), Toast.LENGTH_SHORT).show();
                            }
                        } break;
                        case 9: {  // Remove Recent Movies
                            // Movies and series go through confirmClearRecent (1 for movies, 2 for
                            // series) only when saved resumes exist; otherwise a toast reports
                            // there are none.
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
                            // The stored sort value indexes the three labels below in order:
                            // default, A–Z, Z–A. Code 5 tags the callback.
                            int sortIndex = settingsAct.accountManager.getChannelSort();
                            FragmentManager fm = settingsAct.getSupportFragmentManager();
                            List<String> sortOptions = new ArrayList<>();
                            sortOptions.add(settingsAct.wordModel.getString_default());
                            sortOptions.add(settingsAct.wordModel.getSort_a_z());
                            sortOptions.add(settingsAct.wordModel.getSort_z_a());
                            FragmentTransaction t = fm.beginTransaction();
                            Fragment f = fm.findFragmentByTag("fragment_live_sort");
                            if (f != null) {
                                FragmentTransactionHelper.removeFragment(t, f, false);
                            } else {
                                OptionDialogFragment sortDialog = OptionDialogFragment.newInstance(
                                        settingsAct, sortOptions, sortIndex, settingsAct.wordModel.getLive_sort(),
                                        new SettingOptionCallback(settingsAct, 5));
                                sortDialog.show(fm, "fragment_live_sort");
                            }
                        } break;
                        case 12: {  // Live Stream Format
                            // Any stored format other than ts, compared case-insensitively, maps
                            // to index 1, HLS. For example TS gives 0 and m3u8 gives 1.
                            int formatIndex =
                                    !settingsAct.accountManager.getStreamFormat().equalsIgnoreCase("ts")
                                            ? 1 : 0;
                            List<String> formats = new ArrayList<>();
                            formats.add("MPEG(ts)");
                            formats.add("HLS(m3u8)");
                            FragmentManager fm = settingsAct.getSupportFragmentManager();
                            FragmentTransaction t = FragmentTransactionHelper.beginTransaction(fm, fm);
                            Fragment f = fm.findFragmentByTag("fragment_live_format");
                            if (f != null) {
                                FragmentTransactionHelper.removeFragment(t, f, false);
                            } else {
                                OptionDialogFragment formatDialog = OptionDialogFragment.newInstance(
                                        settingsAct, formats, formatIndex, settingsAct.wordModel.getLive_stream_format(),
                                        new SettingOptionCallback(settingsAct, 0));
                                formatDialog.show(fm, "fragment_live_format");
                            }
                        } break;
                        case 13: {  // External Player
                            // The stored index addresses the three player labels in the order they
                            // are added below.
                            int playerIndex = settingsAct.accountManager.getExternalPlayerIndex();
                            FragmentManager fm = settingsAct.getSupportFragmentManager();
                            List<String> players = new ArrayList<>();
                            players.add(settingsAct.wordModel.getString_default());
                            players.add(settingsAct.wordModel.getVlc_player());
                            players.add(settingsAct.wordModel.getMx_player());
                            FragmentTransaction t = fm.beginTransaction();
                            Fragment f = fm.findFragmentByTag("fragment_external_player");
                            if (f != null) {
                                FragmentTransactionHelper.removeFragment(t, f, false);
                            } else {
                                String playerTitle = settingsAct.wordModel.getExternal_player();
                                SettingOptionCallback playerCallback = new SettingOptionCallback(settingsAct, 3);
                                // Unlike the OptionDialogFragment cases, SelectionDialog is
                                // configured by setting its fields directly before show; code 3
                                // tags the callback.
                                SelectionDialog playerDialog = new SelectionDialog();
                                playerDialog.host = settingsAct;
                                playerDialog.options = players;
                                playerDialog.selectedIndex = playerIndex;
                                playerDialog.callback = playerCallback;
                                playerDialog.title = playerTitle;
                                playerDialog.show(fm, "fragment_external_player");
                            }
                        } break;
                        case 14: {  // Auto Update
                            // The stored update interval is used directly as the index of the
                            // every-time, every-day and two-day options, so it is expected to be
                            // 0–2.
                            int autoUpdateIndex = settingsAct.accountManager.getUpdateInterval();
                            FragmentManager fm = settingsAct.getSupportFragmentManager();
                            List<String> autoUpdateOptions = new ArrayList<>();
                            autoUpdateOptions.add(settingsAct.wordModel.getAuto_update_everytime());
                            autoUpdateOptions.add(settingsAct.wordModel.getAuto_update_everyday());
                            autoUpdateOptions.add(settingsAct.wordModel.getAuto_update_2day());
                            FragmentTransaction t = fm.beginTransaction();
                            Fragment f = fm.findFragmentByTag("fragment_automation");
                            if (f != null) {
                                FragmentTransactionHelper.removeFragment(t, f, false);
                            } else {
                                String automationTitle = settingsAct.wordModel.getAutomatic();
                                // Code 4 tags the auto-update callback passed to the
                                // SelectionDialog.
                                SettingOptionCallback autoUpdateCallback = new SettingOptionCallback(settingsAct, 4);
                                SelectionDialog autoUpdateDialog = new SelectionDialog();
                                autoUpdateDialog.host = settingsAct;
                                autoUpdateDialog.options = autoUpdateOptions;
                                autoUpdateDialog.selectedIndex = autoUpdateIndex;
                                autoUpdateDialog.callback = autoUpdateCallback;
                                autoUpdateDialog.title = automationTitle;
                                autoUpdateDialog.show(fm, "fragment_automation");
                            }
                        } break;
                        case 15: {  // Time Format
                            // time_format defaults to 0, the 12-hour entry, when nothing is
                            // stored.
                            int timeFormatIndex = settingsAct.accountManager.preferences.getInt("time_format", 0);
                            FragmentManager fm = settingsAct.getSupportFragmentManager();
                            List<String> timeFormats = new ArrayList<>();
                            timeFormats.add(settingsAct.wordModel.get_12_hour_format());
                            timeFormats.add(settingsAct.wordModel.get_24_hour_format());
                            FragmentTransaction t = fm.beginTransaction();
                            Fragment f = fm.findFragmentByTag("fragment_time_format");
                            if (f != null) {
                                FragmentTransactionHelper.removeFragment(t, f, false);
                            } else {
                                OptionDialogFragment timeFormatDialog = OptionDialogFragment.newInstance(
                                        settingsAct, timeFormats, timeFormatIndex, settingsAct.wordModel.getTime_format(),
                                        new SettingOptionCallback(settingsAct, 6));
                                timeFormatDialog.show(fm, "fragment_time_format");
                            }
                        } break;
                        case 16: {  // Subtitle Settings
                            FragmentManager fm = settingsAct.getSupportFragmentManager();
                            FragmentTransaction t = FragmentTransactionHelper.beginTransaction(fm, fm);
                            Fragment f = fm.findFragmentByTag("fragment_subtitle_setting");
                            if (f != null) {
                                FragmentTransactionHelper.removeFragment(t, f, false);
                            } else {
                                SubtitleSettingsFragment subtitleFragment = new SubtitleSettingsFragment();
                                subtitleFragment.context = settingsAct;
                                // Only the context is set before show; the fragment gets no
                                // callback here.
                                subtitleFragment.show(fm, "fragment_subtitle_setting");
                            }
                        } break;
                        case 17: {  // Select Device Type
                            // Index 0 is TV. Index 1 refers to Mobile, which is listed only when
                            // isTvOnly returns false.
                            int deviceTypeIndex = !AccountStore.isTvDevice(settingsAct) ? 1 : 0;
                            List<String> deviceTypes = new ArrayList<>();
                            deviceTypes.add("TV");
                            if (!AppInitializer.isTvOnly()) {
                                deviceTypes.add("Mobile");
                            }
                            FragmentManager fm = settingsAct.getSupportFragmentManager();
                            FragmentTransaction t = FragmentTransactionHelper.beginTransaction(fm, fm);
                            Fragment f = fm.findFragmentByTag("fragment_device_type");
                            if (f != null) {
                                FragmentTransactionHelper.removeFragment(t, f, false);
                            } else {
                                OptionDialogFragment deviceDialog = OptionDialogFragment.newInstance(
                                        settingsAct, deviceTypes, deviceTypeIndex, settingsAct.wordModel.getSelect_device_type(),
                                        new SettingOptionCallback(settingsAct, 8));
                                deviceDialog.show(fm, "fragment_device_type");
                            }
                        } break;
                        case 18: {  // Parent Control toggle
                            // With locking on, the parent password dialog opens in reducedMode
                            // with a SettingDialogCallback. With locking off, is_allow_parent is
                            // written true at once and no dialog is shown.
                            if (settingsAct.accountManager.isLockEnabled()) {
                                FragmentManager fm = settingsAct.getSupportFragmentManager();
                                FragmentTransaction t = FragmentTransactionHelper.beginTransaction(fm, fm);
                                Fragment f = fm.findFragmentByTag("fragment_lock");
                                if (f != null) {
                                    FragmentTransactionHelper.removeFragment(t, f, false);
                                } else {
                                    SettingDialogCallback settingCallback = new SettingDialogCallback(settingsAct);
                                    ParentPasswordFragment parentFragment = new ParentPasswordFragment();
                                    parentFragment.reducedMode = true;
                                    parentFragment.settingsSource = settingCallback;
                                    parentFragment.show(fm, "fragment_lock");
                                }
                            } else {
                                SharedPreferences.Editor editor = settingsAct.accountManager.preferences.edit();
                                editor.putBoolean("is_allow_parent", true);
                                editor.apply();
                                // The items are rebuilt from wordModel and handed to the adapter
                                // before notifyDataSetChanged, so the adapter redraws from the
                                // rebuilt list.
                                settingsAct.settingItems = settingsAct.buildSettingItems(settingsAct.wordModel);
                                settingsAct.settingsAdapter.items = settingsAct.settingItems;
                                settingsAct.settingsAdapter.notifyDataSetChanged();
                            }
                        } break;
                        case 19: {  // App Update
                            String titleText;
                            String positiveButton;
                            String negativeButton;
                            boolean isUpdateAvailable;
                            // Example: latest 42 and current 41 shows the update prompt with
                            // update-now and skip buttons. Equal or lower codes show the
                            // up-to-date message with OK and cancel.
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
                            FragmentManager fm = settingsAct.getSupportFragmentManager();
                            FragmentTransaction t = FragmentTransactionHelper.beginTransaction(fm, fm);
                            Fragment f = fm.findFragmentByTag("fragment_update");
                            if (f != null) {
                                FragmentTransactionHelper.removeFragment(t, f, false);
                            } else {
                                UpdateFragment updateFragment = new UpdateFragment();
                                updateFragment.messageString = titleText;
                                updateFragment.updateAvailable = isUpdateAvailable;
                                updateFragment.positiveLabel = positiveButton;
                                updateFragment.negativeLabel = negativeButton;
                                // Code 1 routes the update dialog's buttons back to the settings
                                // activity; updateAvailable tells the fragment which message set
                                // it shows.
                                updateFragment.activityHolder = new SettingOptionCallback(settingsAct, 1);
                                updateFragment.show(fm, "fragment_update");
                            }
                        } break;
                        // Ids outside 0–19 do nothing.
                        default:
                            break;
                    }
                }
                break;
        }
    }
}
