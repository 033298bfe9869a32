/*
 * Shows a searchable channel list in a dialog where the user marks channels, then hands the marked
 * names to a ChannelFragment reached through selectionHolder. Marked names collect in
 * selectedNames. The checked array runs parallel to channels and holds true for a channel whose
 * name is not in that list, the same rule the receiving fragment applies to its checkedStates.
 * Select-all and deselect-all edit both and refresh the adapter; the filter and clear-all buttons
 * commit the list and close the dialog.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseFragment;
import app.callbacks.ChildSelectListener;
import app.callbacks.TextChangeListener;
import app.listeners.ChannelAdapter;
import app.livechannel.ActionHandler;

import app.support.ChannelFilterTask;

import com.elsatec.player.R;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.WordModels;
import com.elsatec.player.view.LiveVerticalGridView;

import app.account.AccountStore;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ChannelSelectFragment extends BaseFragment implements View.OnClickListener {

    public FragmentHolder selectionHolder;

    /**
     * Channels currently listed, read as EPGChannel by onClick; an index here matches the same
     * index in checked.
     */
    public AbstractList channels = new ArrayList();
    /**
     * Names picked in this dialog, kept free of duplicates by the contains check in select-all; on
     * commit this same list object becomes the ChannelFragment's excludedNames.
     */
    public List selectedNames = new ArrayList();
    public LinearLayout selectAllButton, deselectAllButton, clearAllButton;
    public ImageButton filterButton;
    public EditText searchField;
    public LiveVerticalGridView gridView;
    public TextView countLabel, selectAllLabel, clearAllLabel, confirmLabel;

    public final Handler handler = new Handler();
    /**
     * Per-channel flags, true when the channel's name is not in selectedNames; onClick writes one
     * entry per listed channel, so the array must be at least channels.size() long.
     */
    public boolean[] checked;
    public ChannelAdapter adapter;

    public WordModels wordModels;

    public boolean isM3u = false;
    public ChannelFilterTask filterTask;

    public ArrayList channelList;
    public int columnCount = 2, selectedCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
    }

    @Nullable
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_channel_select, container, false);

        wordModels = AccountStore.getWordModels(getContext());
        Context context = getContext();
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        } else {
            // The m3u flag lives in the shared PREF file; any failure while reading it leaves the
            // default false.
            SharedPreferences preferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
            boolean savedIsM3u = false;

            try {
                savedIsM3u = preferences.getBoolean("is_m3u", false);
            } catch (Exception ignored) {
            }


            isM3u = savedIsM3u;

            selectAllButton = view.findViewById(R.id.buttonSelectAll);
            deselectAllButton = view.findViewById(R.id.buttonDeselectAll);
            clearAllButton = view.findViewById(R.id.buttonClearAll);
            filterButton = view.findViewById(R.id.filterButton);
            selectAllButton.setOnClickListener(this);
            deselectAllButton.setOnClickListener(this);
            clearAllButton.setOnClickListener(this);
            filterButton.setOnClickListener(this);
            searchField = view.findViewById(R.id.editTextSearch);
            gridView = view.findViewById(R.id.gridViewGroups);
            countLabel = view.findViewById(R.id.textViewNoOfChannels);
            selectAllLabel = view.findViewById(R.id.textViewSelectAll);
            clearAllLabel = view.findViewById(R.id.textViewClearAll);
            confirmLabel = view.findViewById(R.id.textViewConfirm);

            countLabel.setText(wordModels.getSearch());
            selectAllLabel.setText(wordModels.getSelect_all());
            clearAllLabel.setText(wordModels.getClear_all());
            confirmLabel.setText(wordModels.getStr_confirm());

            checked = new boolean[0];

            adapter = new ChannelAdapter(getContext(), new ArrayList<>(), checked, new ActionHandler(4, this));

            gridView.setAdapter(adapter);

            // On TV devices the grid shows one column, starts at row 0 and keeps focus across
            // layouts, and a one-slot holder that starts empty is given to the child-selection
            // listener. Other devices get a plain vertical LinearLayoutManager.
            if (AccountStore.isTvDevice(getContext())) {
                gridView.setSelectedPosition(0);
                gridView.setNumColumns(1);
                gridView.setPreserveFocusAfterLayout(true);
                View[] selectedItem = new View[1];
                selectedItem[0] = null;

                gridView.setOnChildViewHolderSelectedListener(new ChildSelectListener(26, selectedItem));
            } else {
                gridView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            // Text edits go to a TextChangeListener bound to this fragment, and the field takes
            // focus so typing can start at once; key presses on the dialog go to KeyHandler.
            searchField.addTextChangedListener(new TextChangeListener(11, this));
            searchField.requestFocus();
            getDialog().setOnKeyListener(new KeyHandler(this, 9));
            return view;
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        // Select-all adds every listed name to selectedNames and clears every flag. Example: with
        // channels A and B and selectedNames [A], the result is [A, B] with checked [false,
        // false]. On an empty list the size check skips the adapter refresh.
        if (id == R.id.buttonSelectAll) {
            if (channels.size() > 0) {

                int index = 0;
                while (index < channels.size()) {
                    checked[index] = false;
                    if (!selectedNames.contains(((EPGChannel) channels.get(index)).getName())) {
                        selectedNames.add(((EPGChannel) channels.get(index)).getName());
                    }
                    ++index;
                }

                adapter.setChannels(channels, checked);
            }

        } else if (id == R.id.buttonDeselectAll) {
            // Deselect-all works only on the listed channels: it sets each flag to true and
            // removes each name, so names of channels not currently listed stay selected.
            if (channels.size() > 0) {
                int index = 0;
                while (index < channels.size()) {
                    checked[index] = true;
                    selectedNames.remove(((EPGChannel) channels.get(index)).getName());
                    index++;
                }
                adapter.setChannels(channels, checked);

            }
        } else if (id == R.id.filterButton || id == R.id.buttonClearAll) {
            // Both buttons commit. The ChannelFragment takes selectedNames as its excludedNames,
            // shows the count out of 300, updates and stores its group selection, then rebuilds
            // its checkedStates.
            ChannelFragment channelFragment = selectionHolder.fragment;
            List list = selectedNames;
            channelFragment.excludedNames = list;
            channelFragment.countText.setText(channelFragment.excludedNames.size() + "/300");
            channelFragment.groupAdapter.setItems(channelFragment.excludedNames);
            channelFragment.groupAdapter.storeSelection(channelFragment.groupList, channelFragment.excludedNames);
            // The new array is sized to the ChannelFragment's own channel list, which may differ
            // from the list shown here. Each entry is true unless that channel's name was
            // selected; for example, channels X and Y with Y selected give [true, false].
            boolean checked[] = new boolean[channelFragment.channels.size()];

            channelFragment.checkedStates = checked;
            int index = 0;

            while (index < channelFragment.channels.size()) {
                channelFragment.checkedStates[index] = !channelFragment.excludedNames.contains(((EPGChannel) channelFragment.channels.get(index)).getName());
                index++;
            }
            channelFragment.channelAdapter.setChannels(channelFragment.channels, channelFragment.checkedStates);
            dismissInternal(false, false);
            return;
        }
    }
}
