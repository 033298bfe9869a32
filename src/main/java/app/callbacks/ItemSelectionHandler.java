/*
 * Routes item events from group and channel lists to the activity that owns the list. The int type
 * picks which activity the host is cast to and how the item is read. Type 0 treats the item as a
 * group name in AddGroupActivity. Type 1 and every other value treat it as an EPGChannel in
 * LiveActivity or LiveChannelActivity. Each call tells apart a click, a long click and a plain
 * focus (both flags false), and reads or writes the host's public fields directly, so the host's
 * state must be set up before events arrive.
 */
package app.callbacks;

import android.view.View;

import com.elsatec.player.activities.AddGroupActivity;
import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.activities.LiveChannelActivity;
import com.elsatec.player.models.EPGChannel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.ChangeGroupFragment;

import app.account.AccountStore;
import app.helpers.FragmentTransactionHelper;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.ChannelFocusListener;

public final class ItemSelectionHandler implements ChannelFocusListener {
    /**
     * Branch selector: 0 picks the group screen, 1 the live screen, and any other value falls to
     * the default live-channel screen. It must match the host's class, or the cast in onItemEvent
     * throws ClassCastException.
     */
    public final int type;

    public final AppCompatActivity host;

    public ItemSelectionHandler(AppCompatActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onItemEvent(Object item, Integer position, Boolean isClick, Boolean isLongClick) {
        switch (type) {
            case 0:
                AddGroupActivity addGroupActivity = (AddGroupActivity) host;
                String name = (String) item;
                if (isClick.booleanValue()) {
                    // Position 0 is kept apart: clicking it opens an empty group dialog instead of
                    // opening a group.
                    if (position.intValue() != 0) {
                        // Shows the action panel and moves focus into it before anything else. On
                        // a phone nothing more happens after this.
                        if (addGroupActivity.actionLayout.getVisibility() == View.GONE) {
                            addGroupActivity.actionLayout.setVisibility(View.VISIBLE);
                        }
                        addGroupActivity.actionLayout.requestFocus();
                        // Only non-phone layouts open the group and remember its index on click;
                        // phones just show the action panel.
                        if (!AccountStore.isPhone(addGroupActivity)) {
                            addGroupActivity.openGroup(position, name);
                            addGroupActivity.selectedIndex = position.intValue();
                            break;
                        }
                    } else {
                        addGroupActivity.showGroupDialog("", false);
                        break;
                    }
                } else {
                    // Focus and long click both record the selection first, so selectedIndex
                    // follows the last highlighted row even when no group opens.
                    addGroupActivity.selectedIndex = position.intValue();
                    // Long clicks on positions 0 and 1 never reach the rename dialog. For example,
                    // a long click at position 1 falls to the else branch and opens that group,
                    // just like a focus event.
                    if (isLongClick.booleanValue() && position.intValue() > 1) {
                        FragmentManager fragmentManager = addGroupActivity.getSupportFragmentManager();
                        FragmentTransaction transaction = FragmentTransactionHelper.beginTransaction(fragmentManager, fragmentManager);
                        // The tag makes the long click a toggle: if a rename fragment is already
                        // attached it is removed and committed, otherwise a new one is shown.
                        Fragment fragment = fragmentManager.findFragmentByTag("fragment_rename");
                        if (fragment != null) {
                            transaction.remove(fragment);
                            transaction.commit();
                            break;
                        } else {
                            ChangeGroupFragment changeGroupFragment = new ChangeGroupFragment();
                            changeGroupFragment.channelSource = new GroupListCallback(addGroupActivity);
                            changeGroupFragment.show(fragmentManager, "fragment_rename");
                            break;
                        }
                    } else {
                        addGroupActivity.openGroup(position, name);
                        break;
                    }
                }
                break;
            case 1:
                LiveActivity liveActivity = (LiveActivity) host;
                EPGChannel epg = (EPGChannel) item;
                // Recorded before the event kind is checked, so clicks, long clicks and focus all
                // update it, even a click made in full screen that otherwise does nothing.
                liveActivity.channelGridPosition = position.intValue();
                if (isClick.booleanValue()) {
                    if (!liveActivity.fullScreen) {
                        // Clicking the channel that is already streaming switches to full screen
                        // instead of reloading it. In the resume category the channel index is
                        // also reset to 0.
                        if (liveActivity.streamId.equalsIgnoreCase(epg.getStream_id())) {
                            if (liveActivity.categories.get(liveActivity.categoryIndex).getId().equalsIgnoreCase("resume_id")) {
                                liveActivity.channelIndex = 0;
                            }
                            liveActivity.fullScreen = true;
                            liveActivity.toggleFullScreen();
                            break;
                        } else if (liveActivity.categories.get(liveActivity.categoryIndex).getId().equalsIgnoreCase("all_id") && liveActivity.isAdultCategory(epg.getCategory_id(), epg.getCategory_name()) && liveActivity.settings.isLockEnabled()) {
                            liveActivity.showChannelLockDialog(epg, position.intValue(), 0);
                            break;
                        } else if (!liveActivity.settings.isLockEnabled() || liveActivity.isAdultCategory(epg.getCategory_id(), epg.getCategory_name()) || liveActivity.categories.get(liveActivity.categoryIndex).getId().equalsIgnoreCase("lock_id") || !epg.is_locked()) {
                            liveActivity.channelIndex = position.intValue();
                            liveActivity.playChannel(epg);
                            break;
                        } else {
                            liveActivity.showChannelLockDialog(epg, position.intValue(), 0);
                            break;
                        }
                    }
                } else if (isLongClick.booleanValue()) {
                    // toggleFavorite runs first so that the label reads is_favorite after the
                    // toggle.
                    liveActivity.toggleFavorite(epg, position.intValue());
                    liveActivity.setFavoriteLabel(epg.is_favorite());
                    break;
                } else if (!liveActivity.fullScreen) {
                    if (!liveActivity.settings.isDirectUrl()) {
                        // Cancels a pending loadStreamRunnable so a load queued for an earlier
                        // focused channel does not run after this one.
                        liveActivity.handler.removeCallbacks(liveActivity.loadStreamRunnable);
                        liveActivity.loadStream(epg.getStream_id());
                    } else {
                        // With direct URLs no stream is loaded here, and the EPG view is cleared
                        // by passing null.
                        liveActivity.setEpgPrograms(null);
                    }
                    liveActivity.channelName = epg.getName();
                    liveActivity.channelNameText.setText(liveActivity.channelName);
                    liveActivity.setFavoriteLabel(epg.is_favorite());
                    liveActivity.showChannelInfo(liveActivity.channelGridPosition);
                    break;
                }
                break;
            default:
                // Any type other than 0 or 1 lands here. The steps mirror the live branch, using
                // this activity's own field and method names.
                LiveChannelActivity liveChannelActivity = (LiveChannelActivity) host;
                EPGChannel channel = (EPGChannel) item;
                liveChannelActivity.channelGridPosition = position.intValue();
                if (isClick.booleanValue()) {
                    if (!liveChannelActivity.fullScreen) {
                        if (liveChannelActivity.currentStreamId.equalsIgnoreCase(channel.getStream_id())) {
                            if (liveChannelActivity.categories.get(liveChannelActivity.categoryPosition).getId().equalsIgnoreCase("resume_id")) {
                                liveChannelActivity.channelPosition = 0;
                            }
                            liveChannelActivity.fullScreen = true;
                            liveChannelActivity.toggleFullScreen();
                            break;
                        } else if (liveChannelActivity.settings.isLockEnabled() && liveChannelActivity.categories.get(liveChannelActivity.categoryPosition).getId().equalsIgnoreCase("all_id") && liveChannelActivity.isAdultCategory(channel.getCategory_id(), channel.getCategory_name())) {
                            liveChannelActivity.showChannelLockDialog(channel, position.intValue(), 0);
                            break;
                        } else if (!liveChannelActivity.settings.isLockEnabled() || liveChannelActivity.isAdultCategory(channel.getCategory_id(), channel.getCategory_name()) || liveChannelActivity.categories.get(liveChannelActivity.categoryPosition).getId().equalsIgnoreCase("lock_id") || !channel.is_locked()) {
                            liveChannelActivity.channelPosition = position.intValue();
                            liveChannelActivity.playChannel(channel);
                            break;
                        } else {
                            liveChannelActivity.showChannelLockDialog(channel, position.intValue(), 0);
                            break;
                        }
                    }
                } else if (isLongClick.booleanValue()) {
                    liveChannelActivity.toggleFavorite(channel, position.intValue());
                    liveChannelActivity.setFavoriteLabel(channel.is_favorite());
                    break;
                } else if (!liveChannelActivity.fullScreen) {
                    if (!liveChannelActivity.settings.isDirectUrl()) {
                        // Cancels the pending playbackRunnable so only the newly focused channel's
                        // stream loads.
                        liveChannelActivity.handler.removeCallbacks(liveChannelActivity.playbackRunnable);
                        liveChannelActivity.loadStream(channel.getStream_id());
                    } else {
                        liveChannelActivity.showEpg(null);
                    }
                    liveChannelActivity.channelName = channel.getName();
                    liveChannelActivity.channelNameText.setText(liveChannelActivity.channelName);
                    liveChannelActivity.setFavoriteLabel(channel.is_favorite());
                    liveChannelActivity.updateChannelSelection(liveChannelActivity.channelGridPosition);
                    break;
                }
                break;
        }
    }
}
