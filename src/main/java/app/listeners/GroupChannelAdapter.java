package app.listeners;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.presenters.CategoryPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of channel names: the channels of the group open in AddGroupActivity, the excluded names
 * of ChannelFragment. setItems replaces the names shown. A click on a name is
 * handed to listener, where one is set (ChannelFragment: ChannelSelectionListener mode 1).
 */
public final class GroupChannelAdapter extends RecyclerView.Adapter<TextHolder> {
    public List names = new ArrayList();
    public CategoryPresenter listener;

    public void setItems(List names) {
        this.names = names;
        notifyDataSetChanged();
    }

    // ChannelSelectFragment: the names become the contents of target (ChannelFragment's groupList) and are shown.
    public void storeSelection(List target, List names) {
        List copy = new ArrayList(names);
        target.clear();
        target.addAll(copy);
        setItems(target);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextHolder holder = new TextHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        holder.textView = holder.itemView.findViewById(android.R.id.text1);
        return holder;
    }

    @Override
    public void onBindViewHolder(TextHolder holder, int position) {
        Object name = names.get(position);
        holder.textView.setText(String.valueOf(name));
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onChoice(name, position, Boolean.TRUE));
        }
    }
}
