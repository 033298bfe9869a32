package app.livechannel;

import app.listeners.MultiTypeAdapter;

import app.callbacks.GroupListCallback;
import app.callbacks.PlayerPositionCallback;
import app.callbacks.PlaylistRequestTask;


import app.player.loader.AdultCategoryRegistry;
import app.player.loader.CategoryItem;

import app.presenters.CategoryPresenter;

import app.ui.ActionMenuFragment;
import app.ui.ChangeGroupFragment;
import app.ui.ChannelSelectFragment;
import app.ui.ConfirmDialog;
import app.ui.GroupListFragment;
import app.ui.GroupSelectionListener;
import app.ui.ChannelFragment;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.elsatec.player.activities.AddGroupActivity;
import com.elsatec.player.activities.ChangePlaylistActivity;
import com.elsatec.player.activities.HomeActivity;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.models.AppInfoModel;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * kind picks both the cast of target and the handling: 0 is a category click, 1 a playlist option (in PlaylistOptionHandler),
 * 2 a group click, 3 a group option, and anything else a channel checkbox. A target of another
 * type throws ClassCastException.
 */
public final class ActionHandler implements CategoryPresenter
{
    public final int kind;
    public final Object target;

    public ActionHandler(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChoice(Object item, Integer position, Boolean isClick) { onResult(item, position, isClick); }

    public final void onResult(Object value, Integer index, Boolean b)
    {
        switch (kind)
        {
            case 0: // LiveMobileActivity: category list click
            {
                LiveMobileActivity a = (LiveMobileActivity) target;
                CategoryModel model = (CategoryModel) value;
                if (b) {
                    // Index 0 opens AddGroupActivity. When leaving the resume category with a
                    // channel loaded, its position is saved before the player is released.
                    if (index == 0)
                    {
                        if (a.categories.get(a.categoryPosition).getId().equalsIgnoreCase("resume_id") && a.currentChannel != null) {
                            a.saveResumePosition();
                        }
                        a.releasePlayer();
                        a.activityLauncher.launch(new Intent(a, AddGroupActivity.class));
                    }
                    else if (a.categoryPosition != index)
                    {
                        // Reached only when a different category is clicked. Clicking the current
                        // one does nothing.
                        a.searchEditText.setText("");
                        // With parental control on, adult-registry categories and lock_id skip the
                        // direct switch. categoryPosition then stays unchanged unless set below.
                        if (!(a.preferenceHelper.isLockEnabled() && (AdultCategoryRegistry.ids.contains(model.getId())
                                || model.getId().equalsIgnoreCase("lock_id")))) {
                            a.categoryPosition = index;
                            // The title is 1-based. For example, position 6 named "Sports" gives
                            // "7 • Group : Sports".
                            a.groupTitle = (a.categoryPosition + 1) + " • Group : " + a.categories.get(a.categoryPosition).getName();
                            int groupPosition = a.categoryPosition;
                            if (groupPosition > 4 && groupPosition < (a.preferenceHelper.getGroupNames().size() + 5)) {
                                if (a.preferenceHelper.getGroupNames().size() > 0) {
                                    String str = a.preferenceHelper.getGroupNames().get(a.categoryPosition - 5);
                                    List<String> channelNames = a.preferenceHelper.getGroupChannels(str);
                                    a.channels = ChannelRepository.getInstance().filterChannels("", channelNames);
                                    a.channelAdapter.setItemsAndSelection(-1, a.channels);
                                    a.channelList.scrollToPosition(0);
                                }
                            } else {
                                a.channels = ChannelRepository.getInstance().getChannels(model, "", a.preferenceHelper.isDirectUrl(), a.preferenceHelper.getChannelSort());
                                a.channelAdapter.setItemsAndSelection(-1, a.channels);
                                a.channelList.scrollToPosition(0);
                            }
                        } else if (model.getId().equalsIgnoreCase("lock_id")) {
                            // With no locked channels, the position is recorded and a toast shown,
                            // but the channel list is not reloaded.
                            if (a.preferenceHelper.getLockedChannels().size() > 0) {
                                a.showPasswordDialog(index);
                            } else {
                                a.categoryPosition = index;
                                Toast.makeText(a, a.wordsModel.getStr_no_lock_channels(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            a.showPasswordDialog(index);
                        }
                    }
                }
                break;
            }
            case 2: // GroupListFragment: group click
            {
                GroupListFragment f = (GroupListFragment) target;
                CategoryModel item = (CategoryModel) value;
                if (b)
                {
                    GroupSelectionListener listener = f.listener;
                    int position = index;
                    ChannelFragment fragment = listener.fragment;
                    fragment.categoryPosition = position;
                    fragment.categoryTitle.setText(fragment.categories.get(position).getName());
                    fragment.categoryName.setText(fragment.categories.get(position).getName());
                    // visibleStates is sized from the freshly assigned channel list in the same
                    // expression, so the array and the list always have equal length.
                    fragment.visibleStates = new boolean[(fragment.channels = ChannelRepository.getInstance().getChannels(fragment.categories.get(position), "", fragment.guideMode, 0)).size()];
                    // A channel is shown checked unless its name is in the hidden list
                    for (int i = 0; i < fragment.channels.size(); i++) {
                        fragment.visibleStates[i] = !fragment.excludedNames.contains(fragment.channels.get(i).getName());
                    }
                    fragment.channelAdapter.setChannels(fragment.channels, fragment.visibleStates);
                    // Only selects a row when the list is non-empty.
                    if (fragment.channels.size() > 0) {
                        fragment.channelGrid.setSelectedPosition(0);
                    }
                    f.dismiss();
                }
                break;
            }
            case 3: // ChangeGroupFragment: option click
            {
                ChangeGroupFragment f = (ChangeGroupFragment) target;
                CategoryItem item = (CategoryItem) value;
                f.dismiss();
                GroupListCallback groupListCallback = f.channelSource;
                int which = index;
                AddGroupActivity a = groupListCallback.activity;
                if (which == 0)
                {
                    a.showGroupDialog((String)a.groupNames.get(a.selectedIndex), true);
                }
                else
                {
                    // Works on copies, so the loops can iterate the originals while removing. Each
                    // loop stops after the first case-insensitive name match, so at most one entry
                    // is removed from each.
                    List<CategoryModel> changeModel = a.preferenceHelper.getCategories();
                    ArrayList<CategoryModel> localModel = new ArrayList<>(changeModel);
                    for (int i = 0; i < changeModel.size(); i++) {
                        if (((String)a.groupNames.get(a.selectedIndex)).equalsIgnoreCase(changeModel.get(i).getName())) {
                            localModel.remove(changeModel.get(i));
                            break;
                        }
                    }

                    List<String> changeMyModel = a.preferenceHelper.getGroupNames();
                    ArrayList<String> localMyModel = new ArrayList<>(changeMyModel);
                    for (int i = 0; i < changeMyModel.size(); i++) {
                        if (((String)a.groupNames.get(a.selectedIndex)).equalsIgnoreCase(changeMyModel.get(i))) {
                            localMyModel.remove(changeMyModel.get(i));
                            break;
                        }
                    }
                    // Both trimmed lists are saved before deleteGroup, and deleteGroup reads the
                    // name at selectedPosition before line 404 removes it. Reversing that order
                    // would delete a different group's data.
                    a.preferenceHelper.saveGroupNames(localMyModel);
                    a.preferenceHelper.saveCategories(localModel);

                    Log.e("changeModelSize", String.valueOf(localModel.size()));
                    Log.e("myModelSize", String.valueOf(localMyModel.size()));

                    AdultCategoryRegistry.prepareLive(a, a.preferenceHelper.getCategories());
                    a.preferenceHelper.removeGroupChannels((String)a.groupNames.get(a.selectedIndex));
                    a.groupNames.remove(a.groupNames.get(a.selectedIndex));
                    MultiTypeAdapter groupAdapter = a.groupAdapter;
                    groupAdapter.items = a.groupNames;
                    // After a deletion, selection returns to the first group and the channel panel
                    // is emptied.
                    groupAdapter.selectedIndex = 0;
                    groupAdapter.notifyDataSetChanged();
                    a.groupList.setSelectedPosition(0);
                    a.channelAdapter.setChannels(new ArrayList<>());
                }
                break;
            }
            default: // ChannelSelectFragment: checkbox toggle
            {
                ChannelSelectFragment f = (ChannelSelectFragment) target;
                EPGChannel ch = (EPGChannel) value;
                if (b)
                {
                    // Checking removes every copy of the name from hiddenNames. Unchecking adds it
                    // only if absent, so this path never adds duplicates.
                    if (f.selectedNames.contains(ch.getName()))
                    {
                        f.selectedNames.removeAll(Collections.singletonList(ch.getName()));
                    }
                }
                else if (!f.selectedNames.contains(ch.getName()))
                {
                    f.selectedNames.add(ch.getName());
                }
                break;
            }
        }
    }
}
