/*
 * Dialog for choosing the app language from a list. Before the view is built, the caller sets
 * context, languages, selectedIndex and host. createView labels the buttons and title from the
 * word models, lists the languages through an OptionAdapter with the current index marked, and
 * scrolls to that entry. OK and Cancel go to OptionClickListener with actions 0 and 1, which read
 * selectedIndex and host to apply or drop the choice.
 */
package app.ui;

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
import app.base.BaseFragment;
import app.listeners.OptionAdapter;
import app.settings.LanguagePickerCallback;

import com.elsatec.player.R;
import com.elsatec.player.models.WordModels;

import java.util.List;

public class LanguageDialogFragment extends BaseFragment {
    public Button okButton;
    /**
     * Index into the language list; it starts at 0, and OK applies the entry at this position.
     */
    public int selectedIndex;
    public TextView titleView;
    public Context context;
    public Button cancelButton;
    public RecyclerView listView;
    public WordModels words = new WordModels();
    public List languages;
    public OptionAdapter adapter;
    /**
     * Supplies the activity and the language list that OptionClickListener uses when OK is
     * pressed.
     */
    public LanguagePickerCallback host;

    public LanguageDialogFragment() {
        this.selectedIndex = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupDialog();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {

        View rootView = inflater.inflate(R.layout.fragment_language, container, false);

        this.words = AccountStore.getWordModels(this.context);

        this.okButton = rootView.findViewById(R.id.txt_confirm);
        this.cancelButton = rootView.findViewById(R.id.txt_cancel);
        this.titleView = rootView.findViewById(R.id.txt_title);
        this.listView = rootView.findViewById(R.id.list_options);

        this.okButton.setText(words.getOk());
        this.cancelButton.setText(words.getCancel());
        this.titleView.setText(words.getChange_language());

        List languageList = this.languages;
        int initialIndex = this.selectedIndex;
        OptionCallback callback = new OptionCallback(this, 5);
        // The adapter's fields are set one by one after construction; selectedPosition takes the
        // dialog's index, so 2 marks the third language.
        OptionAdapter optionAdapter = new OptionAdapter(0);
        optionAdapter.items = languageList;
        optionAdapter.selectedPosition = initialIndex;
        optionAdapter.callback = callback;

        this.adapter = optionAdapter;
        this.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.listView.setAdapter(adapter);
        // Jumps without animation so the marked language is visible when the dialog opens.
        this.listView.scrollToPosition(this.selectedIndex);
        this.listView.requestFocus();

        this.okButton.setOnClickListener(new OptionClickListener(this, 0));
        this.cancelButton.setOnClickListener(new OptionClickListener(this, 1));
        // Key events on the dialog go to KeyHandler with this fragment and code 5.
        this.getDialog().setOnKeyListener(new KeyHandler(this, 5));

        return rootView;
    }
}
