/*
 * Routes one list callback to the screen or dialog it came from, using the kind fixed at
 * construction, and works directly on that target's public fields. A category click on the live
 * screen swaps the channel list, or asks for a password when the category is locked. A group click
 * fills a channel picker and closes the group list. A group option either opens the group dialog
 * or deletes the selected group from storage and from the adapters. Any other kind adds or removes
 * a channel name in a selection set.
 */
package app.livechannel;

import app.listeners.MultiTypeAdapter;

import app.callbacks.GroupListCallback;


import app.player.loader.AdultCategoryRegistry;
import app.player.loader.CategoryItem;

import app.presenters.CategoryPresenter;

import app.ui.ChangeGroupFragment;
import app.ui.ChannelSelectFragment;
import app.ui.GroupListFragment;
import app.ui.GroupSelectionListener;
import app.ui.ChannelFragment;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.elsatec.player.activities.AddGroupActivity;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;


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
    /**
     * Fixed at construction, so one instance always takes the same branch of onChoice.
     */
    public final int kind;
    public final Object target;

    public ActionHandler(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    /**
     * index and isClick are unboxed in the branches that read them, so passing null for either
     * there throws NullPointerException.
     */
    @Override
    public final void onChoice(Object value, Integer index, Boolean isClick)
    {
        switch (kind)
        {
            case 0: // LiveMobileActivity: category list click
            {
                LiveMobileActivity activity = (LiveMobileActivity) target;
                CategoryModel model = (CategoryModel) value;
                if (isClick) {
                    // Calls with isClick false do nothing, and so does a click on the row that is
                    // already selected. Row 0 is handled apart from every other row.
                    if (index == 0)
                    {
                        // Only when the current category is resume_id and a channel is set is the
                        // resume position saved. The player is then released before the add-group
                        // screen opens.
                        if (activity.categories.get(activity.categoryPosition).getId().equalsIgnoreCase("resume_id") && activity.currentChannel != null) {
                            activity.saveResumePosition();
                        }
                        activity.releasePlayer();
                        activity.activityLauncher.launch(new Intent(activity, AddGroupActivity.class));
                    }
                    else if (activity.categoryPosition != index)
                    {
                        // The search text is cleared before the lock check, so it is cleared even
                        // when a password dialog follows.
                        activity.searchEditText.setText("");
                        // When locking is enabled, a category whose id is in
                        // AdultCategoryRegistry.ids, or is lock_id, skips this branch.
                        // categoryPosition then stays unchanged unless the lock case below sets
                        // it.
                        if (!(activity.settings.isLockEnabled() && (AdultCategoryRegistry.ids.contains(model.getId())
                                || model.getId().equalsIgnoreCase("lock_id")))) {
                            activity.categoryPosition = index;
                            // The title is one-based: index 6 for a category named Sports gives "7
                            // • Group : Sports".
                            activity.groupTitle = (activity.categoryPosition + 1) + " • Group : " + activity.categories.get(activity.categoryPosition).getName();
                            int groupPosition = activity.categoryPosition;
                            // User groups take the rows from 5 onward, one per group name. With 3
                            // group names, rows 5, 6 and 7 map to groupNames 0, 1 and 2 and are
                            // filtered by that group's channel names. Every other row loads by
                            // category with the stored sort.
                            if (groupPosition > 4 && groupPosition < (activity.settings.getGroupNames().size() + 5)) {
                                if (activity.settings.getGroupNames().size() > 0) {
                                    String groupName = activity.settings.getGroupNames().get(activity.categoryPosition - 5);
                                    List<String> channelNames = activity.settings.getGroupChannels(groupName);
                                    activity.channels = ChannelRepository.getInstance().filterChannels("", channelNames);
                                    activity.channelAdapter.setItemsAndSelection(-1, activity.channels);
                                    activity.channelList.scrollToPosition(0);
                                }
                            } else {
                                activity.channels = ChannelRepository.getInstance().getChannels(model, "", activity.settings.isDirectUrl(), activity.settings.getChannelSort());
                                activity.channelAdapter.setItemsAndSelection(-1, activity.channels);
                                activity.channelList.scrollToPosition(0);
                            }
                        } else if (model.getId().equalsIgnoreCase("lock_id")) {
                            // With locked channels present, the password dialog is shown for this
                            // index. With none, the position still moves but the channel list is
                            // left as it was and a toast explains why.
                            if (activity.settings.getLockedChannels().size() > 0) {
                                activity.showPasswordDialog(index);
                            } else {
                                activity.categoryPosition = index;
                                Toast.makeText(activity, activity.labels.getStr_no_lock_channels(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Reached for a registry category while locking is enabled.
                            activity.showPasswordDialog(index);
                        }
                    }
                }
                break;
            }
            case 2: // GroupListFragment: group click
            {
                // The listener's ChannelFragment is the screen that is changed, and the group list
                // only closes once it is filled.
                GroupListFragment groupListFragment = (GroupListFragment) target;
                CategoryModel item = (CategoryModel) value;
                if (isClick)
                {
                    GroupSelectionListener listener = groupListFragment.listener;
                    int position = index;
                    ChannelFragment fragment = listener.fragment;
                    // Loads with sort 0 and an empty filter, whatever sort is stored in settings.
                    fragment.categoryPosition = position;
                    fragment.categoryTitle.setText(fragment.categories.get(position).getName());
                    fragment.categoryName.setText(fragment.categories.get(position).getName());
                    // checkedStates is sized from the freshly assigned channel list in the same
                    // expression, so the array and the list always have equal length.
                    fragment.checkedStates = new boolean[(fragment.channels = ChannelRepository.getInstance().getChannels(fragment.categories.get(position), "", fragment.isM3u, 0)).size()];
                    // A channel is shown checked unless its name is in the hidden list
                    for (int i = 0; i < fragment.channels.size(); i++) {
                        fragment.checkedStates[i] = !fragment.excludedNames.contains(fragment.channels.get(i).getName());
                    }
                    fragment.channelAdapter.setChannels(fragment.channels, fragment.checkedStates);
                    if (fragment.channels.size() > 0) {
                        // Selection moves to the first cell only when the group has channels.
                        fragment.channelGrid.setSelectedPosition(0);
                    }
                    groupListFragment.dismiss();
                }
                break;
            }
            case 3: // ChangeGroupFragment: option click
            {
                // This branch does not check isClick, so it acts on every call.
                ChangeGroupFragment changeGroupFragment = (ChangeGroupFragment) target;
                CategoryItem item = (CategoryItem) value;
                // The dialog is dismissed before either option runs.
                changeGroupFragment.dismiss();
                GroupListCallback groupListCallback = changeGroupFragment.channelSource;
                int which = index;
                AddGroupActivity activity = groupListCallback.activity;
                if (which == 0)
                {
                    // Option 0 opens the group dialog for the selected name with true. Any other
                    // index deletes that group.
                    activity.showGroupDialog(activity.groupNames.get(activity.selectedIndex), true);
                }
                else
                {
                    // The loops scan the stored list but remove from a copy, so removing never
                    // disturbs the iteration. Only the first name matched without regard to case
                    // is dropped.
                    List<CategoryModel> changeModel = activity.groupStore.getCategories();
                    ArrayList<CategoryModel> localModel = new ArrayList<>(changeModel);
                    for (int i = 0; i < changeModel.size(); i++) {
                        if (activity.groupNames.get(activity.selectedIndex).equalsIgnoreCase(changeModel.get(i).getName())) {
                            localModel.remove(changeModel.get(i));
                            break;
                        }
                    }

                    List<String> changeMyModel = activity.groupStore.getGroupNames();
                    ArrayList<String> localMyModel = new ArrayList<>(changeMyModel);
                    for (int i = 0; i < changeMyModel.size(); i++) {
                        if (activity.groupNames.get(activity.selectedIndex).equalsIgnoreCase(changeMyModel.get(i))) {
                            localMyModel.remove(changeMyModel.get(i));
                            break;
                        }
                    }
                    // Both trimmed lists are saved before removeGroupChannels, and removeGroupChannels reads the
                    // name at selectedIndex before groupNames.remove removes it. Reversing that order
                    // would delete a different group's data.
                    activity.groupStore.saveGroupNames(localMyModel);
                    activity.groupStore.saveCategories(localModel);

                    Log.e("changeModelSize", String.valueOf(localModel.size()));
                    Log.e("myModelSize", String.valueOf(localMyModel.size()));

                    // Rebuilds the registry from the categories just saved, so the deleted group
                    // no longer counts.
                    AdultCategoryRegistry.prepareLive(activity, activity.groupStore.getCategories());
                    activity.groupStore.removeGroupChannels(activity.groupNames.get(activity.selectedIndex));
                    activity.groupNames.remove(activity.groupNames.get(activity.selectedIndex));
                    MultiTypeAdapter groupAdapter = activity.groupAdapter;
                    // The adapter is pointed at the same groupNames list, its selection is reset
                    // to row 0, and the channel panel is emptied because no group's channels are
                    // shown.
                    groupAdapter.items = activity.groupNames;
                    groupAdapter.selectedIndex = 0;
                    groupAdapter.notifyDataSetChanged();
                    activity.groupListView.setSelectedPosition(0);
                    activity.channelAdapter.setItems(new ArrayList<>());
                }
                break;
            }
            default: // ChannelSelectFragment: checkbox toggle
            {
                // value must be an EPGChannel. Names are compared with equals, so case matters
                // here.
                ChannelSelectFragment selectFragment = (ChannelSelectFragment) target;
                EPGChannel channel = (EPGChannel) value;
                if (isClick)
                {
                    // Checking removes every copy of the name from selectedNames. Unchecking adds it
                    // only if absent, so this path never adds duplicates.
                    if (selectFragment.selectedNames.contains(channel.getName()))
                    {
                        selectFragment.selectedNames.removeAll(Collections.singletonList(channel.getName()));
                    }
                }
                else if (!selectFragment.selectedNames.contains(channel.getName()))
                {
                    selectFragment.selectedNames.add(channel.getName());
                }
                break;
            }
        }
    }
}
