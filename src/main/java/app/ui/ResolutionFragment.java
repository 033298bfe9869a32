package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsatec.player.models.WordModels;

import app.account.AccountStore;
import app.base.BaseFragment;

import java.util.ArrayList;

public class ResolutionFragment extends BaseFragment {
    public ArrayList options;
    public int selectedIndex;
    public IndexListener listener;
    public RecyclerView recyclerView;
    public app.listeners.OptionAdapter adapter;
    public TextView titleText;
    public AppCompatActivity activity;

    public ResolutionFragment() {
        new WordModels();
        this.selectedIndex = 0;
    }

    @Override // d0.l_2
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupDialog();
    }

    @Override // d0.l_2
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131624024, viewGroup, false);
        AccountStore.getWordModels(this.activity);
        this.titleText = inflate.findViewById(2131428344);
        this.recyclerView = inflate.findViewById(2131428100);
        this.titleText.setText("Resolution");
        this.adapter = new app.listeners.OptionAdapter(this.options, this.selectedIndex, new OptionCallback(this, 0));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.scrollToPosition(this.selectedIndex);
        this.recyclerView.requestFocus();
        return inflate;
    }
}
