package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;
import app.listeners.CategoryListAdapter;
import app.livechannel.ActionHandler;
import app.livechannel.ViewClickListener;

import com.elsatec.player.R;
import com.elsatec.player.view.LiveVerticalGridView;

/**
 * The category list of the channel picker (ChannelFragment): a category picked in it (ActionHandler
 * kind 2) fills the picker's channel list through listener, and its close button (ViewClickListener
 * kind 4) dismisses it.
 */
public class GroupListFragment extends BaseFragment {
    public GroupSelectionListener listener;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_group_list, container, false);
        ChannelFragment picker = listener.fragment;
        LiveVerticalGridView list = view.findViewById(R.id.group_list_categories);
        list.setNumColumns(1);
        list.setAdapter(new CategoryListAdapter(getContext(), picker.categories, picker.isM3u, false, picker.categoryPosition, new ActionHandler(2, this)));
        view.findViewById(R.id.group_list_close).setOnClickListener(new ViewClickListener(4, this));
        return view;
    }
}
