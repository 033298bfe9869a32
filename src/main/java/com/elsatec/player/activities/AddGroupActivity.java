package com.elsatec.player.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.account.AccountStore;
import app.base.BaseFragment;
import app.callbacks.AddGroupClickListener;
import app.callbacks.ItemSelectionHandler;
import app.holders.GroupFormHolder;
import app.listeners.GroupChannelAdapter;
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
    public GroupChannelAdapter channelAdapter;
    public LiveVerticalGridView groupListView;
    public RecyclerView listView;
    public View actionLayout, channelContainer, emptyView, placeholder;
    public BaseFragment groupDialog;
    public String groupName = "";
    // mode 1: the favourites are open (GroupListCallback marks them); 0: a group.
    public int mode, selectedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        groupStore = new AccountManager(this);
        words = AccountStore.getWordModels(this);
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
        // The group rows of MultiTypeAdapter (view type 0); a row's focus and clicks go to ItemSelectionHandler type 0.
        groupAdapter = new MultiTypeAdapter(0);
        groupAdapter.context = this;
        groupAdapter.items = groupNames;
        groupAdapter.selectedIndex = selectedIndex;
        groupAdapter.host = new ItemSelectionHandler(this, 0);
        groupListView.setAdapter(groupAdapter);
        // The add-channel button opens the channel picker of the open group; the back button returns "add_group" to Live TV.
        findViewById(R.id.add_channel_button).setOnClickListener(new AddGroupClickListener(this, 0));
        Button back = findViewById(R.id.back_button);
        back.setText(words.getBack());
        back.setOnClickListener(new AddGroupClickListener(this, 1));
        channelAdapter = new GroupChannelAdapter();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(channelAdapter);
    }

    /** Shows the channels of the group at the given row (row 1: the favourites). */
    public final void openGroup(Integer position, String name) {
        selectedIndex = position;
        groupName = name;
        mode = position == 1 ? 1 : 0;
        List channelNames = position == 1 ? ChannelRepository.getInstance().getFavoriteChannels() : groupStore.getGroupChannels(name);
        boolean empty = channelNames.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        placeholder.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        channelAdapter.setItems(channelNames);
        if (channelContainer.getVisibility() == View.GONE) channelContainer.setVisibility(View.VISIBLE);
    }

    /** Asks for a group name: a new group, or a new name for the selected one when renaming. */
    public final void showGroupDialog(String name, boolean renaming) {
        GroupNameFragment dialog = new GroupNameFragment();
        dialog.groupName = name;
        dialog.isEdit = renaming;
        dialog.callback = new GroupFormHolder(this, renaming);
        groupDialog = dialog;
        dialog.show(getSupportFragmentManager(), "fragment_group_name");
    }
}
