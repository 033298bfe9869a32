package app.ui;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.base.BaseFragment;
import app.callbacks.GroupListCallback;
import app.listeners.ChannelAdapter;
import app.listeners.MultiTypeAdapter;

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
    public AccountManager preferences;
    public AccountManager groupStore;

    public List channels = new ArrayList();
    public boolean[] checked = new boolean[0];
    public List excludedNames = new ArrayList();
    public List groupList = new ArrayList();

    public View firstMenuButton, secondMenuButton, thirdMenuButton;
    public View channelListView, excludedListView, emptyView, emptyHintView;
    public TextView countText;
    public ChannelAdapter adapter;
    public MultiTypeAdapter groupAdapter;
    public MultiTypeAdapter groupView;
}
