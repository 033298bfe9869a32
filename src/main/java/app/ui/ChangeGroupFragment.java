/*
 * Builds a small dialog that offers two actions on a group, rename and delete, as a one-column
 * list with a back button. Every label comes from the account's word models. Taps on either row go
 * to an ActionHandler bound to this fragment, and the back button goes to a ViewClickListener.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.callbacks.GroupListCallback;
import app.livechannel.ActionHandler;
import app.livechannel.ViewClickListener;
import app.listeners.CategoryAdapter;
import app.player.loader.CategoryItem;

import com.elsatec.player.R;
import com.elsatec.player.models.WordModels;

import app.account.AccountStore;

import java.util.ArrayList;

public class ChangeGroupFragment extends BaseFragment {
    public ImageButton backButton;

    public RecyclerView recyclerView;
    public TextView titleLabel;

    public WordModels wordModels;

    /**
     * Raw list of CategoryItem rows, rebuilt each time the view is created; position 0 is rename
     * and position 1 is delete.
     */
    public ArrayList items;

    public GroupListCallback channelSource;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_change_group, container);
        recyclerView = view.findViewById(R.id.recycler_view);
        backButton = view.findViewById(R.id.buttonBack);
        titleLabel = view.findViewById(R.id.textViewTitle);

        // Loading the word models needs a context, so a missing one fails here with
        // IllegalArgumentException.
        Context context = getContext();
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        } else {
            wordModels = AccountStore.getWordModels(getContext());
            titleLabel.setText(wordModels.getChange_my_group());
            items = new ArrayList();
            items.add(new CategoryItem(wordModels.getRename(), 0, 0));
            items.add(new CategoryItem(wordModels.getStr_delete(), 1, 1));
            CategoryAdapter adapter = new CategoryAdapter(items, new ActionHandler(3, this));
            recyclerView.setAdapter(adapter);
            // requireContext cannot throw at this point because the context was checked non-null
            // above.
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            backButton.setOnClickListener(new ViewClickListener(8, this));
            return view;
        }
    }
}
