/*
 * Routes the choices of several list dialogs to their fragments, chosen by type: most types get
 * the row index as first and a Boolean as second, true when the row was checked or picked.
 * Single-choice types record the index, several-choice types add or remove the row's item in the
 * fragment's list, the episode type switches playback, and the colour type also saves the colour
 * to preferences. Every type returns null.
 */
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
        // Types 0 to 7 each name one fragment class; any other value is taken as the subtitle
        // list, and a fragment of another class fails on its cast.
        int type = this.type;
        DialogFragment fragment = this.fragment;
        switch (type) {
            case 0:
                ResolutionFragment resolutionFragment = (ResolutionFragment) fragment;
                Integer resolutionIndex = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    // A false second changes nothing; a true one closes the list before recording
                    // the index, so the listener sees the new selectedIndex.
                    resolutionFragment.dismissInternal(false, false);
                    resolutionFragment.selectedIndex = resolutionIndex.intValue();
                    IndexListener indexListener = resolutionFragment.listener;
                    indexListener.onIndexSelected(resolutionIndex.intValue());
                }
                return null;
            case 1:
                ClearHistoryDialog clearHistoryDialog = (ClearHistoryDialog) fragment;
                Integer historyIndex = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    // Reversed from type 4: checking a row removes its item from markedItems and
                    // unchecking adds it, so the list holds the rows left unchecked. The contains
                    // checks keep each item in it at most once.
                    if (clearHistoryDialog.markedItems.contains(clearHistoryDialog.items[historyIndex.intValue()])) {
                        clearHistoryDialog.markedItems.removeAll(Collections.singletonList(clearHistoryDialog.items[historyIndex.intValue()]));
                    }
                } else if (!clearHistoryDialog.markedItems.contains(clearHistoryDialog.items[historyIndex.intValue()])) {
                    clearHistoryDialog.markedItems.add(clearHistoryDialog.items[historyIndex.intValue()]);
                }
                return null;
            case 2:
                SeriesEpisodesFragment seriesEpisodesFragment = (SeriesEpisodesFragment) fragment;
                // Here first is the episode and second its row position; the episode itself is not
                // used.
                EpisodeModel episodeModel = (EpisodeModel) first;
                int position = ((Integer) second).intValue();
                app.livechannel.SeriesActionCallbacks seriesActionCallbacks = seriesEpisodesFragment.callbacks;
                int episodeIndex = Integer.valueOf(position);
                SeriesMobilePlayer player = seriesActionCallbacks.player;
                // The episodes dialog always closes; playback restarts only for a different
                // episode, so picking row 3 while episode 3 plays just closes it.
                player.episodesDialog.dismiss();
                if (player.episodeIndex != episodeIndex) {
                    player.episodeIndex = episodeIndex;
                    // The current player is released before the new episode starts.
                    player.releasePlayer();
                    player.playEpisode(player.episodeIndex);
                }
                return null;
            case 3:
                SelectionDialog selectionDialog = (SelectionDialog) fragment;
                Integer selectionIndex = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    // Types 3, 5 and 6 only remember the picked index; the dialog stays open.
                    selectionDialog.selectedIndex = selectionIndex.intValue();
                }
                return null;
            case 4:
                LanguageFragment languageFragment = (LanguageFragment) fragment;
                Integer languageIndex = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    // Checking adds the row's item unless already present; unchecking removes
                    // every copy of it.
                    if (!languageFragment.selectedItems.contains(languageFragment.items[languageIndex.intValue()])) {
                        languageFragment.selectedItems.add(languageFragment.items[languageIndex.intValue()]);
                    }
                } else if (languageFragment.selectedItems.contains(languageFragment.items[languageIndex.intValue()])) {
                    languageFragment.selectedItems.removeAll(Collections.singletonList(languageFragment.items[languageIndex.intValue()]));
                }
                return null;
            case 5:
                LanguageDialogFragment languageDialogFragment = (LanguageDialogFragment) fragment;
                Integer languageDialogIndex = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    languageDialogFragment.selectedIndex = languageDialogIndex.intValue();
                }
                return null;
            case 6:
                OptionDialogFragment optionDialogFragment = (OptionDialogFragment) fragment;
                Integer optionIndex = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    optionDialogFragment.selectedIndex = optionIndex.intValue();
                }
                return null;
            case 7:
                SubtitleColorFragment subtitleColorFragment = (SubtitleColorFragment) fragment;
                Integer colorIndex = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    subtitleColorFragment.selectedIndex = colorIndex.intValue();
                    // isTextColor picks which preview property and which key change: the text
                    // colour under "subtitle_color", otherwise the background under
                    // "subtitle_bg_color", each read from its own colour name array at the same
                    // index.
                    if (subtitleColorFragment.isTextColor) {
                        // Color.parseColor throws on a name it can't read, and this happens before
                        // the value is saved.
                        subtitleColorFragment.previewLabel.setTextColor(Color.parseColor(subtitleColorFragment.colorNames[colorIndex.intValue()]));
                        AccountManager accountManager = subtitleColorFragment.preferenceStore;
                        String color = subtitleColorFragment.colorNames[colorIndex.intValue()];
                        SharedPreferences.Editor edit = accountManager.preferences.edit();
                        edit.putString("subtitle_color", color);
                        // apply updates the in-memory preferences at once and writes them to disk
                        // in the background.
                        edit.apply();
                    } else {
                        subtitleColorFragment.previewLabel.setBackgroundColor(Color.parseColor(subtitleColorFragment.backgroundColorNames[colorIndex.intValue()]));
                        AccountManager accountManager = subtitleColorFragment.preferenceStore;
                        String color = subtitleColorFragment.backgroundColorNames[colorIndex.intValue()];
                        SharedPreferences.Editor edit = accountManager.preferences.edit();
                        edit.putString("subtitle_bg_color", color);
                        edit.apply();
                    }
                }
                return null;
            default:
                SubtitleListFragment subtitleListFragment = (SubtitleListFragment) fragment;
                Integer subtitleIndex = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    subtitleListFragment.dismissInternal(false, false);
                    subtitleListFragment.selectedIndex = subtitleIndex.intValue();
                    subtitleListFragment.callback.onValueSelected(subtitleIndex.intValue());
                }
                return null;
        }
    }
}
