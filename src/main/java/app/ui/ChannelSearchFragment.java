/*
 * Dialog fragment that searches channels as the user types and shows the matches in a grid.
 * newInstance stores the activity, the category, the index and the hidden flag. createView builds
 * the views, attaches a text-change listener, and runs an empty query so the list is filled before
 * any typing. applyQuery chooses its source from categoryIndex and installs a new adapter over the
 * results on each call.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.account.AccountManager;
import app.account.AccountStore;
import app.base.BaseFragment;
import app.callbacks.ChildSelectListener;
import app.callbacks.TextChangeListener;
import app.listeners.MultiTypeAdapter;
import app.livechannel.ChannelRepository;
import app.livechannel.ChannelSelectionCallback;

import com.elsatec.player.R;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.WordModels;
import com.elsatec.player.view.LiveVerticalGridView;

import io.realm.RealmResults;

import java.util.List;

public class ChannelSearchFragment extends BaseFragment {
    /**
     * Set only by newInstance; createView uses it for the account manager, the word models and the
     * adapter, so a fragment built with the plain constructor has it null.
     */
    public AppCompatActivity context;
    public AccountManager listStore;
    public WordModels words = new WordModels();
    public RealmResults results;

    public EditText searchInput;
    public LiveVerticalGridView gridView;

    public OnChannelSelectedListener listener;
    public CategoryModel category;
    public int categoryIndex;
    public int selectedPosition;
    public boolean includeHidden;

    public ChannelSearchFragment() {
        this.categoryIndex = 0;
        this.selectedPosition = -1;
    }

    public static ChannelSearchFragment newInstance(AppCompatActivity context, CategoryModel model, int categoryIndex, boolean includeHidden) {
        ChannelSearchFragment channelSearchFragment = new ChannelSearchFragment();
        channelSearchFragment.context = context;
        channelSearchFragment.category = model;
        channelSearchFragment.includeHidden = includeHidden;
        channelSearchFragment.categoryIndex = categoryIndex;
        return channelSearchFragment;
    }

    public final void applyQuery(String query) {
        // Indexes 0 to 4 go to the category branch; index 5 + n means group n. For example, with 3
        // groups, indexes 5, 6 and 7 qualify, and index 6 reads the second group name.
        if (this.categoryIndex > 4 && this.categoryIndex < 5 + this.listStore.getGroupNames().size()) {
            if (this.listStore.getGroupNames().size() > 0) {
                String topic = (String) this.listStore.getGroupNames().get(this.categoryIndex - 5);
                List channels = this.listStore.getGroupChannels(topic);
                this.results = ChannelRepository.getInstance().filterChannels(query, channels);
            }
        } else {
            this.results = ChannelRepository.getInstance().getChannels(this.category, query, this.includeHidden, 0);
        }
        // Each query builds a fresh callback and adapter over the latest results, replacing the
        // previous adapter; -1 and code 2 are passed as given.
        ChannelSelectionCallback callback = new ChannelSelectionCallback(2, this);
        MultiTypeAdapter adapter = new MultiTypeAdapter(this.context, this.results, -1, callback);
        this.gridView.setAdapter(adapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupDialog();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_channel_search, container, false);

        this.listStore = new AccountManager(this.context);
        this.words = AccountStore.getWordModels(this.context);

        this.searchInput = rootView.findViewById(R.id.txt_search);
        this.gridView  = rootView.findViewById(R.id.list_channels);

        // On a TV device the grid has one column, does not wrap, and keeps focus across layouts;
        // other devices get a vertical LinearLayoutManager instead.
        if (AccountStore.isTvDevice(this.context)) {
            this.gridView.setNumColumns(1);
            this.gridView.setLoop(false);
            this.gridView.setPreserveFocusAfterLayout(true);
            View[] holder = new View[1];
            this.gridView.setOnChildViewHolderSelectedListener(new ChildSelectListener(25, holder));
        } else {
            this.gridView.setLayoutManager(new LinearLayoutManager(this.context));
        }

        this.searchInput.addTextChangedListener(new TextChangeListener(10, this));

        // Must come after gridView and listStore are assigned, because applyQuery reads both.
        this.applyQuery("");

        if (AccountStore.isTvDevice(this.context)) {
            // On a TV device the search box is made unfocusable, so the focus request below lands
            // on the grid.
            this.searchInput.setFocusable(false);
        }

        this.gridView.requestFocus();
        // Key events on the dialog go to KeyHandler with this fragment and code 6.
        this.getDialog().setOnKeyListener(new KeyHandler(this, 6));

        return rootView;
    }
}
