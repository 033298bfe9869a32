/*
 * Handles check events for a ChannelFragment's channel lists. It edits the fragment's shared
 * `excludedNames` list, persists it through the fragment's preferences and refreshes the "n/300"
 * count. Mode 0 toggles an EPGChannel in the channel grid. Any other mode takes a name from the
 * excluded list and restores it, then rebuilds the grid's checked states.
 */
package app.ui;

import android.view.View;

import com.elsatec.player.models.EPGChannel;

import java.util.Collections;

import app.presenters.CategoryPresenter;

public final class ChannelSelectionListener implements CategoryPresenter {
    /**
     * Mode 0 expects EPGChannel items; any other value expects String names, and a mismatch fails
     * on the cast.
     */
    public final int mode;
    public final ChannelFragment owner;

    public ChannelSelectionListener(ChannelFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChoice(Object item, Integer position, Boolean checked) {
        switch (this.mode) {
            case 0: {
                // an unchecked channel joins the excluded names, a checked one leaves them
                EPGChannel channel = (EPGChannel) item;
                boolean state = checked.booleanValue();
                ChannelFragment fragment = this.owner;
                if (!state) {
                    // The contains check keeps duplicates out, and removeAll with a singleton list
                    // drops every copy of the name.
                    if (!fragment.excludedNames.contains(channel.getName())) {
                        fragment.excludedNames.add(channel.getName());
                    }
                } else if (fragment.excludedNames.contains(channel.getName())) {
                    fragment.excludedNames.removeAll(Collections.singletonList(channel.getName()));
                }
                // Exactly one side is visible at a time: the excluded list when it has names,
                // otherwise the empty view and its hint.
                if (fragment.excludedNames.size() > 0) {
                    fragment.excludedListView.setVisibility(View.VISIBLE);
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.emptyHintView.setVisibility(View.GONE);
                } else {
                    fragment.excludedListView.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.emptyHintView.setVisibility(View.VISIBLE);
                }
                fragment.preferences.saveExcludedChannels(fragment.excludedNames);
                // For example, 12 excluded names show "12/300".
                fragment.countText.setText(fragment.excludedNames.size() + "/300");
                return;
            }
            default: {
                String name = (String) item;
                // A false `checked` in this mode does nothing at all: nothing is saved or
                // refreshed.
                if (checked.booleanValue()) {
                    ChannelFragment fragment = this.owner;
                    // `remove(Object)` drops only the first matching entry.
                    fragment.excludedNames.remove(name);
                    fragment.preferences.saveExcludedChannels(fragment.excludedNames);
                    fragment.countText.setText(fragment.excludedNames.size() + "/300");
                    // Unlike mode 0, this mode also saves the list under the fragment's
                    // `groupKey`.
                    fragment.preferences.saveGroupChannels(fragment.groupKey, fragment.excludedNames);
                    fragment.emptyView.setVisibility(fragment.excludedNames.size() > 0 ? View.GONE : View.VISIBLE);
                    // The hint mirrors `emptyView` so the two are always shown or hidden together.
                    fragment.emptyHintView.setVisibility(fragment.emptyView.getVisibility());
                    // Rebuilt parallel to `channels`: entry i is true when channel i's name is not
                    // excluded. With channels A, B, C and B excluded, that gives true, false,
                    // true, so a restored name reappears checked in the grid.
                    fragment.checkedStates = new boolean[fragment.channels.size()];
                    for (int i = 0; i < fragment.channels.size(); i++) {
                        fragment.checkedStates[i] = !fragment.excludedNames.contains(((EPGChannel) fragment.channels.get(i)).getName());
                    }
                    fragment.channelAdapter.setChannels(fragment.channels, fragment.checkedStates);
                    return;
                }
                return;
            }
        }
    }
}
