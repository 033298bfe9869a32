package app.ui;

/**
 * Carries the HideChannelsFragment whose channel list a group picked in GroupListFragment fills.
 */
public final class GroupSelectionListener {
    public final HideChannelsFragment fragment;

    public GroupSelectionListener(HideChannelsFragment fragment) {
        this.fragment = fragment;
    }
}
