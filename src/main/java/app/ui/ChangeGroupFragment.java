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

import app.callbacks.GroupListCallback;
import app.livechannel.ActionHandler;
import app.livechannel.ViewClickListener;
import app.listeners.CategoryAdapter;
import app.player.loader.CategoryItem;

import com.elsatec.player.R;
import com.elsatec.player.models.WordModels;

import app.prefs.AccountStore;

import java.util.ArrayList;

public class ChangeGroupFragment extends d0.l_2 {
    public ImageButton backButton;

    public RecyclerView recyclerView;
    public TextView titleLabel;

    public WordModels wordModels;

    public ArrayList items;

    public GroupListCallback channelSource;

    @Override
    public void o(@Nullable Bundle savedInstanceState) {
        super.o(savedInstanceState);
        F();
    }

    @Nullable
    @Override
    public View p(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_change_group, container);
        recyclerView = view.findViewById(R.id.recycler_view);
        backButton = view.findViewById(R.id.buttonBack);
        titleLabel = view.findViewById(R.id.textViewTitle);

        Context context = i();
        new com.google.gson.h();
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        } else {
            context.getSharedPreferences("PREF", 0);
            wordModels = AccountStore.getWordModels(i());
            titleLabel.setText(wordModels.getChange_my_group());
            items = new ArrayList();
            items.add(new CategoryItem(wordModels.getRename(), 0, 0));
            items.add(new CategoryItem(wordModels.getStr_delete(), 1, 1));
            CategoryAdapter adapter = new CategoryAdapter(items, new ActionHandler(3, this));
            recyclerView.setAdapter(adapter);
            RecyclerView recyclerView = this.recyclerView;
            z();
            recyclerView.setLayoutManager(new LinearLayoutManager(1));
            backButton.setOnClickListener(new ViewClickListener(8, this));
            return view;
        }
    }
}
