/*
 * Handles the buttons of the group name dialog: mode 0 saves the typed name, either as a new
 * custom group or as the new name of the group selected in AddGroupActivity, and any other mode
 * only closes the dialog. A saved name joins the fragment's groups and is stored through its
 * account manager, then the host activity's group store, categories, group names and list adapter
 * are rewritten in place. A name already among groups gets a toast and changes nothing.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.holders.GroupFormHolder;
import app.listeners.MultiTypeAdapter;
import app.account.AccountStore;
import com.elsatec.player.activities.AddGroupActivity;
import com.elsatec.player.models.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public final class GroupNameClickListener implements View.OnClickListener {
    public final int mode;
    public final GroupNameFragment owner;

    public GroupNameClickListener(GroupNameFragment groupNameFragment, int mode) {
        this.mode = mode;
        this.owner = groupNameFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                GroupNameFragment groupNameFragment = this.owner;
                // An empty field does nothing; the name that is checked and saved is the trimmed
                // text.
                if (!groupNameFragment.groupNameInput.getText().toString().isEmpty()) {
                    String groupName = groupNameFragment.groupNameInput.getText().toString().trim();
                    if (groupNameFragment.groups.contains(groupName)) {
                        Toast.makeText(groupNameFragment.getContext(), groupNameFragment.words.getStr_contain_this_name(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    groupNameFragment.groups.add(groupName);
                    groupNameFragment.accountManager.saveGroupNames(groupNameFragment.groups);
                    GroupFormHolder groupFormHolder = groupNameFragment.callback;
                    AddGroupActivity addGroupActivity = (AddGroupActivity) groupFormHolder.host;
                    boolean renaming = groupFormHolder.renaming;
                    // The activity's dialog is closed before the lists are rewritten, in both
                    // branches.
                    addGroupActivity.groupDialog.dismissInternal(false, false);
                    if (renaming) {
                        // rename the selected group and move its channels to the new name
                        List<String> channelNames = addGroupActivity.groupStore.getGroupChannels((String) addGroupActivity.groupNames.get(addGroupActivity.selectedIndex));
                        addGroupActivity.groupStore.saveGroupChannels(groupName, channelNames);
                        addGroupActivity.groupStore.removeGroupChannels((String) addGroupActivity.groupNames.get(addGroupActivity.selectedIndex));
                        List categories = addGroupActivity.groupStore.getCategories();
                        ArrayList updatedCategories = new ArrayList(categories);
                        int index = 0;
                        // Finds the first category whose name matches the old one, ignoring case,
                        // and gives it a new id from its position: at index 5 the id becomes
                        // "6000". With no match the list is saved unchanged.
                        while (index < categories.size()) {
                            if (((CategoryModel) categories.get(index)).getName().equalsIgnoreCase((String) addGroupActivity.groupNames.get(addGroupActivity.selectedIndex))) {
                                updatedCategories.set(index, new CategoryModel(String.valueOf((index + 1) * 1000), groupName));
                                break;
                            }
                            index++;
                        }
                        addGroupActivity.groupStore.saveCategories(updatedCategories);
                        addGroupActivity.groupNames.set(addGroupActivity.selectedIndex, groupName);
                        MultiTypeAdapter groupAdapter = addGroupActivity.groupAdapter;
                        List<String> groupNames = addGroupActivity.groupNames;
                        int selected = addGroupActivity.selectedIndex;
                        groupAdapter.items = groupNames;
                        groupAdapter.selectedIndex = selected;
                        groupAdapter.notifyDataSetChanged();
                        addGroupActivity.groupListView.setSelectedPosition(addGroupActivity.selectedIndex);
                        List<String> allNames = addGroupActivity.groupNames;
                        // Rows 0 and 1 are the fixed add-group and favourite entries, so only the
                        // names after them are stored.
                        List<String> customNames = allNames.subList(2, allNames.size());
                        addGroupActivity.groupStore.saveGroupNames(customNames);
                        return;
                    }
                    addGroupActivity.groupNames = new ArrayList<>();
                    addGroupActivity.groupNames = addGroupActivity.groupStore.getGroupNames();
                    addGroupActivity.categories = addGroupActivity.groupStore.getCategories();
                    // The id follows the stored names count: with 3 names it is 3*1000+4000+1000 =
                    // 8000, inserted at index 3+4 = 7 of the categories, so categories must
                    // already hold at least 7 entries.
                    int newId = ((addGroupActivity.groupNames.size() * 1000) + 4000) + 1000;
                    addGroupActivity.categories.add(addGroupActivity.groupNames.size() + 4, new CategoryModel(String.valueOf(newId), groupName));
                    addGroupActivity.groupStore.saveCategories(addGroupActivity.categories);
                    // The two fixed rows are put back in front of the stored names, and the last
                    // row is then selected.
                    addGroupActivity.groupNames.add(0, addGroupActivity.words.getAdd_group());
                    addGroupActivity.groupNames.add(1, addGroupActivity.words.getFavorite());
                    MultiTypeAdapter groupAdapter = addGroupActivity.groupAdapter;
                    List<String> groupNames = addGroupActivity.groupNames;
                    int lastIndex = groupNames.size() - 1;
                    groupAdapter.items = groupNames;
                    groupAdapter.selectedIndex = lastIndex;
                    groupAdapter.notifyDataSetChanged();
                    addGroupActivity.groupListView.setSelectedPosition(addGroupActivity.groupNames.size() - 1);
                    // Only off a TV device does the selection move to the last row and the channel
                    // list empty.
                    if (!AccountStore.isTvDevice(addGroupActivity)) {
                        addGroupActivity.selectedIndex = addGroupActivity.groupNames.size() - 1;
                        addGroupActivity.channelAdapter.setItems(new ArrayList<>());
                    }
                    // The channel panel is made visible if it was gone.
                    if (addGroupActivity.channelContainer.getVisibility() == View.GONE) {
                        addGroupActivity.channelContainer.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            default:
                this.owner.dismissInternal(false, false);
                return;
        }
    }
}
