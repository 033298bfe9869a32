/*
 * Dialog fragment that lists the given options in a vertical RecyclerView with one row
 * preselected. The caller sets options, selectedIndex, listener and activity before showing it.
 * createView hands options and selection to an OptionAdapter, together with an OptionCallback
 * bound to this fragment, then scrolls to the preselected row and focuses the list.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.account.AccountStore;
import app.base.BaseFragment;

import java.util.ArrayList;
import com.elsatec.player.R;

public class ResolutionFragment extends BaseFragment {
    public ArrayList options;
    /**
     * Defaults to 0, so the first option is preselected unless the caller sets another index.
     */
    public int selectedIndex;
    public IndexListener listener;
    public RecyclerView recyclerView;
    public app.listeners.OptionAdapter adapter;
    public TextView titleText;
    public AppCompatActivity activity;

    public ResolutionFragment() {
        this.selectedIndex = 0;
    }

    @Override // DialogFragment.onCreate
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
    }

    @Override // BaseFragment.createView
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_resolution, container, false);
        // The returned words are not used; the title below is a fixed English string.
        AccountStore.getWordModels(this.activity);
        this.titleText = rootView.findViewById(R.id.ui_txt_resolution);
        this.recyclerView = rootView.findViewById(R.id.ui_list_resolution);
        this.titleText.setText("Resolution");
        this.adapter = new app.listeners.OptionAdapter(this.options, this.selectedIndex, new OptionCallback(this, 0));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.adapter);
        // Scrolling makes the preselected row visible even when it lies far down the list.
        this.recyclerView.scrollToPosition(this.selectedIndex);
        this.recyclerView.requestFocus();
        return rootView;
    }
}
