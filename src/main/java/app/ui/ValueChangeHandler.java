package app.ui;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.elsatec.player.activities.mobile.SeriesMobilePlayer;
import com.elsatec.player.models.EpisodeModel;

import java.util.Collections;

public final class ValueChangeHandler implements t4.p_2 {
    public final d0.l_2 fragment;
    public final int type;

    public ValueChangeHandler(d0.l_2 fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        int type = this.type;
        d0.l_2 fragment = this.fragment;
        switch (type) {
            case 0:
                ResolutionFragment resolutionFragment = (ResolutionFragment) fragment;
                Integer num = (Integer) obj;
                if (((Boolean) obj2).booleanValue()) {
                    resolutionFragment.D(false, false);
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
                player.episodesDialog.D(false, false);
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
                        subtitleColorFragment.previewText.setTextColor(Color.parseColor(subtitleColorFragment.textColors[num7.intValue()]));
                        storage.AccountManager accountManager = subtitleColorFragment.accountManager;
                        String str = subtitleColorFragment.textColors[num7.intValue()];
                        SharedPreferences.Editor edit = accountManager.preferences.edit();
                        edit.putString("subtitle_color", str);
                        edit.apply();
                    } else {
                        subtitleColorFragment.previewText.setBackgroundColor(Color.parseColor(subtitleColorFragment.backgroundColors[num7.intValue()]));
                        storage.AccountManager accountManager2 = subtitleColorFragment.accountManager;
                        String str2 = subtitleColorFragment.backgroundColors[num7.intValue()];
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
                    subtitleListFragment.D(false, false);
                    subtitleListFragment.selectedIndex = num8.intValue();
                    subtitleListFragment.listener.onIndexSelected(num8.intValue());
                }
                return null;
        }
    }
}
