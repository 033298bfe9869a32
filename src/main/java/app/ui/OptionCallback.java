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
    public final Object invoke(Object obj, Object obj2) {
        int type = this.type;
        DialogFragment fragment = this.fragment;
        switch (type) {
            case 0:
                ResolutionFragment resolutionFragment = (ResolutionFragment) fragment;
                Integer num = (Integer) obj;
                if (((Boolean) obj2).booleanValue()) {
                    resolutionFragment.dismissInternal(false, false);
                    resolutionFragment.selectedIndex = num.intValue();
                    IndexListener indexListener = resolutionFragment.listener;
                    indexListener.onIndexSelected(num.intValue());
                }
                return null;
            case 1:
                ClearHistoryDialog clearHistoryDialog = (ClearHistoryDialog) fragment;
                Integer num2 = (Integer) obj;
                if (((Boolean) obj2).booleanValue()) {
                    if (clearHistoryDialog.markedItems.contains(clearHistoryDialog.items[num2.intValue()])) {
                        clearHistoryDialog.markedItems.removeAll(Collections.singletonList(clearHistoryDialog.items[num2.intValue()]));
                    }
                } else if (!clearHistoryDialog.markedItems.contains(clearHistoryDialog.items[num2.intValue()])) {
                    clearHistoryDialog.markedItems.add(clearHistoryDialog.items[num2.intValue()]);
                }
                return null;
            case 2:
                SeriesEpisodesFragment seriesEpisodesFragment = (SeriesEpisodesFragment) fragment;
                EpisodeModel episodeModel = (EpisodeModel) obj;
                int intValue = ((Integer) obj2).intValue();
                app.livechannel.SeriesActionCallbacks seriesActionCallbacks = seriesEpisodesFragment.callbacks;
                int intValue2 = Integer.valueOf(intValue);
                SeriesMobilePlayer player = seriesActionCallbacks.player;
                player.episodesDialog.dismiss();
                if (player.episodeIndex != intValue2) {
                    player.episodeIndex = intValue2;
                    player.releasePlayer();
                    player.playEpisode(player.episodeIndex);
                }
                return null;
            case 3:
                SelectionDialog selectionDialog = (SelectionDialog) fragment;
                Integer num3 = (Integer) obj;
                if (((Boolean) obj2).booleanValue()) {
                    selectionDialog.selectedIndex = num3.intValue();
                }
                return null;
            case 4:
                LanguageFragment languageFragment = (LanguageFragment) fragment;
                Integer num4 = (Integer) obj;
                if (((Boolean) obj2).booleanValue()) {
                    if (!languageFragment.selectedItems.contains(languageFragment.items[num4.intValue()])) {
                        languageFragment.selectedItems.add(languageFragment.items[num4.intValue()]);
                    }
                } else if (languageFragment.selectedItems.contains(languageFragment.items[num4.intValue()])) {
                    languageFragment.selectedItems.removeAll(Collections.singletonList(languageFragment.items[num4.intValue()]));
                }
                return null;
            case 5:
                LanguageDialogFragment languageDialogFragment = (LanguageDialogFragment) fragment;
                Integer num5 = (Integer) obj;
                if (((Boolean) obj2).booleanValue()) {
                    languageDialogFragment.selectedIndex = num5.intValue();
                }
                return null;
            case 6:
                OptionDialogFragment optionDialogFragment = (OptionDialogFragment) fragment;
                Integer num6 = (Integer) obj;
                if (((Boolean) obj2).booleanValue()) {
                    optionDialogFragment.selectedIndex = num6.intValue();
                }
                return null;
            case 7:
                SubtitleColorFragment subtitleColorFragment = (SubtitleColorFragment) fragment;
                Integer num7 = (Integer) obj;
                if (((Boolean) obj2).booleanValue()) {
                    subtitleColorFragment.selectedIndex = num7.intValue();
                    if (subtitleColorFragment.isTextColor) {
                        subtitleColorFragment.previewLabel.setTextColor(Color.parseColor(subtitleColorFragment.colorNames[num7.intValue()]));
                        AccountManager accountManager = subtitleColorFragment.preferenceStore;
                        String str = subtitleColorFragment.colorNames[num7.intValue()];
                        SharedPreferences.Editor edit = accountManager.preferences.edit();
                        edit.putString("subtitle_color", str);
                        edit.apply();
                    } else {
                        subtitleColorFragment.previewLabel.setBackgroundColor(Color.parseColor(subtitleColorFragment.backgroundColorNames[num7.intValue()]));
                        AccountManager accountManager2 = subtitleColorFragment.preferenceStore;
                        String str2 = subtitleColorFragment.backgroundColorNames[num7.intValue()];
                        SharedPreferences.Editor edit2 = accountManager2.preferences.edit();
                        edit2.putString("subtitle_bg_color", str2);
                        edit2.apply();
                    }
                }
                return null;
            default:
                SubtitleListFragment subtitleListFragment = (SubtitleListFragment) fragment;
                Integer num8 = (Integer) obj;
                if (((Boolean) obj2).booleanValue()) {
                    subtitleListFragment.dismissInternal(false, false);
                    subtitleListFragment.selectedIndex = num8.intValue();
                    subtitleListFragment.callback.onValueSelected(num8.intValue());
                }
                return null;
        }
    }
}
