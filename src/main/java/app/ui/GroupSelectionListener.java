package app.ui;

/**
 * Carries the channel picker (ChannelFragment) whose channel list a category picked in
 * GroupListFragment fills (ActionHandler kind 2).
 */
public final class GroupSelectionListener {
    public final ChannelFragment fragment;

    public GroupSelectionListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }
}
