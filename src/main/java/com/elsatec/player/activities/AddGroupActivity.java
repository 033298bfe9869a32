package com.elsatec.player.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.account.AccountStore;
import app.callbacks.ItemSelectionHandler;
import app.holders.GroupFormHolder;
import app.listeners.ChannelAdapter;
import app.listeners.MultiTypeAdapter;
import app.livechannel.ChannelRepository;
import app.ui.GroupNameFragment;

import com.elsatec.player.R;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.WordModels;
import com.elsatec.player.view.LiveVerticalGridView;

import java.util.ArrayList;
import java.util.List;

/** The user's channel groups: row 0 adds a group, row 1 is the favourites, the others are the groups and their channels. */
public class AddGroupActivity extends AppCompatActivity {
    public AccountManager groupStore;
    public WordModels words;
    public List<String> groupNames = new ArrayList<>();
    public List<CategoryModel> categories;
    public MultiTypeAdapter groupAdapter;
    public ChannelAdapter channelAdapter;
    public LiveVerticalGridView groupListView;
    public RecyclerView listView;
    public View actionLayout, channelContainer, emptyView, placeholder;
    public DialogFragment groupDialog;
    public String groupName = "";
    public int mode, selectedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        groupStore = new AccountManager(this);
        words = AccountStore.load(this);
        groupListView = findViewById(R.id.group_list);
        listView = findViewById(R.id.channel_list);
        actionLayout = findViewById(R.id.action_layout);
        channelContainer = findViewById(R.id.channel_container);
        emptyView = findViewById(R.id.empty_view);
        placeholder = findViewById(R.id.placeholder);

        categories = groupStore.getCategories();
        groupNames = new ArrayList<>(groupStore.getGroupNames());
        groupNames.add(0, words.getAdd_group());
        groupNames.add(1, words.getFavorite());
        groupListView.setNumColumns(1);
        groupAdapter = new MultiTypeAdapter(this, groupNames, selectedIndex, new ItemSelectionHandler(this, 0));
        groupListView.setAdapter(groupAdapter);
        listView.setLayoutManager(new LinearLayoutManager(this));
    }

    /** Shows the channels of the group at the given row. */
    public final void openGroup(Integer position, String name) {
        selectedIndex = position;
        groupName = name;
        List channelNames = position == 1 ? ChannelRepository.getInstance().getFavoriteChannels() : groupStore.getList(name);
        boolean empty = channelNames == null || channelNames.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        placeholder.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (channelContainer.getVisibility() == View.GONE) channelContainer.setVisibility(View.VISIBLE);
    }

    /** Asks for a group name: a new group, or a new name for the selected one when renaming. */
    public final void showGroupDialog(String name, boolean renaming) {
        GroupNameFragment dialog = new GroupNameFragment();
        dialog.groupName = name;
        dialog.isEdit = renaming;
        dialog.formHolder = new GroupFormHolder(this, renaming);
        groupDialog = dialog;
        dialog.show(getSupportFragmentManager(), "fragment_group_name");
    }
}
