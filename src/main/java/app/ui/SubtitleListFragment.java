/*
 * Lists subtitle choices in a dialog as one vertical column, with the current choice given as an
 * index. newInstance stores the context, items, selected index and listener on a new instance.
 * createView builds an OptionAdapter from the items and index, scrolls the list so that entry is
 * in view, and gives the list focus.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.OptionAdapter;

import com.elsatec.player.R;
import com.elsatec.player.models.WordModels;

import app.account.AccountStore;
import app.base.BaseFragment;

import java.util.ArrayList;

public class SubtitleListFragment extends BaseFragment {

    public OptionAdapter adapter;
    /**
     * Supplied through newInstance and used to load the word models for the title.
     */
    public Context context;
    public int selectedIndex = 0;
    /**
     * Listener passed to newInstance; row picks are routed to an OptionCallback that holds this
     * fragment and so can reach it.
     */
    public ValueSelectedListener callback;

    public WordModels wordModels = new WordModels();

    public ArrayList items;
    public RecyclerView recyclerView;
    public TextView titleLabel;

    public static SubtitleListFragment newInstance(Context context, ArrayList items, int selectedIndex, ValueSelectedListener callback) {
        SubtitleListFragment dialogFragment = new SubtitleListFragment();
        dialogFragment.context = context;
        dialogFragment.items = items;
        dialogFragment.selectedIndex = selectedIndex;
        dialogFragment.callback = callback;
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_subtitle_list, container, false);

        wordModels = AccountStore.getWordModels(context);

        titleLabel = view.findViewById(R.id.textViewSubtileSettings);
        recyclerView = view.findViewById(R.id.recycler_view_subtitle);

        titleLabel.setText(wordModels.getSubtitle());

        adapter = new OptionAdapter(items, selectedIndex, new OptionCallback(this, 8));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Scrolling to selectedIndex keeps a long list from opening at the top with the current
        // choice off screen.
        recyclerView.scrollToPosition(selectedIndex);

        recyclerView.requestFocus();

        return view;
    }
}
