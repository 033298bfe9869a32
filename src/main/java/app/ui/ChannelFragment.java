package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.base.BaseFragment;
import app.callbacks.GroupListCallback;
import app.listeners.ChannelAdapter;
import app.listeners.GroupChannelAdapter;

/**
 * The channel picker of a custom group (AddGroupActivity, tag "fragment_add_channel"): the
 * channels of the group (checked unless their name is excluded), the excluded names and their
 * count, handed to callback on BACK (KeyHandler mode 0).
 */
public class ChannelFragment extends BaseFragment {
    public String groupName;
    public String groupKey;
    public int mode;
    public GroupListCallback callback;
    // The same callback, under the name KeyHandler reads it by; onCreate sets it.
    public GroupListCallback closeListener;
    public AccountManager preferences;
    public AccountManager groupStore;

    public List channels = new ArrayList();
    public boolean[] checkedStates = new boolean[0];
    public List excludedNames = new ArrayList();
    public List groupList = new ArrayList();

    public View firstMenuButton, secondMenuButton, thirdMenuButton;
    public View channelListView, excludedListView, emptyView, emptyHintView;
    public TextView countText;
    // adapter and channelAdapter: the one list of the group's channels, under the names its callers use.
    public ChannelAdapter adapter, channelAdapter;
    // groupAdapter and groupView: the one list of the excluded names, under the names its callers use.
    public GroupChannelAdapter groupAdapter, groupView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeListener = callback;
    }
}
