/*
 * Reacts to a channel row event in one of three hosts chosen by kind, casting target to that host.
 * In the two activities, an event with hasFocus false is either a long press, which opens the
 * channel menu, or a plain tap that plays the channel at once. An event with hasFocus true does
 * one of three things: it opens the channel panel when the row is the stream already playing, it
 * hands off to requestPin when a lock rule applies, or it switches to the channel and plays it. In
 * the search fragment only hasFocus true events act: a locked or blocked channel opens a PIN
 * dialog, and any other channel is passed to the fragment's listener before the fragment closes.
 */
package app.livechannel;

import android.os.Handler;

import app.handlers.ChannelFocusListener;
import app.helpers.FragmentTransactionHelper;
import app.pin.SearchPinCallback;
import app.player.loader.AdultCategoryRegistry;
import app.ui.ChannelSearchFragment;
import app.ui.PinDialogFragment;

import com.elsatec.player.activities.mobile.LiveChannelMobileActivity;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.models.EPGChannel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Channel list item callbacks for LiveChannelMobileActivity (kind 0), LiveMobileActivity (kind 1)
 * and ChannelSearchFragment (any other kind).
 */
public final class ChannelSelectionCallback implements ChannelFocusListener {

    /**
     * Selects which host type target is cast to in onItemEvent; a kind that does not match
     * target's actual class fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ChannelSelectionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemEvent(Object item, Integer position,
                                       Boolean hasFocus, Boolean longClick) {
        switch (kind) {
            case 0: {
                LiveChannelMobileActivity activity = (LiveChannelMobileActivity) target;
                EPGChannel channel = (EPGChannel) item;
                Handler handler = activity.handler;
                // The focused position is recorded before any branch, so it updates even when the
                // panel is open and nothing else happens.
                activity.focusedIndex = position;
                if (!hasFocus) {
                    if (longClick) {
                        activity.showChannelMenu(channel, position);
                        activity.setFavoriteIcon(channel.is_favorite());
                    } else if (!activity.panelOpen) {
                        if (activity.settings.isDirectUrl()) {
                            activity.showCatchUp(null);
                        } else {
                            // Any pending post of playbackRunnable is removed first, so an earlier
                            // scheduled run cannot fire after this channel starts.
                            handler.removeCallbacks(activity.playbackRunnable);
                            activity.playChannel(channel.getStream_id());
                        }
                        activity.currentName = channel.getName();
                        activity.channelNameText.setText(activity.currentName);
                        activity.setFavoriteIcon(channel.is_favorite());
                        activity.onChannelChanged(activity.focusedIndex);
                    }
                } else if (!activity.panelOpen) {
                    // Selecting the row that is already playing does not restart it; instead it
                    // opens the panel, and in the resume category it also resets channelIndex to
                    // 0.
                    if (activity.currentStreamId.equalsIgnoreCase(channel.getStream_id())) {
                        if (activity.categories.get(activity.categoryIndex).getId()
                                .equalsIgnoreCase("resume_id")) {
                            activity.channelIndex = 0;
                        }
                        activity.panelOpen = true;
                        activity.openPanel();
                    } else if (activity.settings.isLockEnabled()
                            && activity.categories.get(activity.categoryIndex).getId()
                            .equalsIgnoreCase("all_id")
                            && activity.isAdultCategory(
                            channel.getCategory_id(), channel.getCategory_name())) {
                        // Reached when locking is on, the all category is shown and the channel's
                        // category counts as adult; playback is left to requestPin instead of
                        // starting here.
                        activity.requestPin(channel, position, 0);
                    } else if (activity.settings.isLockEnabled()
                            && !activity.isAdultCategory(
                            channel.getCategory_id(), channel.getCategory_name())
                            && !activity.categories.get(activity.categoryIndex).getId()
                            .equalsIgnoreCase("lock_id")
                            && channel.is_locked()) {
                        // Reached for an individually locked channel outside an adult category,
                        // except inside the locked list itself, where locked channels play without
                        // a PIN. Example: a locked news channel asks for a PIN when opened from
                        // all_id, but the same channel opened from lock_id plays at once.
                        activity.requestPin(channel, position, 0);
                    } else {
                        // channelIndex changes only on this path, so it tracks the row actually
                        // played, while focusedIndex tracks the last row touched.
                        activity.channelIndex = position;
                        activity.setCurrentChannel(channel);
                        if (activity.settings.isDirectUrl()) {
                            activity.showCatchUp(null);
                        } else {
                            handler.removeCallbacks(activity.playbackRunnable);
                            activity.playChannel(channel.getStream_id());
                        }
                        activity.currentName = channel.getName();
                        activity.channelNameText.setText(activity.currentName);
                        activity.setFavoriteIcon(channel.is_favorite());
                        activity.onChannelChanged(activity.channelIndex);
                    }
                }
                break;
            }
            // Same flow as kind 0 for LiveMobileActivity, whose equivalent fields are
            // selectedIndex, channelName, categoryPosition and currentPosition.
            case 1: {
                LiveMobileActivity activity = (LiveMobileActivity) target;
                EPGChannel channel = (EPGChannel) item;
                Handler handler = activity.handler;
                activity.selectedIndex = position;
                if (!hasFocus) {
                    if (longClick) {
                        activity.showChannelMenu(channel, position);
                        activity.setFavoriteIcon(channel.is_favorite());
                    } else if (!activity.panelOpen) {
                        if (activity.settings.isDirectUrl()) {
                            activity.showCatchUp(null);
                        } else {
                            handler.removeCallbacks(activity.playbackRunnable);
                            activity.playChannel(channel.getStream_id());
                        }
                        activity.channelName = channel.getName();
                        activity.channelNameText.setText(activity.channelName);
                        activity.setFavoriteIcon(channel.is_favorite());
                        activity.onChannelChanged(activity.selectedIndex);
                    }
                } else if (!activity.panelOpen) {
                    if (activity.currentStreamId.equalsIgnoreCase(channel.getStream_id())) {
                        if (activity.categories.get(activity.categoryPosition).getId()
                                .equalsIgnoreCase("resume_id")) {
                            activity.currentPosition = 0;
                        }
                        activity.panelOpen = true;
                        activity.openPanel();
                    } else if (activity.settings.isLockEnabled()
                            && activity.categories.get(activity.categoryPosition).getId()
                            .equalsIgnoreCase("all_id")
                            && activity.isAdultCategory(
                            channel.getCategory_id(), channel.getCategory_name())) {
                        activity.requestPin(channel, position, 0);
                    } else if (activity.settings.isLockEnabled()
                            && !activity.isAdultCategory(
                            channel.getCategory_id(), channel.getCategory_name())
                            && !activity.categories.get(activity.categoryPosition).getId()
                            .equalsIgnoreCase("lock_id")
                            && channel.is_locked()) {
                        activity.requestPin(channel, position, 0);
                    } else {
                        activity.currentPosition = position;
                        activity.setCurrentChannel(channel);
                        if (activity.settings.isDirectUrl()) {
                            activity.showCatchUp(null);
                        } else {
                            handler.removeCallbacks(activity.playbackRunnable);
                            activity.playChannel(channel.getStream_id());
                        }
                        activity.channelName = channel.getName();
                        activity.channelNameText.setText(activity.channelName);
                        activity.setFavoriteIcon(channel.is_favorite());
                        activity.onChannelChanged(activity.currentPosition);
                    }
                }
                break;
            }
            default: {
                // Every kind other than 0 and 1 lands here, so the target must be a
                // ChannelSearchFragment.
                ChannelSearchFragment fragment = (ChannelSearchFragment) target;
                EPGChannel channel = (EPGChannel) item;
                fragment.selectedPosition = position;
                // Only hasFocus true events act here; any other event just records
                // selectedPosition.
                if (hasFocus) {
                    // When categoryIndex is 4, the per-channel lock flag is not checked.
                    if (fragment.listStore.isLockEnabled()
                            && fragment.categoryIndex != 4
                            && channel.is_locked()) {
                        FragmentManager fm = fragment.getParentFragmentManager();
                        FragmentTransaction ft = FragmentTransactionHelper.beginTransaction(fm, fm);
                        Fragment existing = fm.findFragmentByTag("fragment_channel_lock");
                        // If a dialog with this tag is already attached, the event asks
                        // FragmentTransactionHelper to remove it rather than showing a second
                        // dialog.
                        if (existing != null) {
                            FragmentTransactionHelper.removeFragment(ft, existing, false);
                        } else {
                            PinDialogFragment pinDialog =
                                    PinDialogFragment.newInstance(fragment.listStore.getPin());
                            pinDialog.callback = new SearchPinCallback(fragment, channel, 24, false);
                            pinDialog.show(fm, "fragment_channel_lock");
                        }
                    } else {
                        String catId;
                        // Only categoryIndex 2 applies the adult-category check; other indexes go
                        // straight to selection.
                        if (fragment.categoryIndex == 2) {
                            catId = channel.getCategory_id();
                            String catName = channel.getCategory_name();
                            // With direct URLs the lowercased category name is searched for the
                            // substrings adult, xxx or porn, so a name such as "XXX Movies" is
                            // blocked; otherwise the category id must appear in
                            // AdultCategoryRegistry.ids.
                            boolean blocked = fragment.listStore.isDirectUrl()
                                    ? (catName.toLowerCase().contains("adult") || catName.toLowerCase().contains("xxx")
                                            || catName.toLowerCase().contains("porn"))
                                    : AdultCategoryRegistry.ids.contains(catId);
                            if (blocked) {
                                FragmentManager fm = fragment.getParentFragmentManager();
                                FragmentTransaction ft = FragmentTransactionHelper.beginTransaction(fm, fm);
                                Fragment existing = fm.findFragmentByTag("fragment_channel_lock");
                                if (existing != null) {
                                    FragmentTransactionHelper.removeFragment(ft, existing, false);
                                } else {
                                    PinDialogFragment pinDialog =
                                            PinDialogFragment.newInstance(fragment.listStore.getPin());
                                    pinDialog.callback = new SearchPinCallback(fragment, channel, 24, false);
                                    pinDialog.show(fm, "fragment_channel_lock");
                                }
                                // This break leaves the switch and skips the selection below, so a
                                // blocked channel is not passed to the listener and the fragment
                                // stays open.
                                break;
                            }
                        }
                        // Unrestricted channels go to the host's listener, and the search fragment
                        // closes.
                        fragment.listener.onChannelSelected(channel);
                        fragment.dismiss();
                    }
                }
                break;
            }
        }
    }
}
