package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsatec.player.models.WordModels;

import java.util.ArrayList;

public class ResolutionFragment extends d0.l_2 {
    public ArrayList options;
    public int selectedIndex;
    public IndexListener listener;
    public RecyclerView recyclerView;
    public app.listeners.OptionAdapter adapter;
    public TextView titleText;
    public g.i_2 activity;

    public ResolutionFragment() {
        new WordModels();
        this.selectedIndex = 0;
    }

    @Override // d0.l_2
    public final void o(Bundle bundle) {
        super.o(bundle);
        F();
    }

    @Override // d0.l_2
    public final View p(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131624024, viewGroup, false);
        storage.AccountStore.loadWords(this.activity);
        this.titleText = inflate.findViewById(2131428344);
        this.recyclerView = inflate.findViewById(2131428100);
        this.titleText.setText("Resolution");
        this.adapter = new app.listeners.OptionAdapter(this.options, this.selectedIndex, new ValueChangeHandler(this, 0));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(1));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.e0(this.selectedIndex);
        this.recyclerView.requestFocus();
        return inflate;
    }
}
