/*
 * Shows a titled list of options with one highlighted. Only OK passes an index to callback; cancel
 * just closes. host, options, selectedIndex, callback and title must all be set before the view is
 * created, because createView reads each of them.
 */
package app.ui;

import java.util.List;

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
import app.callbacks.SettingOptionCallback;
import app.listeners.OptionAdapter;

import com.elsatec.player.R;
import com.elsatec.player.activities.SettingActivity;
import com.elsatec.player.models.WordModels;

/** A one-choice settings list: the picked index (OptionCallback kind 3) goes to callback on OK. */
public class SelectionDialog extends BaseFragment {
    public SettingActivity host;
    public List options;
    public int selectedIndex;
    public SettingOptionCallback callback;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupDialog runs in onCreate, before createView builds the view.
        setupDialog();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_option, container, false);
        WordModels words = AccountStore.getWordModels(host);
        Button okButton = view.findViewById(R.id.txt_confirm);
        Button cancelButton = view.findViewById(R.id.txt_cancel);
        ((TextView) view.findViewById(R.id.txt_title)).setText(title);
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());
        RecyclerView listView = view.findViewById(R.id.list_options);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reports picks through an OptionCallback bound to this dialog, but OK reads
        // this.selectedIndex, so a pick counts only if it ends up in that field.
        listView.setAdapter(new OptionAdapter(options, selectedIndex, new OptionCallback(this, 3)));
        // Scrolls so the current choice is visible in a long list, and gives focus to the list
        // rather than the buttons.
        listView.scrollToPosition(selectedIndex);
        listView.requestFocus();
        okButton.setOnClickListener(v -> {
            // selectedIndex is read at click time, not when the view was built, so the value it
            // holds then is saved before the dialog closes.
            callback.saveChoice(selectedIndex);
            dismiss();
        });
        cancelButton.setOnClickListener(v -> dismiss());
        return view;
    }
}
