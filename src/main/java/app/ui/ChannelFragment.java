package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.account.AccountStore;
import app.base.BaseFragment;
import app.callbacks.GroupListCallback;
import app.listeners.ChannelAdapter;
import app.listeners.GroupChannelAdapter;
import app.livechannel.ChannelRepository;
import app.presenters.CategoryPresenter;

import com.elsatec.player.R;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.WordModels;
import com.elsatec.player.view.LiveVerticalGridView;

/**
 * The channel picker of a custom group (AddGroupActivity, tag "fragment_add_channel"; mode 1: the
 * favourites): a category chosen in GroupListFragment (ActionHandler kind 2) shows its channels,
 * each checked in (its name joins excludedNames, the group's channel names, counted as "n/300") or
 * out; the search (ChannelSelectFragment) does the same over all channels. The names
 * are handed to callback on BACK (KeyHandler mode 0) or the confirm button.
 */
public class ChannelFragment extends BaseFragment {
    public String groupName;
    public String groupKey;
    public int mode;
    public GroupListCallback callback;
    public AccountManager preferences;

    // The chosen category's channels and their checks, true where the name is not among excludedNames.
    public List<EPGChannel> channels = new ArrayList<>();
    public boolean[] checkedStates = new boolean[0];
    public List excludedNames = new ArrayList();
    public List groupList = new ArrayList();
    // The categories to choose from (the live categories but row 0, "add_group") and the chosen one.
    public List<CategoryModel> categories;
    public int categoryPosition = -1;
    public boolean isM3u;

    public View firstMenuButton, secondMenuButton, thirdMenuButton;
    public View excludedListView, emptyView, emptyHintView;
    public TextView countText, categoryTitle, categoryName;
    public LiveVerticalGridView channelGrid;
    public ChannelAdapter channelAdapter;
    public GroupChannelAdapter groupAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_add_channel, container, false);
        preferences = new AccountManager(getContext());
        isM3u = preferences.isDirectUrl();
        groupKey = groupName;
        excludedNames = mode == 1 ? ChannelRepository.getInstance().getFavoriteChannels() : preferences.getGroupChannels(groupName);
        List<CategoryModel> all = preferences.getCategories();
        categories = all.isEmpty() ? all : all.subList(1, all.size());

        WordModels words = AccountStore.getWordModels(getContext());
        ((TextView) view.findViewById(R.id.add_channel_title)).setText(mode == 1 ? words.getFavorite() : groupName);
        firstMenuButton = view.findViewById(R.id.add_channel_category);
        secondMenuButton = view.findViewById(R.id.add_channel_search);
        thirdMenuButton = view.findViewById(R.id.add_channel_confirm);
        ((TextView) secondMenuButton).setText(words.getSearch());
        ((TextView) thirdMenuButton).setText(words.getStr_confirm());
        categoryName = view.findViewById(R.id.add_channel_category_name);
        categoryTitle = view.findViewById(R.id.add_channel_category_title);
        countText = view.findViewById(R.id.add_channel_count);
        emptyView = view.findViewById(R.id.add_channel_empty);
        ((TextView) emptyView).setText(words.getNo_channels());
        emptyHintView = view.findViewById(R.id.add_channel_empty_hint);

        channelGrid = view.findViewById(R.id.add_channel_list);
        channelGrid.setNumColumns(1);
        channelAdapter = new ChannelAdapter(getContext(), channels, checkedStates, showingNames(new ChannelSelectionListener(this, 0)));
        channelGrid.setAdapter(channelAdapter);

        RecyclerView names = view.findViewById(R.id.add_channel_names);
        excludedListView = names;
        groupAdapter = new GroupChannelAdapter();
        groupAdapter.listener = showingNames(new ChannelSelectionListener(this, 1));
        names.setLayoutManager(new LinearLayoutManager(getContext()));
        names.setAdapter(groupAdapter);
        groupAdapter.setItems(excludedNames);
        countText.setText(excludedNames.size() + "/300");
        // The names list stays shown (a search's confirm fills it without showing it); the empty note while there are none.
        emptyView.setVisibility(excludedNames.isEmpty() ? View.VISIBLE : View.GONE);
        emptyHintView.setVisibility(emptyView.getVisibility());

        firstMenuButton.setOnClickListener(v -> {
            GroupListFragment list = new GroupListFragment();
            list.listener = new GroupSelectionListener(this);
            list.setupDialog();
            list.show(getParentFragmentManager(), "fragment_group_list");
        });
        secondMenuButton.setOnClickListener(v -> {
            ChannelSelectFragment search = new ChannelSelectFragment();
            search.selectionHolder = new FragmentHolder(this);
            search.channelList = new ArrayList(ChannelRepository.getInstance().getChannels(new CategoryModel("all_id", ""), "", isM3u, 0));
            search.selectedNames = new ArrayList(excludedNames);
            search.show(getParentFragmentManager(), "fragment_channel_select");
        });
        thirdMenuButton.setOnClickListener(v -> {
            callback.onClosed(excludedNames);
            dismiss();
        });
        getDialog().setOnKeyListener(new KeyHandler(this, 0));
        return view;
    }

    /** Hands a check (or a click on a name) to listener, then shows the names as they now are. */
    private CategoryPresenter showingNames(ChannelSelectionListener listener) {
        return (item, position, checked) -> {
            listener.onChoice(item, position, checked);
            groupAdapter.setItems(excludedNames);
        };
    }
}
