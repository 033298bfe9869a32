package app.ui;

import androidx.fragment.app.DialogFragment;

/**
 * The group list dialog of HideChannelsFragment: a group picked in it (ActionHandler kind 2) is
 * handed to listener, and its close button (ViewClickListener kind 4) dismisses it.
 */
public class GroupListFragment extends DialogFragment {
    public GroupSelectionListener listener;
}
