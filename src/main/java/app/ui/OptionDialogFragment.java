/*
 * Generic single-choice dialog. newInstance stores the context, the option list, the starting
 * index, the title and a SettingOptionCallback. createView shows the title and localised OK and
 * Cancel labels, lists the options through an OptionAdapter with the starting index marked, and
 * scrolls there. OK and Cancel go to DialogClickListener with actions 0 and 1, which either report
 * selectedIndex to the callback and dismiss, or only dismiss.
 */
package app.ui;

import app.callbacks.SettingOptionCallback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountStore;
import app.listeners.OptionAdapter;

import com.elsatec.player.R;
import com.elsatec.player.models.WordModels;

import java.util.List;

import app.base.BaseFragment;

public class OptionDialogFragment extends BaseFragment {
    public String title;
    public int selectedIndex;
    public Button cancelButton;
    public TextView titleView;
    public List items;
    public Context context;
    public Button okButton;
    public RecyclerView listView;
    public WordModels words;
    public OptionAdapter adapter;
    public SettingOptionCallback callback;

    /**
     * These defaults apply only when the fragment is built without newInstance: an empty title and
     * the first entry marked.
     */
    public OptionDialogFragment() {
        this.words = new WordModels();
        this.selectedIndex = 0;
        this.title = "";
    }

    /**
     * Every field set here is read by createView, so this is the expected way to build the dialog
     * before showing it.
     */
    public static OptionDialogFragment newInstance(Context context, List wordList, int selectedIndex, String title, SettingOptionCallback callback) {
        OptionDialogFragment optionDialogFragment = new OptionDialogFragment();
        optionDialogFragment.context = context;
        optionDialogFragment.items = wordList;
        optionDialogFragment.selectedIndex = selectedIndex;
        optionDialogFragment.callback = callback;
        optionDialogFragment.title = title;
        return optionDialogFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupDialog();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_option, container, false);

        this.words = AccountStore.getWordModels(this.context);

        this.okButton = rootView.findViewById(R.id.txt_confirm);
        this.cancelButton = rootView.findViewById(R.id.txt_cancel);
        this.titleView = rootView.findViewById(R.id.txt_title);
        this.listView = rootView.findViewById(R.id.list_options);

        this.okButton.setText(this.words.getOk());
        this.cancelButton.setText(this.words.getCancel());
        this.titleView.setText(this.title);

        // The adapter receives the items, the starting index and an OptionCallback that links back
        // to this fragment with code 6.
        this.adapter = new OptionAdapter(this.items, this.selectedIndex, new OptionCallback(this, 6));

        this.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.listView.setAdapter(this.adapter);
        // Scrolls with animation to the starting entry; for example, index 5 in a long list is
        // brought into view.
        this.listView.smoothScrollToPosition(this.selectedIndex);
        this.listView.requestFocus();

        this.okButton.setOnClickListener(new DialogClickListener(this, 0));
        this.cancelButton.setOnClickListener(new DialogClickListener(this, 1));

        return rootView;
    }
}
