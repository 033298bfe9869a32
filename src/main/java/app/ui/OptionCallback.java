package app.ui;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.elsatec.player.activities.mobile.SeriesMobilePlayer;
import com.elsatec.player.models.EpisodeModel;

import java.util.Collections;

import androidx.fragment.app.DialogFragment;

import app.account.AccountManager;
import kotlin.jvm.functions.Function2;

public final class OptionCallback implements Function2 {
    public final DialogFragment fragment;
    public final int type;

    public OptionCallback(DialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int type = this.type;
        DialogFragment fragment = this.fragment;
        switch (type) {
            case 0:
                ResolutionFragment resolutionFragment = (ResolutionFragment) fragment;
                Integer num = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    resolutionFragment.dismissInternal(false, false);
                    resolutionFragment.selectedIndex = num.intValue();
                    IndexListener indexListener = resolutionFragment.listener;
                    indexListener.onIndexSelected(num.intValue());
                }
                return null;
            case 1:
                ClearHistoryDialog clearHistoryDialog = (ClearHistoryDialog) fragment;
                Integer num2 = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    if (clearHistoryDialog.markedItems.contains(clearHistoryDialog.items[num2.intValue()])) {
                        clearHistoryDialog.markedItems.removeAll(Collections.singletonList(clearHistoryDialog.items[num2.intValue()]));
                    }
                } else if (!clearHistoryDialog.markedItems.contains(clearHistoryDialog.items[num2.intValue()])) {
                    clearHistoryDialog.markedItems.add(clearHistoryDialog.items[num2.intValue()]);
                }
                return null;
            case 2:
                SeriesEpisodesFragment seriesEpisodesFragment = (SeriesEpisodesFragment) fragment;
                EpisodeModel episodeModel = (EpisodeModel) first;
                int position = ((Integer) second).intValue();
                app.livechannel.SeriesActionCallbacks seriesActionCallbacks = seriesEpisodesFragment.callbacks;
                int episodeIndex = Integer.valueOf(position);
                SeriesMobilePlayer player = seriesActionCallbacks.player;
                player.episodesDialog.dismiss();
                if (player.episodeIndex != episodeIndex) {
                    player.episodeIndex = episodeIndex;
                    player.releasePlayer();
                    player.playEpisode(player.episodeIndex);
                }
                return null;
            case 3:
                SelectionDialog selectionDialog = (SelectionDialog) fragment;
                Integer num3 = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    selectionDialog.selectedIndex = num3.intValue();
                }
                return null;
            case 4:
                LanguageFragment languageFragment = (LanguageFragment) fragment;
                Integer num4 = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    if (!languageFragment.selectedItems.contains(languageFragment.items[num4.intValue()])) {
                        languageFragment.selectedItems.add(languageFragment.items[num4.intValue()]);
                    }
                } else if (languageFragment.selectedItems.contains(languageFragment.items[num4.intValue()])) {
                    languageFragment.selectedItems.removeAll(Collections.singletonList(languageFragment.items[num4.intValue()]));
                }
                return null;
            case 5:
                LanguageDialogFragment languageDialogFragment = (LanguageDialogFragment) fragment;
                Integer num5 = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    languageDialogFragment.selectedIndex = num5.intValue();
                }
                return null;
            case 6:
                OptionDialogFragment optionDialogFragment = (OptionDialogFragment) fragment;
                Integer num6 = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    optionDialogFragment.selectedIndex = num6.intValue();
                }
                return null;
            case 7:
                SubtitleColorFragment subtitleColorFragment = (SubtitleColorFragment) fragment;
                Integer num7 = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    subtitleColorFragment.selectedIndex = num7.intValue();
                    if (subtitleColorFragment.isTextColor) {
                        subtitleColorFragment.previewLabel.setTextColor(Color.parseColor(subtitleColorFragment.colorNames[num7.intValue()]));
                        AccountManager accountManager = subtitleColorFragment.preferenceStore;
                        String color = subtitleColorFragment.colorNames[num7.intValue()];
                        SharedPreferences.Editor edit = accountManager.preferences.edit();
                        edit.putString("subtitle_color", color);
                        edit.apply();
                    } else {
                        subtitleColorFragment.previewLabel.setBackgroundColor(Color.parseColor(subtitleColorFragment.backgroundColorNames[num7.intValue()]));
                        AccountManager accountManager = subtitleColorFragment.preferenceStore;
                        String color = subtitleColorFragment.backgroundColorNames[num7.intValue()];
                        SharedPreferences.Editor edit = accountManager.preferences.edit();
                        edit.putString("subtitle_bg_color", color);
                        edit.apply();
                    }
                }
                return null;
            default:
                SubtitleListFragment subtitleListFragment = (SubtitleListFragment) fragment;
                Integer num8 = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    subtitleListFragment.dismissInternal(false, false);
                    subtitleListFragment.selectedIndex = num8.intValue();
                    subtitleListFragment.callback.onValueSelected(num8.intValue());
                }
                return null;
        }
    }
}
